// Stand-in for Minecraft's Mob: only the members this project calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Predicate;
import net.galtevik.genshincraft.interfaces.IMob;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

/**
 * Base for AI-driven living entities. The constructor builds two goal selectors (one for targets,
 * one for other goals), move and jump controls, sensing and a navigation. Only on a server-side
 * level does it then let subclasses add goals through registerGoals. Each server AI step ticks
 * sensing, then target selection, then goals, then the move and jump controls, so anything the
 * goals request is acted on in the same step. Equipment lives in a per-slot map. Melee reach is a
 * bounding-box overlap test, and damage comes from the ATTACK_DAMAGE attribute.
 */
public abstract class Mob extends LivingEntity implements IMob {
    /**
     * Holds the goals that registerGoals overrides add. It is ticked after the target selector
     * each AI step, and it is the only selector that removeAllGoals filters.
     */
    protected final GoalSelector goalSelector;
    /**
     * Separate selector for choosing targets. It is ticked before goalSelector, so goals see a
     * target picked in the same step.
     */
    protected final GoalSelector targetSelector;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    /**
     * Stays null until setTarget is called, so getTarget can return null; setTarget(null) clears
     * it again.
     */
    private LivingEntity target;
    /**
     * Keyed by slot; a slot that was never set reads back as ItemStack.EMPTY through
     * getItemBySlot.
     */
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        // Both selectors are built with the same profiler supplier, taken from the level.
        this.goalSelector = new GoalSelector(level.getProfilerSupplier());
        this.targetSelector = new GoalSelector(level.getProfilerSupplier());
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.sensing = new Sensing(this);
        // createNavigation can be overridden and runs inside this constructor, so an override sees
        // subclass fields still at their defaults. The controls and sensing are already set by
        // this point.
        this.navigation = this.createNavigation(level);
        // Goals are registered only when the level is server-side; on the client both selectors
        // stay empty.
        if (level != null && !level.isClientSide) {
            this.registerGoals();
        }
    }

    /**
     * Adds FOLLOW_RANGE with base 16.0 to the living attributes, below that attribute's own
     * default of 32.0. Subclasses chain further add calls onto this builder.
     */
    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    /**
     * Called once from the Mob constructor, before subclass field initialisers have run.
     */
    protected void registerGoals() {
    }

    /**
     * Called once from the constructor. Override it to give the mob a different kind of
     * navigation.
     */
    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /**
     * Order matters: sensing refreshes first, then targets, then goals, and the controls act last
     * on what the goals asked for. The jump control clears its request after each tick.
     */
    @Override
    protected void serverAiStep() {
        this.sensing.tick();
        this.targetSelector.tick();
        this.goalSelector.tick();
        this.moveControl.tick();
        this.jumpControl.tick();
    }

    public MoveControl getMoveControl() {
        return this.moveControl;
    }

    public JumpControl getJumpControl() {
        return this.jumpControl;
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public Sensing getSensing() {
        return this.sensing;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean doHurtTarget(Entity target) {
        // The damage amount is the mob's ATTACK_DAMAGE value cast to float, and the result is
        // whatever the target's hurt call reports.
        return target.hurt(this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /**
     * Defaults to the mob's own bounding box; subclasses can return a larger box to extend melee
     * reach.
     */
    protected AABB getAttackBoundingBox() {
        return this.getBoundingBox();
    }

    public boolean isWithinMeleeAttackRange(LivingEntity entity) {
        // Melee range is decided purely by box overlap, with no distance value involved.
        return this.getAttackBoundingBox().intersects(entity.getBoundingBox());
    }

    // Turns toward the entity (its eyes, or the middle of a non-living one), by at most the given angles.
    public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        // Example: a target one block east (dx 1, dz 0) gives atan2 of 0, so yRot is -90; a target
        // due south (dz 1) gives 90 - 90 = 0.
        double dx = entity.getX() - this.getX();
        double dz = entity.getZ() - this.getZ();
        double dy = (entity instanceof LivingEntity ? entity.getEyeY() : entity.getY() + entity.getBbHeight() / 2.0) - this.getEyeY();
        float yRot = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        // Negated so that a target above (dy > 0) yields a negative pitch, which means looking up.
        float xRot = (float) (-(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG));
        // wrapDegrees picks the short way round before clamping. Turning from 170 to -170 is a +20
        // step rather than -340, and the step is then capped at maxYRotIncrease.
        this.setYRot(this.getYRot() + Mth.clamp(Mth.wrapDegrees(yRot - this.getYRot()), -maxYRotIncrease, maxYRotIncrease));
        this.setXRot(this.getXRot() + Mth.clamp(Mth.wrapDegrees(xRot - this.getXRot()), -maxXRotIncrease, maxXRotIncrease));
    }

    // A mob's speed also drives it forwards.
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        this.setZza(speed);
    }

    public int getMaxSpawnClusterSize() {
        // Fixed at 4 unless a subclass overrides it.
        return 4;
    }

    protected ResourceKey<LootTable> getDefaultLootTable() {
        // Null unless a subclass supplies a loot table key.
        return null;
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        // Only goalSelector is filtered; goals in targetSelector are left in place.
        this.goalSelector.removeAllGoals(filter);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    // IMob (interface injection; the mod's mixin supplies the body)
    public void meleeAttachTo(Entity entity) { throw new UnsupportedOperationException(); }
}
