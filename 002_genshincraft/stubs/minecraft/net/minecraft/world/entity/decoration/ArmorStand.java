// Stand-in for Minecraft's ArmorStand: only the members this project calls.
package net.minecraft.world.entity.decoration;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    /**
     * Equipment is kept in a map keyed by slot; a slot that was never set reads as
     * ItemStack.EMPTY.
     */
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> entityType, Level level) {
        super(entityType, level);
    }

    public boolean isMarker() {
        return this.marker;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Setting a slot to EMPTY stores EMPTY, which reads back the same as a slot that was never
        // set.
        this.equipment.put(slot, stack);
    }

    @Override
    public HumanoidArm getMainArm() {
        // The main arm is always the right one, whatever the stand holds.
        return HumanoidArm.RIGHT;
    }
}
