/*
 * Fires an Electro ball that flies level in the player's facing direction for up to 200 ticks. On
 * the server, each tick first discards the ball if it is about to enter a block. Otherwise the
 * ball hits every entity overlapping it and then disappears. The constructor only sets position
 * and velocity; attach adds the ball to the level and broadcasts that velocity, and
 * handleEntityEvent applies it on clients.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class VioletArcBall extends Entity implements EntityEventHandler, BypassEntity {
    private static final EntityType<VioletArcBall> TYPE = EntityType.Builder.<VioletArcBall>of(VioletArcBall::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .noSummon()
            .build("violet_arc");
    private Player owner;
    private final ElementalSkill skill = GenshinItems.violet_arc.get();

    public VioletArcBall(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // With noPhysics set, move passes through blocks, so tick detects walls with its own clip.
        noPhysics = true;
    }

    public VioletArcBall(Level level, Player player) {
        this(TYPE, level);
        owner = player;
        setPos(player.position().add(0, player.getBbHeight() / 2, 0));
        // A pitch of 0 keeps the flight horizontal. At 0.3 per tick over 200 ticks, the ball
        // covers at most about 60 blocks.
        setDeltaMovement(Vec3.directionFromRotation(0f, player.getYRot()).normalize().scale(0.3));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag entityNbt) {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag entityNbt) {

    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // A ball with no owner, such as one reloaded without saved data, is removed at once.
            if (owner == null || tickCount > 200) {
                discard();
                return;
            }
            // The ray runs from here to next tick's position. Any block hit discards the ball
            // before entity damage, so that step hits no entity.
            HitResult result = level().clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (result.getType() != HitResult.Type.MISS) {
                discard();
                return;
            }
            List<Entity> entities = level().getEntities(owner, getBoundingBox(), (entity1 -> !(entity1 instanceof BypassEntity) && !(entity1 instanceof ItemEntity) && !(entity1 instanceof ExperienceOrb)));
            for (Entity entity : entities) {
                if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                float amount = owner.getAttackDamage(entity);
                // The cooldown is read before the hurt call and set after it, so the element is
                // applied only on the first hit after the cooldown ends.
                if (entity instanceof ILivingEntity) {
                    CooldownManager cooldowns = ((ILivingEntity) entity).getCooldown();
                    boolean flag = cooldowns.isCooledDown(skill);
                    entity.hurt(new SkillDamageSource(owner, skill).setApply(flag), amount * 0.8f);
                    if (flag) cooldowns.set(skill);
                    cooldowns.hit(skill);
                    ElementalParticle.summon(((ServerPlayer) owner), Element.Type.Electro, entity.position().add(0, entity.getBbHeight() / 2, 0), 8f / 3);
                } else if (entity instanceof ElementDamageAble) {
                    // Targets that can take element damage but are not ILivingEntity skip the
                    // cooldown check and get setCooldown(true) instead.
                    entity.hurt(new SkillDamageSource(owner, skill).setCooldown(true), amount * 0.8f);
                } else {
                    // Everything else takes a plain player attack at full attack damage, not 0.8
                    // of it.
                    entity.hurt(damageSources().playerAttack(owner), amount);
                }
            }
            // All entities overlapping the ball in the same tick are hit before it vanishes.
            if (!entities.isEmpty()) {
                discard();
            }
        }
        move(MoverType.SELF, getDeltaMovement());
    }

    public static EntityType<VioletArcBall> getEntityType() {
        return TYPE;
    }

    /**
     * Call this once after constructing the ball. The broadcast is sent after the ball joins the
     * level, so clients receive its velocity.
     */
    public void attach() {
        level().addFreshEntity(this);
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Vec3(getDeltaMovement()));
    }

    @Override
    public void handleEntityEvent(int id, @NotNull EntityEventPacket.EventArgs eventArgs) {
        if (id == 0) {
            setDeltaMovement((Vec3) eventArgs.value(0));
        }
    }
}
