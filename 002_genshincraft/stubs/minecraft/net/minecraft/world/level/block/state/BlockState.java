// Stand-in for Minecraft's BlockState: only the members this project calls.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Holds one combination of property values for a block, and its codec turns the data form into a
 * state and back through the private StateData record. Decoding starts from the block's default
 * state and applies each named property in turn, parsing the text with that property's getValue
 * and moving with setValue, so every step lands on a state the block already built. Encoding
 * writes each property's name and value as text, in the order getValues gives them.
 */
public class BlockState extends BlockBehaviour.BlockStateBase {
    // Data form: {"Name": block id, "Properties": {"name": "value", ...}}; properties left out keep
    // the block's default.
    public static final Codec<BlockState> CODEC = RecordCodecBuilder.<StateData>create(instance -> instance.group(
            BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").forGetter(StateData::block),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(StateData::properties)
    ).apply(instance, StateData::new)).flatXmap(StateData::toState, state -> DataResult.success(StateData.of(state)));

    public BlockState(Block owner, Reference2ObjectArrayMap<Property<?>, Comparable<?>> values, MapCodec<BlockState> propertiesCodec) {
        super(owner, values, propertiesCodec);
    }

    @Override
    protected BlockState asState() {
        // Lets code in the base class hand back the concrete state type without a cast.
        return this;
    }

    private record StateData(Block block, Map<String, String> properties) {
        static StateData of(BlockState state) {
            Map<String, String> properties = new LinkedHashMap<>();
            // StringRepresentable values write their serialized name and others use
            // String.valueOf, so an integer 3 becomes "3" and a boolean becomes "true" or "false",
            // the same text the properties' getValue parsers accept.
            state.getValues().forEach((property, value) -> properties.put(property.getName(), value instanceof StringRepresentable named ? named.getSerializedName() : String.valueOf(value)));
            return new StateData(state.getBlock(), properties);
        }

        DataResult<BlockState> toState() {
            BlockState state = this.block.defaultBlockState();
            // Properties are applied one at a time; the first unknown name or bad value stops the
            // loop with an error, so no partly set state is returned.
            for (Map.Entry<String, String> entry : this.properties.entrySet()) {
                Property<?> property = this.block.getStateDefinition().getProperty(entry.getKey());
                if (property == null) {
                    return DataResult.error(() -> "Unknown property " + entry.getKey() + " of " + BuiltInRegistries.BLOCK.getKey(this.block));
                }
                // The generic helper captures the property's value type so the parsed value can go
                // to setValue without an unchecked cast.
                Optional<BlockState> set = with(state, property, entry.getValue());
                if (set.isEmpty()) {
                    return DataResult.error(() -> "Invalid value " + entry.getValue() + " of " + entry.getKey());
                }
                state = set.get();
            }
            return DataResult.success(state);
        }

        private static <T extends Comparable<T>> Optional<BlockState> with(BlockState state, Property<T> property, String value) {
            // Empty when the text is not an allowed value, so setValue is only reached with a
            // value the property lists and cannot throw for that reason.
            return property.getValue(value).map(parsed -> state.setValue(property, parsed));
        }
    }
}
