// Stand-in for Minecraft's PotionContents: only the members this project calls. The stand-in has no
// named potions, so a potion's effects are its custom effects.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
    /**
     * No potion, no colour, no effects; forEachEffect then calls nothing.
     */
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
    // Data form: {"custom_color": rgb, "custom_effects": [effect, ...]}.
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor),
            MobEffectInstance.CODEC.listOf().optionalFieldOf("custom_effects", List.of()).forGetter(PotionContents::customEffects)
    ).apply(instance, (customColor, customEffects) -> new PotionContents(Optional.empty(), customColor, customEffects)));

    // Network form: whether a colour follows, the colour, the number of effects, each effect.
    public static final StreamCodec<RegistryFriendlyByteBuf, PotionContents> STREAM_CODEC = StreamCodec.of((buffer, contents) -> {
        // The flag comes first so the reader knows whether an int follows; the potion holder is
        // never written.
        buffer.writeBoolean(contents.customColor.isPresent());
        contents.customColor.ifPresent(buffer::writeInt);
        ByteBufCodecs.VAR_INT.encode(buffer, contents.customEffects.size());
        contents.customEffects.forEach(effect -> MobEffectInstance.STREAM_CODEC.encode(buffer, effect));
    }, buffer -> {
        Optional<Integer> customColor = buffer.readBoolean() ? Optional.of(buffer.readInt()) : Optional.empty();
        List<MobEffectInstance> customEffects = new ArrayList<>();
        // The effect count is a VarInt; a count of 0 or less reads no effects.
        for (int i = ByteBufCodecs.VAR_INT.decode(buffer); i > 0; i--) {
            customEffects.add(MobEffectInstance.STREAM_CODEC.decode(buffer));
        }
        // Decoded contents always have no potion and an unmodifiable effect list.
        return new PotionContents(Optional.empty(), customColor, List.copyOf(customEffects));
    });

    /** Each effect, as a new instance. */
    public void forEachEffect(Consumer<MobEffectInstance> action) {
        for (MobEffectInstance effect : this.customEffects) {
            action.accept(new MobEffectInstance(effect));
        }
    }
}
