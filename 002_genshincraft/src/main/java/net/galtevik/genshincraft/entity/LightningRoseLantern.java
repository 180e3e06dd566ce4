/*
 * A lantern entity that hovers half a block above its owner's head. On the server it zaps a random
 * nearby living entity with electro damage once every 6 ticks, for up to 300 ticks. Each strike
 * sends an ElectroChargedPacket to every player in the level. The target's own cooldown for the
 * lightning_rose skill is passed to setApply on the damage source.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElectroChargedPacket;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

import org.jetbrains.annotations.NotNull;

public class LightningRoseLantern extends Entity implements BypassEntity {
    private static final EntityType<LightningRoseLantern> TYPE = EntityType.Builder.<LightningRoseLantern>of(LightningRoseLantern::new, MobCategory.MISC).sized(1F, 1F)
            .noSummon().build("lightning_rose");
    private Player owner;
    private final ElementalBurst skill = GenshinItems.lightning_rose.get();
    /**
     * Cycles 0 to 5 and a strike fires only when it is 0, so with the reset in tick the lantern
     * fires on one tick in every 6.
     */
    private int cooldown;

    public LightningRoseLantern(EntityType<?> type, Level level) {
        super(type, level);
    }

    public LightningRoseLantern(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        setPos(owner.position().add(0, owner.getBbHeight() + 0.5, 0));
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // owner is not saved, so a lantern loaded from disk is discarded at once; otherwise it
            // lasts 300 ticks, about 50 strikes.
            if (owner == null || tickCount > 300) {
                discard();
                return;
            }
            if (cooldown > 5) {
                cooldown = 0;
            }
            if (cooldown++ != 0) {
                return;
            }
            // Search area is the 1 by 1 box widened by 2 on each horizontal side and stretched 2
            // blocks down, excluding the owner.
            List<LivingEntity> entities = level().getEntities(EntityTypeTest.forClass(LivingEntity.class), getBoundingBox().inflate(2, 0, 2).expandTowards(0, -2, 0), target -> target != owner);
            if (entities.isEmpty()) {
                return;
            }
            // nextInt(0, size) picks a uniform index, so each strike hits one target at random.
            LivingEntity target = entities.get(random.nextInt(0, entities.size()));
            float damage = owner.getAttackDamage(target);
            Networking.createPacket(new ElectroChargedPacket(this, target)).send(((ServerLevel) level()).players());
            CooldownManager cm = target.getCooldown();
            // Read once before the hit so setApply and the set call agree; cm.hit is recorded on
            // every strike.
            boolean cooledDown = cm.isCooledDown(skill);
            // 0.366 times the owner's attack damage, e.g. 10 gives 3.66, without knockback.
            target.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(cooledDown), damage * 0.366F);
            if (cooledDown) {
                cm.set(skill);
            }
            cm.hit(skill);
            ElementalParticle.summon((ServerPlayer) owner, Element.Type.Electro, target.position().add(0, target.getBbHeight() / 2, 0), 1F / 3);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {}

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag pCompound) {}

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag pCompound) {}

    /**
     * Puts the lantern into its level; the constructor only positions it.
     */
    public void attach() {
        level().addFreshEntity(this);
    }

    public static EntityType<LightningRoseLantern> getEntityType() {
        return TYPE;
    }
}
