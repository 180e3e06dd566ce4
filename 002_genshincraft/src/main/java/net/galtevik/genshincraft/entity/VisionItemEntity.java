package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.item.MasterlessVisionItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;

public class VisionItemEntity extends ItemEntity {
    byte charge = 0;

    public VisionItemEntity(ItemEntity entity) {
        super(EntityType.ITEM, entity.level());
        // Takes over the given entity's full saved state.
        load(entity.saveWithoutId(new CompoundTag()));
    }

    /**
     * A vision dropped on death lies in the level as a VisionItemEntity, which ColorLight can charge:
     * the dropped item entity leaves and this copy of it takes its place.
     */
    public static void replace(ItemEntity dropped) {
        if (dropped == null) return;
        dropped.discard();
        dropped.level().addFreshEntity(new VisionItemEntity(dropped));
    }

    void activate() {
        // The held stack must be a MasterlessVisionItem or the cast throws.
        setItem(((MasterlessVisionItem) getItem().getItem()).activate(getItem()));
    }
}
