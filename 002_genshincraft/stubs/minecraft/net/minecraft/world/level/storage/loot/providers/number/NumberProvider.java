// Stand-in for Minecraft's NumberProvider: only the members this project calls; a number (a count,
// a number of rolls), written as a plain number or as {"type": constant or uniform, ...}.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    // The game keeps the types in a registry; the stand-in names the two it reads.
    Codec<NumberProvider> TYPED_CODEC = ResourceLocation.CODEC.<MapCodec<? extends NumberProvider>>flatXmap(
            id -> Optional.<MapCodec<? extends NumberProvider>>ofNullable(Map.of(ResourceLocation.withDefaultNamespace("constant"), ConstantValue.CODEC, ResourceLocation.withDefaultNamespace("uniform"), UniformGenerator.CODEC).get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown number provider type " + id)),
            codec -> DataResult.success(ResourceLocation.withDefaultNamespace(codec == ConstantValue.CODEC ? "constant" : "uniform")))
            .dispatch(NumberProvider::codec, codec -> codec);
    /**
     * A float is tried first, so 3 decodes to ConstantValue(3). A ConstantValue is always encoded
     * as a bare float.
     */
    Codec<NumberProvider> CODEC = Codec.either(Codec.FLOAT, TYPED_CODEC).xmap(
            either -> either.map(ConstantValue::exactly, provider -> provider),
            provider -> provider instanceof ConstantValue constant ? Either.left(constant.value()) : Either.right(provider));

    float getFloat(LootContext context);

    /**
     * Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
     */
    default int getInt(LootContext context) {
        return Math.round(this.getFloat(context));
    }

    MapCodec<? extends NumberProvider> codec();
}
