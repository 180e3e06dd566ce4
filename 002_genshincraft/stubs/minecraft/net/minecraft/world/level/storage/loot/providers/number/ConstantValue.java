// Stand-in for Minecraft's ConstantValue: only the members this project calls; always the value.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.storage.loot.LootContext;

public record ConstantValue(float value) implements NumberProvider {
    /**
     * In typed form this is {"type": "constant", "value": 2.5}, but NumberProvider.CODEC writes a
     * ConstantValue as a bare number instead.
     */
    public static final MapCodec<ConstantValue> CODEC = Codec.FLOAT.fieldOf("value").xmap(ConstantValue::new, ConstantValue::value);

    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(LootContext context) {
        // Ignores the context, so getInt gives Math.round of the value: 2.5 becomes 3.
        return this.value;
    }

    @Override
    public MapCodec<? extends NumberProvider> codec() {
        return CODEC;
    }
}
