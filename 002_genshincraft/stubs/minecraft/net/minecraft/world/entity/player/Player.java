// Stand-in for Minecraft's Player: only the members this project calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.ArtifactLinkChannel;
import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.interfaces.PlayerHandler;
import net.galtevik.genshincraft.item.ArtifactInventory;
import launcher.game.Patches;
import net.galtevik.genshincraft.item.VisionInventory;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

/**
 * Each player owns one Inventory, and the menu, equipment slots, save data, item drops and
 * projectile lookup all read or write that same object. Abilities steer much of the behaviour
 * here. Invulnerable blocks damage, hunger and being targeted, and instabuild gives infinite
 * materials and free arrows.
 */
public abstract class Player extends LivingEntity implements IPlayer {
    final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public float oBob;
    public float bob;
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    private final ItemCooldowns cooldowns;
    /**
     * Hunger state. Only the server side ticks it or adds exhaustion to it (see tick and
     * causeFoodExhaustion).
     */
    protected FoodData foodData = new FoodData();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        // The entity UUID always equals the profile's id.
        this.setUUID(gameProfile.getId());
        this.gameProfile = gameProfile;
        // The menu is marked server-side when the level is not a client level. containerMenu
        // starts as this same menu, so while no other menu is open both fields refer to one
        // object.
        this.inventoryMenu = new InventoryMenu(this.inventory, !level.isClientSide, this);
        this.containerMenu = this.inventoryMenu;
        // The player spawns at the centre of the block above pos. For pos (10, 64, -3) the player
        // stands at (10.5, 65, -2.5), facing yRot with pitch 0.
        this.moveTo((double) pos.getX() + 0.5, (double) (pos.getY() + 1), (double) pos.getZ() + 0.5, yRot, 0.0F);
        // createItemCooldowns can be overridden and runs inside this constructor. An override
        // therefore runs before its own class's field initializers and must not depend on them.
        this.cooldowns = this.createItemCooldowns();
    }

    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns();
    }

    public FoodData getFoodData() {
        return this.foodData;
    }

    public boolean canEat(boolean canAlwaysEat) {
        // Any one of three things is enough: the player is invulnerable, the food may be eaten
        // regardless of hunger, or the food data reports room for food.
        return this.abilities.invulnerable || canAlwaysEat || this.foodData.needsFood();
    }

    public void causeFoodExhaustion(float exhaustion) {
        // Invulnerable players and the client side add no exhaustion, so hunger only drains on the
        // server for vulnerable players.
        if (!this.abilities.invulnerable && !this.level().isClientSide) {
            this.foodData.addExhaustion(exhaustion);
        }
    }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        // Food points are applied to the food data first. LivingEntity's eat then handles the
        // stack, and its result is returned.
        this.getFoodData().eat(foodProperties);
        return super.eat(level, food, foodProperties);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds the player's attributes on top of the living ones: base attack damage 1.0 and
        // movement speed 0.1. Attack speed and both interaction ranges take their attributes'
        // default values.
        return LivingEntity.createLivingAttributes()
            .add(Attributes.ATTACK_DAMAGE, 1.0)
            .add(Attributes.MOVEMENT_SPEED, 0.1F)
            .add(Attributes.ATTACK_SPEED)
            .add(Attributes.BLOCK_INTERACTION_RANGE)
            .add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public ItemCooldowns getCooldowns() {
        return this.cooldowns;
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    @Override
    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    @Override
    public boolean hasInfiniteMaterials() {
        // Instabuild is what counts as infinite materials. AbstractArrow's CREATIVE_ONLY pickup
        // rests on this, and getProjectile's free arrow checks the same flag.
        return this.abilities.instabuild;
    }

    public void awardStat(Stat<?> stat) {
        this.awardStat(stat, 1);
    }

    public void awardStat(Stat<?> stat, int increment) {
    }

    public void displayClientMessage(Component chatComponent, boolean actionBar) {
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    public OptionalInt openMenu(MenuProvider menu) {
        return OptionalInt.empty();
    }

    // NeoForge's IPlayerExtension: opens a menu whose client copy reads the data the writer puts into the opening packet.
    public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        return OptionalInt.empty();
    }

    public double blockInteractionRange() {
        return this.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
    }

    public double entityInteractionRange() {
        return this.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // The allowed reach is the block-interaction attribute plus the caller's extra distance.
        // Both sides are compared squared, so no square root is needed.
        double d0 = this.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE) + distance;
        // Distance is measured from eye height to the block's centre. With reach 4.5 and distance
        // 1.0 the limit is 5.5 (30.25 squared). A block centre 5 blocks away, level with the eyes,
        // gives 25 and passes; one 6 blocks away gives 36 and fails.
        double dx = (double) pos.getX() + 0.5 - this.getX();
        double dy = (double) pos.getY() + 0.5 - this.getEyeY();
        double dz = (double) pos.getZ() + 0.5 - this.getZ();
        return dx * dx + dy * dy + dz * dz < d0 * d0;
    }

    @Override
    public void tick() {
        super.tick();
        // Item cooldowns count down on both sides. The food data ticks only on the server,
        // matching causeFoodExhaustion.
        this.cooldowns.tick();
        if (!this.level().isClientSide) {
            this.foodData.tick(this);
        }
    }

    @Override
    public void aiStep() {
        // The inventory ticks first, before the living-entity step for this tick.
        this.inventory.tick();
        super.aiStep();
        // Only a living, non-spectator player touches entities. The box reaches 1 block out
        // sideways and 0.5 up and down, and this loop is what calls AbstractArrow.playerTouch.
        if (this.getHealth() > 0.0F && !this.isSpectator()) {
            for (Entity entity : this.level().getEntities(this, this.getBoundingBox().inflate(1.0, 0.5, 1.0), entity -> true)) {
                // An entity that is listed but already removed is skipped, so it does not react
                // after being discarded.
                if (!entity.isRemoved()) {
                    entity.playerTouch(this);
                }
            }
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // 10 is the NBT type id for compound tags, the kind of entry the inventory list holds.
        this.inventory.load(compound.getList("Inventory", 10));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // This uses the same "Inventory" key that readAdditionalSaveData reads, so the two must
        // stay in step.
        compound.put("Inventory", this.inventory.save(new ListTag()));
    }

    // Abilities that say invulnerable (creative, spectator) keep off what does not bypass them.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        // Invulnerable players are never seen as enemies, whatever LivingEntity would answer.
        return !this.abilities.invulnerable && super.canBeSeenAsEnemy();
    }

    @Override
    protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
        // Magic absorption reduces the amount first, so the event and the health change both see
        // the reduced value.
        damageAmount = this.getDamageAfterMagicAbsorb(damageSource, damageAmount);
        // NeoForge's patch: the amount goes through LivingDamageEvent.Pre before it is applied.
        float damage = Patches.neoForge ? CommonHooks.onLivingDamagePre(this, new DamageContainer(damageSource, damageAmount)) : damageAmount;
        // A damage of exactly 0, such as one the event set to zero, leaves health untouched.
        // Otherwise health drops by the amount: 20 health and 6 damage leaves 14.
        if (damage != 0.0F) {
            this.setHealth(this.getHealth() - damage);
        }
    }

    // A hit: the knockback attribute (and a sprint) pushes the target; a full-strength sword swing on
    // the ground, not sprinting, sweeps those beside it within 3 blocks (not allies or markers), pushing them; then the held stack hears of the hit.
    public void attack(Entity target) {
        // The whole attack-damage attribute is dealt to the target, and the same amount hits each
        // swept entity.
        float f = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
        ItemStack itemstack = this.getWeaponItem();
        DamageSource damagesource = this.damageSources().playerAttack(this);
        // getAttackStrengthScale returns 1.0 here, so flag (above 0.9) holds. The other flags then
        // depend on sprinting, falling and ground contact.
        float f1 = this.getAttackStrengthScale(0.5F);
        boolean flag = f1 > 0.9F;
        boolean flag1 = this.isSprinting() && flag;
        // flag2 needs the player off the ground and falling. flag3 needs the player on the ground,
        // not sprinting and holding a sword in the main hand, so a sweep and a sprint knockback
        // never happen in one hit.
        boolean flag2 = flag && this.fallDistance > 0.0F && !this.onGround();
        boolean flag3 = flag && !flag1 && !flag2 && this.onGround() && this.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof SwordItem;
        if (target.hurt(damagesource, f)) {
            // Knockback strength is the attribute plus 1 for a sprint hit, then halved when
            // applied. With attribute 0 while sprinting it is 1, so 0.5 is passed; with no sprint
            // and attribute 0, nothing is pushed.
            float f4 = (float) this.getAttributeValue(Attributes.ATTACK_KNOCKBACK) + (flag1 ? 1.0F : 0.0F);
            if (f4 > 0.0F && target instanceof LivingEntity living) {
                // The direction comes from the player's yaw: at yaw 0 the pair passed is (0, -1).
                living.knockback((double) (f4 * 0.5F), (double) Mth.sin(this.getYRot() * Mth.DEG_TO_RAD), (double) (-Mth.cos(this.getYRot() * Mth.DEG_TO_RAD)));
                // Pushing a target slows the attacker to 60 percent horizontally and ends the
                // sprint. The next hit is therefore not a sprint hit unless sprinting starts
                // again.
                this.setDeltaMovement(this.getDeltaMovement().multiply(0.6, 1.0, 0.6));
                this.setSprinting(false);
            }
            if (flag3) {
                for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(1.0, 0.25, 1.0))) {
                    // The search box is the target's box grown 1 block sideways and 0.25 up and
                    // down. The attacker, the target, allies and marker armor stands are left out.
                    // So is anything 3 blocks or more from the attacker (squared distance 9).
                    if (living != this && living != target && !this.isAlliedTo(living) && !(living instanceof ArmorStand stand && stand.isMarker()) && this.distanceToSqr(living) < 9.0) {
                        living.knockback(0.4F, (double) Mth.sin(this.getYRot() * Mth.DEG_TO_RAD), (double) (-Mth.cos(this.getYRot() * Mth.DEG_TO_RAD)));
                        // Each swept entity takes a fixed 0.4 push in the same direction and the
                        // full damage f.
                        living.hurt(damagesource, f);
                    }
                }
                if (this.level() instanceof ServerLevel serverlevel) {
                    // Particles go out only from a server level; the client side sends none.
                    serverlevel.sendParticles(ParticleTypes.SWEEP_ATTACK, this.getX(), this.getY(0.5), this.getZ(), 0, 0.0, 0.0, 0.0, 0.0);
                }
            }
            // The stack captured before the hit is told of it only on the server and only for
            // living targets. postHurtEnemy follows only when hurtEnemy returns true.
            if (this.level() instanceof ServerLevel && target instanceof LivingEntity living && itemstack.hurtEnemy(living, this)) {
                itemstack.postHurtEnemy(living, this);
            }
        }
    }

    public InteractionResult interactOn(Entity entityToInteractOn, InteractionHand hand) {
        // The target's own interaction comes first and wins when it consumes the action.
        InteractionResult result = entityToInteractOn.interact(this, hand);
        if (result.consumesAction()) {
            return result;
        }
        ItemStack itemstack = this.getItemInHand(hand);
        // Otherwise a non-empty held stack may act on a living target. An empty hand or a
        // non-living target gives PASS.
        if (!itemstack.isEmpty() && entityToInteractOn instanceof LivingEntity living) {
            return itemstack.interactLivingEntity(this, living, hand);
        }
        return InteractionResult.PASS;
    }

    /** The weapon's ammunition: held, else the first in the inventory; a creative player has arrows. */
    @Override
    public ItemStack getProjectile(ItemStack weaponStack) {
        // Anything that is not a projectile weapon has no ammunition and gets EMPTY.
        if (!(weaponStack.getItem() instanceof ProjectileWeaponItem weapon)) {
            return ItemStack.EMPTY;
        }
        ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, weapon.getSupportedHeldProjectiles());
        if (!held.isEmpty()) {
            return held;
        }
        // Inventory slots are scanned from index 0, and the first stack the weapon accepts wins.
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (weapon.getAllSupportedProjectiles().test(stack)) {
                return stack;
            }
        }
        // Instabuild, not isCreative, decides the fallback: a new one-arrow stack that takes
        // nothing from the inventory.
        return this.abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    public boolean isSecondaryUseActive() {
        return this.isShiftKeyDown();
    }

    public ItemStack getWeaponItem() {
        return this.getMainHandItem();
    }

    protected float getEnchantedDamage(Entity target, float damage, DamageSource damageSource) {
        return damage;
    }

    public float getAttackStrengthScale(float adjustTicks) {
        // Returns 1.0 for any adjustTicks, so attack treats every swing as full strength.
        return 1.0F;
    }

    @Override
    protected void dropEquipment() {
        super.dropEquipment();
        // The whole inventory is dropped after LivingEntity's equipment drop.
        this.inventory.dropAll();
    }

    // The held tool's speed; off the ground, a fifth of it (the stand-in has no mining effects or
    // attributes).
    public float getDestroySpeed(BlockState state) {
        float speed = this.inventory.getDestroySpeed(state);
        if (!this.onGround()) {
            // For example, a tool speed of 8.0 off the ground becomes 1.6.
            speed /= 5.0F;
        }
        return speed;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        // Blocks that need no particular tool always count as harvestable. For others, the
        // selected stack decides.
        return !state.requiresCorrectToolForDrops() || this.inventory.getSelected().isCorrectToolForDrops(state);
    }

    public ItemEntity drop(ItemStack itemStack, boolean includeThrowerName) {
        // Delegates with dropAround set to false.
        return this.drop(itemStack, false, includeThrowerName);
    }

    // The item leaves from just below the eyes; the server's player puts it into the level.
    public ItemEntity drop(ItemStack droppedItem, boolean dropAround, boolean includeThrowerName) {
        // An empty stack gives null instead of an entity, so callers must handle null.
        if (droppedItem.isEmpty()) {
            return null;
        }
        // The item spawns 0.3 below eye height, at the player's x and z.
        return new ItemEntity(this.level(), this.getX(), this.getEyeY() - 0.3F, this.getZ(), droppedItem);
    }

    public boolean isLocalPlayer() {
        return false;
    }

    // A player is moved by its own client, which tells the server where it is.
    @Override
    public boolean isControlledByLocalInstance() {
        return this.isLocalPlayer();
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            // The main hand is whichever stack is at the selected index, so it changes when the
            // selection changes.
            return this.inventory.getSelected();
        } else if (slot == EquipmentSlot.OFFHAND) {
            return this.inventory.offhand.get(0);
        }
        // Armor slots map by their index into the armor list. Any other slot type gets EMPTY.
        return slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR ? this.inventory.armor.get(slot.getIndex()) : ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            // Writing the main hand replaces the stack in items at the selected index. Slots of
            // other types are ignored.
            this.inventory.items.set(this.inventory.selected, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            this.inventory.offhand.set(0, stack);
        } else if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
            this.inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // IPlayer (interface injection; the mod's mixins supply the bodies)
    public void setDownAttack(boolean downAttack) { throw new UnsupportedOperationException(); }
    public boolean canDownAttack() { throw new UnsupportedOperationException(); }
    public boolean isDownAttacking() { throw new UnsupportedOperationException(); }
    public float getAttackDamage(Entity target) { throw new UnsupportedOperationException(); }
    public VisionInventory getVision() { throw new UnsupportedOperationException(); }
    public SimpleContainer getArtifacts() { throw new UnsupportedOperationException(); }
    public ArtifactInventory getArtifactInventory() { throw new UnsupportedOperationException(); }
    public ArtifactLinkChannel getArtifactLinkChannel() { throw new UnsupportedOperationException(); }
    public void addHandler(PlayerHandler handler) { throw new UnsupportedOperationException(); }
    public void setElement(Element.Type type, int quantity, int duration) { throw new UnsupportedOperationException(); }
    public void forceSweepAttack() { throw new UnsupportedOperationException(); }

    @Override
    public Component getName() {
        // The display name is the profile name as plain text.
        return Component.literal(this.gameProfile.getName());
    }
}
