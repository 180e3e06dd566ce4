/*
 * A frost sword lands in front of its owner and deals Cryo skill damage to the area once, at
 * construction. It then keeps refreshing the Cryo infusion on the owner's main-hand item while the
 * owner stays close. Spawning it into the world is left to attach. For 200 ticks the server checks
 * every second and re-infuses the held item if the owner is within 4 blocks.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class ChonghuasLayeredFrostSword extends Entity implements BypassEntity {
    @SuppressWarnings("unchecked")
    private static final EntityType<ChonghuasLayeredFrostSword> TYPE = EntityType.Builder.<ChonghuasLayeredFrostSword>of(ChonghuasLayeredFrostSword::new, MobCategory.MISC)
            .sized(1.0f, 1.0f)
            .noSummon()
            .clientTrackingRange(4)
            .updateInterval(10)
            .build("chonghuas_layered_frost_sword");

    private Player owner;

    public ChonghuasLayeredFrostSword(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public ChonghuasLayeredFrostSword(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        setYRot(this.owner.getYRot());
        // The sword sits 1 block along the owner's horizontal facing and 0.5 up, and its bounding
        // box follows it there before the damage query below.
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize()).add(0.0, 0.5, 0.0));
        // The 1×1 box grows by 3 on each side to 7×7 and reaches 0.5 below its base.
        List<Entity> entities = level().getEntities(this.owner, getBoundingBox().inflate(3.0, 0.0, 3.0).expandTowards(0.0, -0.5, 0.0), e -> !(e instanceof BypassEntity));
        boolean has = false;
        for (Entity entity : entities) {
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
            float damage = this.owner.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // ElementDamageAble targets take 1.72 times the owner's damage; for example, 10
                // becomes 17.2.
                entity.hurt(new SkillDamageSource(this.owner, GenshinItems.chonghuas_layered_frost.get()), damage * 1.72f);
                if (entity instanceof LivingEntity) has = true;
            } else {
                entity.hurt(damageSources().playerAttack(this.owner), damage);
            }
        }
        if (has)
            ElementalParticle.summon((ServerPlayer) this.owner, Element.Type.Cryo, position().add(0.0, 0.5, 0.0), 6);
        // The held item is infused at once, even when nothing was hit.
        ElementalInfusionMenu.infusionItem(this.owner.getMainHandItem(), Element.Type.Cryo, 1);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // With no owner, or after 200 ticks, the sword is removed.
            if (owner == null || tickCount > 200) {
                discard();
                return;
            }
            // A squared distance of 16 means 4 blocks, and the check runs once every 20 ticks.
            if (tickCount % 20 == 0 && owner.distanceToSqr(this) <= 16)
                ElementalInfusionMenu.infusionItem(owner.getMainHandItem(), Element.Type.Cryo, 1);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {

    }

    public static EntityType<ChonghuasLayeredFrostSword> getEntityType() {
        return TYPE;
    }

    public void attach() {
        level().addFreshEntity(this);
    }
}
