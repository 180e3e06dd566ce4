// Stand-in for Minecraft's EntityDataSerializers: only the serializers this project uses.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

/**
 * Each serializer is an empty anonymous object with no encoding of its own. It serves only as a
 * typed token that fixes the value type T of an EntityDataAccessor.
 */
public class EntityDataSerializers {
    /**
     * The interface declares no equals, so two serializers are told apart only by reference.
     */
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() {
    };
}
