/*
 * Appends FormattedContents.TYPE to the content-type array that createCodec stores into its first
 * local, so the codec it builds also covers that type.
 */
package net.galtevik.genshincraft.mixin.shadow;

import java.util.Arrays;
import java.util.stream.Stream;

import net.galtevik.genshincraft.network.shadow.FormattedContents;
import net.minecraft.class_7417;
import net.minecraft.class_8824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_8824.class)
public class ComponentSerializationMixin {
    @SuppressWarnings("all")
    @ModifyVariable(method = "createCodec", index = 1, at = @At(value = "STORE", ordinal = 0))
    private static class_7417.class_8823<?>[] createCodec(class_7417.class_8823<?>[] value) {
        // Existing entries keep their order and positions; the new type goes last.
        return Stream.concat(Arrays.stream(value), Stream.of(FormattedContents.TYPE)).toArray(class_7417.class_8823[]::new);
    }
}
