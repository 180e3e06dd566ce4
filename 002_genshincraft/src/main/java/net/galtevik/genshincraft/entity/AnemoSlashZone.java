/*
 * AnemoSlashZone is a zone spawned at a player. It strikes everything within a horizontal radius
 * of 5 blocks, and it can take on an element from struck entities or from the player. The player
 * constructor deals an opening hit carrying 2 units of Anemo. It then lets living targets and the
 * player replace the zone's element whenever Helper.compareElement accepts it, and tints color to
 * match. Last, it plays a sound and adds itself to the world. On the server, tick() pulses when
 * tickCount is 1, 41, 81, 121 and 161, and discards the zone after 161 or if there is no owner.
 * While still Anemo, each pulse deals Anemo damage and may absorb an element, broadcasting the new
 * color. Once infused, each pulse deals Anemo damage plus a weaker hit of the absorbed element.
 * Clients receive color through the add-entity packet and through entity events.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class AnemoSlashZone extends Entity implements BypassEntity, CustomInitialize, EntityEventHandler {
    /**
     * Entity type is 1x1, cannot be summoned by command, and has tracking range 4 and update
     * interval 10.
     */
    private static final EntityType<AnemoSlashZone> TYPE = EntityType.Builder.<AnemoSlashZone>of(AnemoSlashZone::new, MobCategory.MISC)
            .sized(1f, 1f).noSummon().clientTrackingRange(4).updateInterval(10).build("anemo_slash_zone");
    private final ElementalBurst skill = GenshinItems.kazuha_slash.get();
    /**
     * Set only by the player constructor; type-factory instances keep it null and are discarded on
     * their first server tick.
     */
    private Player owner;
    /**
     * Starts as Anemo. Only the constructor and the Anemo branch of tick() can change it, so once
     * another element is taken, later pulses keep that element.
     */
    private Element.Type element = Element.Type.Anemo;
    /**
     * Starts as Anemo's display color and is changed in place with set(), never reassigned. It
     * becomes the absorbed element's damage color.
     */
    public final Vector3f color = Helper.getColor(new Anemo().getColor());

    public AnemoSlashZone(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public AnemoSlashZone(ServerPlayer player) {
        this(TYPE, player.level());
        owner = player;

        setPos(player.position());

        // The box gives a first cut with 1 block of vertical reach, and the filter keeps squared
        // horizontal distance at or below 25. Offsets 3 and 4 give 9 + 16 = 25 and are kept, while
        // 4 and 4 give 32 and are dropped.
        List<Entity> entities = level().getEntities(owner, getBoundingBox().inflate(5, 1, 5), entity ->
                !(entity instanceof BypassEntity) && (float) (getX() - entity.getX()) * (float) (getX() - entity.getX())
                        + (float) (getZ() - entity.getZ()) * (float) (getZ() - entity.getZ()) <= 25);

        for (Entity entity : entities) {
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;

            float damage = owner.getAttackDamage(entity);
            // The opening hit overwrites the skill element's quantity to 2 and deals 2.624 times
            // the owner's attack damage, with knockback off.
            entity.hurt(new SkillDamageSource(owner, skill, 2).setKnockback(false), damage * 2.624F/*强度系数*/);

            if (entity instanceof LivingEntity livingEntity) {
                ElementalParticle.summon(player, Element.Type.Anemo, entity.position().add(0, entity.getBbHeight() / 2F, 0), 1);
                Element.Type type = livingEntity.getPrimaryElement();
                if (Helper.compareElement(type, element)) {
                    element = type;
                    // A temporary element of the new type is built only to read its damage color.
                    color.set(Helper.getColor(Element.fromType(type, 1, 1).getDamageColor()));
                }
            }
        }

        // The player is checked after all targets, against whatever element was absorbed from
        // them. If compareElement accepts the player's element, it replaces the absorbed one.
        Element.Type element = player.getPrimaryElement();
        if (Helper.compareElement(element, this.element)) {
            this.element = element;
            color.set(Helper.getColor(Element.fromType(element, 1, 1).getDamageColor()));
        }

        // A null player argument means no listener is skipped.
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.BREEZE_DEATH, SoundSource.AMBIENT, 1, 1);
        // The zone joins the world only after element and color are settled, so the add-entity
        // packet already carries the final tint.
        level().addFreshEntity(this);
    }

    @Override
    public void tick() {
        super.tick();

        if (level() instanceof ServerLevel level) {
            // Lifetime cap: tickCount 161 still pulses, and the next tick discards the zone.
            if (owner == null || tickCount > 161) {
                discard();
                return;
            }

            // Pulses every 40 ticks, starting at tickCount 1.
            if ((tickCount - 1) % 40 == 0) {
                List<Entity> entities = level.getEntities(owner, getBoundingBox().inflate(5, 1, 5), entity ->
                        !(entity instanceof BypassEntity) && (float) (getX() - entity.getX()) * (float) (getX() - entity.getX())
                                + (float) (getZ() - entity.getZ()) * (float) (getZ() - entity.getZ()) <= 25);

                if (element == Element.Type.Anemo) {
                    boolean result = false;
                    for (Entity entity : entities) {
                        if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;

                        float damage = owner.getAttackDamage(entity);
                        // Regular pulse: 1.2 times the owner's attack damage with the skill's own
                        // element, knockback off.
                        entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), damage * 1.2F/*强度系数*/);

                        if (entity instanceof LivingEntity livingEntity) {
                            ElementalParticle.summon((ServerPlayer) owner, Element.Type.Anemo, entity.position().add(0, entity.getBbHeight() / 2F, 0), 1);
                            Element.Type type = livingEntity.getPrimaryElement();
                            if (Helper.compareElement(type, element)) {
                                result = true;
                                element = type;
                                color.set(Helper.getColor(Element.fromType(type, 1, 1).getDamageColor()));
                            }
                        }

                        // The broadcast sits inside the loop, so once an absorption happens in
                        // this pulse, the current color is sent after that target and after each
                        // later target in the list.
                        if (result) EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3f(color));
                    }
                } else {
                    for (Entity entity : entities) {
                        if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;

                        float damage = owner.getAttackDamage(entity);
                        entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), damage * 1.2F/*强度系数*/);
                        // The infused pulse adds a second hit with a fresh element of the absorbed
                        // type, quantity 1 with its matching delta, at 0.36 times attack damage.
                        entity.hurt(new SkillDamageSource(owner, skill, Element.fromType(element, 1, Element.getDelta(1))).setKnockback(false), damage * 0.36F/*强度系数*/);

                        if (entity instanceof LivingEntity) {
                            ElementalParticle.summon((ServerPlayer) owner, Element.Type.Anemo, entity.position().add(0, entity.getBbHeight() / 2F, 0), 1);
                            // Living targets show particles for both Anemo and the absorbed
                            // element.
                            ElementalParticle.summon((ServerPlayer) owner, element, entity.position().add(0, entity.getBbHeight() / 2F, 0), 1);
                        }
                    }
                }

                level().playSound(null, getX(), getY(), getZ(), SoundEvents.BREEZE_SHOOT, SoundSource.AMBIENT, 1, 1);
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        // Clients that start tracking the zone later get the current color in the spawn packet and
        // apply it in customInit.
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Vec3f(color));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Argument 0 must be the Vector3f packed in getAddEntityPacket; the cast fails on anything
        // else.
        color.set((Vector3f) args.value(0));
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // The event id is ignored, so every entity event is read as a color update from argument
        // 0.
        color.set((Vector3f) args.value(0));
    }

    public static EntityType<AnemoSlashZone> getEntityType() {
        return TYPE;
    }
}
