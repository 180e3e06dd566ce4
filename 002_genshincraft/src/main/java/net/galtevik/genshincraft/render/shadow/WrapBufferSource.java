/*
 * Forwards every buffer request to the delegate, except composite render types that have a shader
 * other than class_757.method_34515() and a bound texture. Those are swapped for the type returned
 * by IReplaceAble.createReplace().
 */
package net.galtevik.genshincraft.render.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IReplaceAble;
import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_757;

import org.jetbrains.annotations.NotNull;

public class WrapBufferSource implements class_4597 {
    private final class_4597 delegate;

    public WrapBufferSource(class_4597 delegate) {
        this.delegate = delegate;
    }

    @Override
    public @NotNull class_4588 getBuffer(class_1921 renderType) {
        // Textured composite types that do not use the GUI shader are swapped for their replacement
        if (renderType instanceof class_1921.class_4687 compositeRenderType) {
            var shader = compositeRenderType.field_21403.field_29461.field_29455.orElse(null);
            if (shader != null && shader.get() != class_757.method_34515() && compositeRenderType.field_21403.field_21406 instanceof class_4668.class_4683 textureStateShard && textureStateShard.field_21397.isPresent()) {
                // The cast requires every such type to implement IReplaceAble; otherwise it throws
                // ClassCastException.
                var rp = (class_1921.class_4687) ((IReplaceAble) renderType).createReplace();
                return delegate.getBuffer(rp);
            }
        }
        return delegate.getBuffer(renderType);
    }
}
