/*
 * Energy orbs that fly to a nearby player and, on contact, add energy to the burst stored in that
 * player's vision item. summon splits an amount into orbs worth 3 each plus one fractional orb.
 * The server tick picks or re-picks the owner, credits energy and discards the orb, while movement
 * runs on both sides. The client learns the element and owner from the spawn packet through
 * customInit and hears owner changes through handleEntityEvent, so both sides steer toward the
 * same player. Orbs are never saved and vanish after 600 ticks.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.item.skill.ElementalBurstItem;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.network.packet.VisionContentPacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ElementalParticle extends Entity implements CustomInitialize, EntityEventHandler, BypassEntity {
    private static final EntityType<ElementalParticle> TYPE = EntityType.Builder.<ElementalParticle>of(ElementalParticle::new, MobCategory.MISC).noSummon().noSave().fireImmune().sized(0.5f, 0.5f).clientTrackingRange(6).updateInterval(20).build("elemental_particle");
    private Player owner;
    private Element.Type element;
    /**
     * Set only by customInit; it stays null for the Null element.
     */
    public Vector3f color;
    /**
     * Base energy of this orb before element matching and recharge; a full orb from summon is
     * worth 3.
     */
    private final float amount;

    public ElementalParticle(EntityType<?> entityType, Level level) {
        super((EntityType<? extends Entity>) entityType, level);
        // The factory path has no element or owner until customInit fills them.
        amount = 3;
        setDeltaMovement(0, 0.5, 0);
    }

    public ElementalParticle(ServerPlayer owner, Element.Type element, float amount) {
        super(TYPE, owner.level());
        this.owner = owner;
        this.element = element;
        this.amount = amount;
        // Every orb starts rising at 0.5 per tick, and tick leaves this velocity untouched for the
        // first 5 ticks.
        setDeltaMovement(0, 0.5, 0);
    }

    /**
     * Ownerless variant: the first server tick picks the nearest player.
     */
    public ElementalParticle(ServerLevel level, Element.Type element, float amount) {
        super(TYPE, level);
        this.element = element;
        this.amount = amount;
        setDeltaMovement(0, 0.5, 0);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.2;
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            if (tickCount > 600) {
                discard();
                return;
            }
            // The owner is lost when null, dead or more than 8 blocks away (64 is the squared
            // distance). The nearest living player within 16 blocks replaces it, which may be
            // null, and clients get the new id, or 0 for none.
            if (owner == null || !owner.isAlive() || owner.distanceToSqr(this) > 64) {
                owner = level.getNearestPlayer(getX(), getY(), getZ(), 16, EntitySelector.ENTITY_STILL_ALIVE);
                EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Int(owner != null ? owner.getId() : 0));
            } else if (owner.getBoundingBox().inflate(0.5).intersects(getBoundingBox())) {
                ItemStack stack = owner.getVision().getItem(-1);
                if (stack.getItem() instanceof VisionItem item && item.valid(stack)) {
                    VisionContent content = stack.getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
                    ElementalBurstItem ebi = (ElementalBurstItem) content.burst.getItem();
                    // Energy depends on the element. With amount 3, a Null orb gives 2, an orb
                    // matching the burst's type gives 3 and any other gives 1, before multiplying
                    // by energy recharge.
                    float e = element == Element.Type.Null ? amount * 2f / 3 : (element == ebi.type ? amount : amount / 3f);
                    content.gen += (float) (e * owner.getAttributeValue(GenshinAttributes.ENERGY_RECHARGE));
                    // Pushes the updated vision content to the owner's client.
                    Networking.createPacket(new VisionContentPacket(content)).send((ServerPlayer) owner);
                }
                // Sound and discard happen even when the owner holds no valid vision item, in
                // which case no energy is credited.
                level.playSound(null, owner.getX(), owner.getY(), owner.getZ(), GenshinSounds.BLUE, SoundSource.PLAYERS, 1, 1);
                discard();
                return;
            }
        }
        // Runs on both sides. For the first 5 ticks the orb keeps its launch velocity without
        // gravity. After that it homes when the owner's mid-body point is within 8 blocks, and
        // otherwise it falls.
        if (tickCount > 5) {
            if (owner != null) {
                Vec3 vec3 = new Vec3(owner.getX() - getX(), owner.getY() + owner.getEyeHeight() / 2 - getY(), owner.getZ() - getZ());
                if (vec3.lengthSqr() < 64) {
                    // Adds unit vectors of the current velocity and the direction to the owner, so
                    // each tick turns the orb halfway toward the target. The result is then
                    // rescaled to a fixed speed of 0.5.
                    setDeltaMovement(getDeltaMovement().normalize().add(vec3.normalize()).normalize().scale(0.5));
                } else {
                    applyGravity();
                }
            } else {
                applyGravity();
            }
        }
        move(MoverType.SELF, getDeltaMovement());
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
    public void handleEntityEvent(int state, EntityEventPacket.EventArgs args) {
        // Ignores state; the first argument is the owner id sent by the broadcast in tick.
        owner = (Player) level().getEntity((Integer) args.value(0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Reads arguments in the order getAddEntityPacket writes them: element ordinal, then owner
        // id.
        element = Element.Type.values()[(Integer) args.value(0)];
        owner = (Player) level().getEntity((Integer) args.value(1));
        color = element == Element.Type.Null ? null : Helper.getColor(Element.fromType(element, 1, 1).getColor());
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        // Sends a missing element as ordinal 0 and a missing owner as id 0.
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Int(element == null ? 0 : element.ordinal()).Int(owner == null ? 0 : owner.getId()));
    }

    public static EntityType<ElementalParticle> getEntityType() {
        return TYPE;
    }

    /**
     * Lays out floor(amount) orbs worth 3 and, for any fraction, one more orb worth that fraction
     * times 3. They sit one block apart along x, starting half the ceiling to the left. For amount
     * 2.5 there are orbs worth 3 at x-1.5 and x-0.5, and one worth 1.5 at x+0.5. These orbs have
     * no owner until their first tick.
     */
    public static void summon(ServerLevel serverLevel, Element.Type element, Vec3 pos, float amount) {
        int count = Mth.ceil(amount);
        int int_count = Mth.floor(amount);
        float f_count = amount - int_count;
        Vec3 appearPos = pos.add(-count / 2f, 0, 0);
        for (int i = 0; i < int_count; i++) {
            ElementalParticle up = new ElementalParticle(serverLevel, element, 3);
            up.setPos(appearPos.add(i, 0, 0));
            serverLevel.addFreshEntity(up);
        }
        if (f_count > 0) {
            ElementalParticle up = new ElementalParticle(serverLevel, element, f_count * 3);
            up.setPos(appearPos.add(count - 1, 0, 0));
            serverLevel.addFreshEntity(up);
        }
    }

    /**
     * Uses the same layout as the level overload, but every orb is bound to the player from the
     * start. For example, 1/6 yields a single orb worth 0.5 at x-0.5.
     */
    public static void summon(ServerPlayer player, Element.Type element, Vec3 pos, float amount) {
        int count = Mth.ceil(amount);
        int int_count = Mth.floor(amount);
        float f_count = amount - int_count;
        Vec3 appearPos = pos.add(-count / 2f, 0, 0);
        for (int i = 0; i < int_count; i++) {
            ElementalParticle up = new ElementalParticle(player, element, 3);
            up.setPos(appearPos.add(i, 0, 0));
            player.level().addFreshEntity(up);
        }
        if (f_count > 0) {
            ElementalParticle up = new ElementalParticle(player, element, f_count * 3);
            up.setPos(appearPos.add(count - 1, 0, 0));
            player.level().addFreshEntity(up);
        }
    }
}
