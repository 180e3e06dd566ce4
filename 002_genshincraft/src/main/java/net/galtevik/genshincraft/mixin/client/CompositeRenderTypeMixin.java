/*
 * Gives a composite render type a way to build a replacement of itself through IReplaceAble. The
 * copy keeps the name, vertex format, draw mode, buffer size and the crumbling and sort flags. Its
 * composite state is swapped for that state's own replacement.
 */
package net.galtevik.genshincraft.mixin.client;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.galtevik.genshincraft.interfaces.IReplaceAble;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderType.CompositeRenderType.class)
public class CompositeRenderTypeMixin extends RenderType implements IReplaceAble {
    @Shadow @Final public CompositeState state;

    public CompositeRenderTypeMixin(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Passes null for RenderType's setup and clear callbacks.
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, null, null);
    }

    @Override
    public RenderType createReplace() {
        // The state must also implement IReplaceAble and return a CompositeState, or the casts
        // throw.
        return new CompositeRenderTypeMixin(name, format(), mode(), bufferSize(), affectsCrumbling(), sortOnUpload(), RenderType.CompositeState.class.cast(((IReplaceAble) (Object) state).createReplace()));
    }
}
