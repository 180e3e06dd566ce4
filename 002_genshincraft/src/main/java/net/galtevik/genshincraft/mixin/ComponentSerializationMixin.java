/*
 * Adds FormattedContents.TYPE to the array of component content types that
 * ComponentSerialization.createCodec builds. It does this by rewriting local slot 1 at its first
 * store, so the resulting codec can also encode and decode that content type.
 */
package net.galtevik.genshincraft.mixin;

import java.util.Arrays;
import java.util.stream.Stream;

import net.galtevik.genshincraft.network.FormattedContents;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.ComponentSerialization;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ComponentSerialization.class)
public class ComponentSerializationMixin {
    @ModifyVariable(index = 1, at = @At(value = "STORE", ordinal = 0), method = "createCodec(Lcom/mojang/serialization/Codec;)Lcom/mojang/serialization/Codec;")
    private static ComponentContents.Type<?>[] createCodec(ComponentContents.Type<?>[] types) {
        // The new type is appended after every built-in type, so the existing order is kept.
        return Stream.concat(Arrays.stream(types), Stream.of(FormattedContents.TYPE)).toArray(ComponentContents.Type[]::new);
    }
}
