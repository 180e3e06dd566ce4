// Stand-in for Minecraft's EquipmentSlot: only the members this project calls.
package net.minecraft.world.entity;

/**
 * Each slot pairs a Type with a position inside that Type, so indexes restart at zero for each
 * kind: MAINHAND 0 and OFFHAND 1, FEET 0 up to HEAD 3, and BODY 0.
 */
public enum EquipmentSlot {
    MAINHAND(EquipmentSlot.Type.HAND, 0),
    OFFHAND(EquipmentSlot.Type.HAND, 1),
    FEET(EquipmentSlot.Type.HUMANOID_ARMOR, 0),
    LEGS(EquipmentSlot.Type.HUMANOID_ARMOR, 1),
    CHEST(EquipmentSlot.Type.HUMANOID_ARMOR, 2),
    HEAD(EquipmentSlot.Type.HUMANOID_ARMOR, 3),
    BODY(EquipmentSlot.Type.ANIMAL_ARMOR, 0);

    private final EquipmentSlot.Type type;
    /**
     * Position within the slot's own Type, not across all slots; MAINHAND, FEET and BODY all hold
     * 0, so the index alone does not tell slots apart.
     */
    private final int index;

    private EquipmentSlot(EquipmentSlot.Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public EquipmentSlot.Type getType() {
        return this.type;
    }

    public int getIndex() {
        return this.index;
    }

    public static enum Type {
        HAND,
        HUMANOID_ARMOR,
        ANIMAL_ARMOR;
    }
}
