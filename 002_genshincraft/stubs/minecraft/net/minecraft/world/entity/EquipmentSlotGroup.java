// Stand-in for Minecraft's EquipmentSlotGroup: only the members this project calls.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND;

    /**
     * True only for the main hand; OFFHAND does not match.
     */
    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case MAINHAND -> slot == EquipmentSlot.MAINHAND;
        };
    }
}
