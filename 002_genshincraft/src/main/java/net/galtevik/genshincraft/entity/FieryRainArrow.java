/*
 * Rain-of-arrows area effect centred ahead of a player. For the first 36 ticks, tick spawns two
 * falling fire arrows each tick at random points above the area. Every other tick it also hurts
 * entities around it with damage scaled from the owner's attack and drops Pyro particles for
 * living targets. It then stays idle until tickCount 40 and discards itself. The constructor does
 * not add the entity to the level, so the caller must.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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

public class FieryRainArrow extends Entity implements BypassEntity {
    /**
     * The box is 1 by 1. The damage query in tick grows it by 3 horizontally and 1 vertically,
     * giving a 7 by 3 by 7 area.
     */
    private static final EntityType<FieryRainArrow> TYPE = EntityType.Builder.<FieryRainArrow>of(FieryRainArrow::new, MobCategory.MISC).sized(1f, 1f).noSummon().clientTrackingRange(4).updateInterval(10).build("fiery_rain");
    private final ElementalBurst skill = GenshinItems.fiery_rain.get();
    private Player owner;

    public FieryRainArrow(EntityType<?> entityType, Level level) {
        super((EntityType<? extends Entity>) entityType, level);
    }

    public FieryRainArrow(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        // Centred 3 blocks ahead of the owner along the horizontal facing. The owner must not be
        // null; tick discards the entity when it has no owner.
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(3)));
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            // Nothing is saved, so after a reload owner is null and the entity is discarded on its
            // first server tick.
            if (owner == null) {
                discard();
                return;
            }
            if (tickCount <= 36) {
                // Arrows appear 5 blocks up and up to 3 blocks off centre on x and z; the
                // FireArrow constructor adds each one to the level. Damage comes from the area
                // check below, not from the arrows.
                new FireArrow(getX() + (random.nextDouble() - 0.5) * 6, getY() + 5, getZ() + (random.nextDouble() - 0.5) * 6, serverLevel);
                new FireArrow(getX() + (random.nextDouble() - 0.5) * 6, getY() + 5, getZ() + (random.nextDouble() - 0.5) * 6, serverLevel);
                if (tickCount % 2 == 0) {
                    List<Entity> list = serverLevel.getEntities(owner, getBoundingBox().inflate(3, 1, 3), item -> !(item instanceof BypassEntity));
                    for (Entity entity : list) {
                        if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                        // Base damage is the owner's attack against this particular target; each
                        // hit deals 0.2808 of it.
                        float attack = owner.getAttackDamage(entity);
                        boolean cooledDown = true;
                        // Cooldown bookkeeping runs for every living target, including those that
                        // are not ElementDamageAble and so are never hurt here.
                        if (entity instanceof LivingEntity living) {
                            CooldownManager manager = living.getCooldown();
                            cooledDown = manager.isCooledDown(skill);
                            if (cooledDown) {
                                manager.set(skill, 20, 3);
                            }
                            manager.hit(skill);
                        }
                        // Only ElementDamageAble entities take damage, and the element applies
                        // only when the cooldown check above passed.
                        if (entity instanceof ElementDamageAble) {
                            entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(cooledDown), attack * 0.2808f);
                            if (entity instanceof LivingEntity) {
                                // An amount of 1/6 makes summon spawn one orb worth 0.5 per
                                // damaged living target.
                                ElementalParticle.summon((ServerPlayer) owner, Element.Type.Pyro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1f / 6);
                            }
                        }
                    }
                }
            } else if (tickCount >= 40) {
                // Ticks 37 to 39 spawn and damage nothing; discard comes at tickCount 40 or later.
                discard();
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

    public static EntityType<FieryRainArrow> getEntityType() {
        return TYPE;
    }
}
