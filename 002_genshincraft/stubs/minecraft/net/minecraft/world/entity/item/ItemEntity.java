// Stand-in for Minecraft's ItemEntity: only the members this project calls. A dropped stack falls
// (gravity 0.04, drag 0.98), lands, and goes into the inventory of a player that touches it; it is
// saved with its stack and age.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    /**
     * The stack lives in synced entity data, so getItem and setItem read and write that entry and
     * clients receive each change.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
        super(entityType, level);
    }

    public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack) {
        // Gives a random horizontal push in [-0.1, 0.1) on x and z and 0.2 upward.
        this(level, posX, posY, posZ, itemStack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack, double deltaX, double deltaY, double deltaZ) {
        this(EntityType.ITEM, level);
        this.setPos(posX, posY, posZ);
        this.setDeltaMovement(deltaX, deltaY, deltaZ);
        this.setItem(itemStack);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ITEM, ItemStack.EMPTY);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        // An emptied stack, for example after a full pickup, removes the entity before it moves.
        if (this.getItem().isEmpty()) {
            this.discard();
            return;
        }
        super.tick();
        this.applyGravity();
        // The item moves while airborne, while sliding (horizontal speed squared above 1e-5), or
        // on every fourth tick; adding the id spreads resting items so they do not all move on the
        // same tick.
        if (!this.onGround() || this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-5F || (this.tickCount + this.getId()) % 4 == 0) {
            this.move(MoverType.SELF, this.getDeltaMovement());
            // On the ground the horizontal friction is 0.6 × 0.98 = 0.588; vertical speed always
            // keeps 0.98.
            float friction = this.onGround() ? 0.6F * 0.98F : 0.98F;
            this.setDeltaMovement(this.getDeltaMovement().multiply(friction, 0.98, friction));
            if (this.onGround()) {
                Vec3 movement = this.getDeltaMovement();
                if (movement.y < 0.0) {
                    // A downward speed on the ground is reversed and halved, so -0.2 becomes a 0.1
                    // bounce.
                    this.setDeltaMovement(movement.multiply(1.0, -0.5, 1.0));
                }
            }
        }
        // Age rises every tick on both sides, but only the server removes the item, at 6000 ticks.
        this.age++;
        if (!this.level().isClientSide && this.age >= 6000) {
            this.discard();
        }
    }

    /** A touching player takes the stack. */
    @Override
    public void playerTouch(Player player) {
        if (!this.level().isClientSide) {
            ItemStack stack = this.getItem();
            int count = stack.getCount();
            // add shrinks this same stack as it moves items, so a partial pickup leaves the rest
            // on the ground with a smaller count.
            if (player.getInventory().add(stack)) {
                if (stack.isEmpty()) {
                    this.discard();
                    // After the entity is removed, the count from before the pickup is written
                    // back onto the emptied stack object.
                    stack.setCount(count);
                }
            }
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Age is saved and read as a short, and 6000 fits in that range.
        this.age = compound.getShort("Age");
        this.setItem(ItemStack.parseOptional(this.registryAccess(), compound.getCompound("Item")));
        // A stack that reads back empty removes the entity, just as tick would.
        if (this.getItem().isEmpty()) {
            this.discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putShort("Age", (short) this.age);
        // An empty stack writes no Item tag.
        if (!this.getItem().isEmpty()) {
            compound.put("Item", this.getItem().save(this.registryAccess()));
        }
    }

    public ItemStack getItem() {
        return this.getEntityData().get(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        this.getEntityData().set(DATA_ITEM, stack);
    }
}
