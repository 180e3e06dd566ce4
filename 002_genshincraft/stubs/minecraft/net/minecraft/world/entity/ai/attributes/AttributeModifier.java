// Stand-in for Minecraft's AttributeModifier: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;

/**
 * Immutable modifier made of an id, an amount, and the operation that tells
 * AttributeInstance.getValue how to apply the amount. MAP_CODEC reads and writes it as an object
 * with fields id, amount and operation. STREAM_CODEC writes the same three fields in that order to
 * network buffers. In codecs an Operation is written by its lower-case name; on streams it is
 * written by its numeric id.
 */
public record AttributeModifier(ResourceLocation id, double amount, AttributeModifier.Operation operation) {
    public static final MapCodec<AttributeModifier> MAP_CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(AttributeModifier::id),
                Codec.DOUBLE.fieldOf("amount").forGetter(AttributeModifier::amount),
                AttributeModifier.Operation.CODEC.fieldOf("operation").forGetter(AttributeModifier::operation)
            )
            .apply(instance, AttributeModifier::new)
    );
    public static final StreamCodec<ByteBuf, AttributeModifier> STREAM_CODEC = StreamCodec.composite(
        ResourceLocation.STREAM_CODEC, AttributeModifier::id,
        ByteBufCodecs.DOUBLE, AttributeModifier::amount,
        AttributeModifier.Operation.STREAM_CODEC, AttributeModifier::operation,
        AttributeModifier::new
    );

    /**
     * Each id equals the constant's ordinal (0, 1, 2). The stream decoder depends on that by
     * indexing values() with the id, so any new constant must keep the match.
     */
    public static enum Operation implements StringRepresentable {
        /**
         * Applied first in getValue: all amounts are summed onto the base value.
         */
        ADD_VALUE("add_value", 0),
        ADD_MULTIPLIED_BASE("add_multiplied_base", 1),
        ADD_MULTIPLIED_TOTAL("add_multiplied_total", 2);

        public static final Codec<AttributeModifier.Operation> CODEC = StringRepresentable.fromEnum(AttributeModifier.Operation::values);
        /**
         * Decoding uses values()[id], so an id outside 0 to 2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final StreamCodec<ByteBuf, AttributeModifier.Operation> STREAM_CODEC = ByteBufCodecs.idMapper(id -> values()[id], AttributeModifier.Operation::id);
        private final String name;
        private final int id;

        private Operation(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int id() {
            return this.id;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }
}
