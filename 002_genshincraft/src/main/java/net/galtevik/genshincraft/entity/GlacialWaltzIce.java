/*
 * Three ice shards circle a player and hurt whatever they touch. setNode marks one shard as main,
 * links two node shards back to it as root and adds them to the world. Each tick the main shard
 * advances a synced counter and places itself and both nodes 120 degrees apart around the owner.
 * It removes all three once the owner is gone or the counter passes 160. Every shard damages
 * entities in its own box on the server, and the client learns the owner and nodes from the spawn
 * packet read in customInit.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class GlacialWaltzIce extends Entity implements CustomInitialize, BypassEntity {
    private static final EntityType<GlacialWaltzIce> TYPE = EntityType.Builder.<GlacialWaltzIce>of(GlacialWaltzIce::new, MobCategory.MISC).sized(0.5f, 0.5f).noSummon().build("glacial_waltz");
    /**
     * Lets the client compute the same orbit angle as the server; only the server writes it.
     */
    private static final EntityDataAccessor<Integer> LiveTickID = SynchedEntityData.defineId(GlacialWaltzIce.class, EntityDataSerializers.INT);

    /**
     * Owner, main and the links are never saved. After a reload main is false and root is null, so
     * the non-main branch of tick discards the shard on the server.
     */
    private Player owner;
    private boolean main;
    private GlacialWaltzIce node1;
    private GlacialWaltzIce node2;
    private GlacialWaltzIce root;
    private final ElementalBurst skill = GenshinItems.glacial_waltz.get();

    public GlacialWaltzIce(EntityType<?> type, Level level) {
        super(type, level);
    }

    public GlacialWaltzIce(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        setPos(owner.position());
    }

    private void setLiveTick(int tick) {
        entityData.set(LiveTickID, tick);
    }

    private int getLiveTick() {
        return entityData.get(LiveTickID);
    }

    @Override
    public void tick() {
        super.tick();
        if (main) {
            int liveTick = getLiveTick();
            if (!level().isClientSide) {
                // Removes the whole group together; passing 160 ticks at 20 ticks per second is
                // about eight seconds.
                if (owner == null || liveTick > 160) {
                    discard();
                    node1.discard();
                    node2.discard();
                    return;
                }
                setLiveTick(liveTick + 1);
            }
            // Runs on both sides. On the client, owner comes from customInit and liveTick from the
            // synced value.
            if (owner != null) {
                // Three shards evenly spaced on a circle around the owner, one revolution every 40 ticks
                float angle = (float) ((liveTick % 40) / 40.0f * Math.PI * 2);
                // r is 120 degrees in radians. For liveTick 10 the main shard sits at pi/2, and
                // the nodes at pi/2 plus 2pi/3 and plus 4pi/3, each 1.5 blocks out at half the
                // owner's height.
                float r = (float) (Math.PI * 2 / 3);
                Vec3 node0 = new Vec3(1.5, 0, 0);
                Vec3 old = owner.position().add(0, owner.getBbHeight() / 2, 0);
                setPos(old.add(node0.yRot(angle)));
                if (node1 != null) node1.setPos(old.add(node0.yRot(angle + r)));
                if (node2 != null) node2.setPos(old.add(node0.yRot(angle + r * 2)));
            }
        } else if (!level().isClientSide && (root == null || root.isRemoved())) {
            // A node whose main shard is gone, or was never linked, removes itself.
            discard();
        }
        if (!level().isClientSide) {
            if (owner == null)return;
            // Skips the owner and any BypassEntity, which also keeps the shards from hitting each
            // other.
            List<Entity> entities = level().getEntities(owner, getBoundingBox(), entity -> !(entity instanceof BypassEntity));
            for (Entity target : entities) {
                if (target instanceof ItemEntity || target instanceof ExperienceOrb)continue;
                float attack = owner.getAttackDamage(target);
                if (target instanceof LivingEntity entity) {
                    CooldownManager cooldowns = entity.getCooldown();
                    // The target's own cooldown manager gates the hit. The cooled-down flag goes
                    // to setApply, and only then is the full cooldown set. Every hit also sets a
                    // 10-tick entry and records the hit. Damage is 0.776 times the owner's attack,
                    // so 10 attack gives 7.76.
                    if (cooldowns.canHurt(skill)) {
                        boolean cool = cooldowns.isCooledDown(skill);
                        target.hurt(new SkillDamageSource(owner, skill).setApply(cool), attack * 0.776f);
                        if (cool)
                            cooldowns.set(skill);
                        cooldowns.set(skill, 10);
                        cooldowns.hit(skill);
                        ElementalParticle.summon((ServerPlayer) owner, Element.Type.Cryo, target.position().add(0, target.getBbHeight() / 2, 0), 1f / 6f);
                    }
                } else if (target instanceof ElementDamageAble) {
                    // Non-living targets that take elemental damage get the same scaled hit.
                    // Anything else takes a plain player attack at the full attack value.
                    target.hurt(new SkillDamageSource(owner, skill).setCooldown(true), attack * 0.776f);
                } else
                    target.hurt(damageSources().playerAttack(owner), attack);
            }
        }
    }

    /**
     * Call this on the main shard with two unattached shards. It adds only the nodes to the level,
     * not the main shard.
     */
    public void setNode(GlacialWaltzIce node1, GlacialWaltzIce node2) {
        this.main = true;
        this.node1 = node1;
        this.node2 = node2;
        this.node1.root = this;
        this.node2.root = this;
        this.node1.attach();
        this.node2.attach();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(LiveTickID, 0);
    }

    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
    }

    protected void addAdditionalSaveData(@NotNull CompoundTag tag) {
    }

    public static EntityType<GlacialWaltzIce> getEntityType() {
        return TYPE;
    }

    public void attach() {
        level().addFreshEntity(this);
    }

    /**
     * Writes 0 in place of a missing entity.
     */
    private static int getId(Entity entity) {
        return entity != null ? entity.getId() : 0;
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        // Only the main shard sends the custom packet, with the owner, node1 and node2 ids in that
        // order. Nodes use the standard packet and stay non-main on the client.
        return main ? EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Int(getId(owner)).Int(getId(node1)).Int(getId(node2))) : super.getAddEntityPacket(entity);
    }

    @Override
    public void customInit(EntityEventPacket.@NotNull EventArgs args) {
        // Reads the ids in the order getAddEntityPacket wrote them. An id that does not resolve to
        // the expected type leaves that field unchanged.
        if (level().getEntity((Integer) args.value(0)) instanceof Player player)
            owner = player;
        if (level().getEntity((Integer) args.value(1)) instanceof GlacialWaltzIce node)
            node1 = node;
        if (level().getEntity((Integer) args.value(2)) instanceof GlacialWaltzIce node)
            node2 = node;
        main = true;
    }
}
