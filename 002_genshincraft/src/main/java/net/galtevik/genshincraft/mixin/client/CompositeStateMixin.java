/*
 * Lets a render type's composite state be copied with only its texture state swapped. It makes
 * RenderType.CompositeState implement IReplaceAble and reads its thirteen shard fields plus
 * outlineProperty through shadows. createReplace asks the texture shard for its own replacement
 * and builds a new state from that result plus the other fields unchanged.
 */
package net.galtevik.genshincraft.mixin.client;

import net.galtevik.genshincraft.interfaces.IReplaceAble;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderStateShard;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderType.CompositeState.class)
public class CompositeStateMixin implements IReplaceAble {
    /**
     * The shadowed fields mirror CompositeState's own; createReplace reads every one of them.
     */
    @Shadow
    @Final
    public RenderStateShard.EmptyTextureStateShard textureState;
    @Shadow
    @Final
    public RenderStateShard.ShaderStateShard shaderState;
    @Shadow
    @Final
    private RenderStateShard.TransparencyStateShard transparencyState;
    @Shadow
    @Final
    private RenderStateShard.DepthTestStateShard depthTestState;
    @Shadow
    @Final
    RenderStateShard.CullStateShard cullState;
    @Shadow
    @Final
    private RenderStateShard.LightmapStateShard lightmapState;
    @Shadow
    @Final
    private RenderStateShard.OverlayStateShard overlayState;
    @Shadow
    @Final
    private RenderStateShard.LayeringStateShard layeringState;
    @Shadow
    @Final
    private RenderStateShard.OutputStateShard outputState;
    @Shadow
    @Final
    private RenderStateShard.TexturingStateShard texturingState;
    @Shadow
    @Final
    private RenderStateShard.WriteMaskStateShard writeMaskState;
    @Shadow
    @Final
    private RenderStateShard.LineStateShard lineState;
    @Shadow
    @Final
    private RenderStateShard.ColorLogicStateShard colorLogicState;
    @Shadow
    @Final
    RenderType.OutlineProperty outlineProperty;

    /**
     * Argument order must match the order in which createReplace passes the shards and
     * outlineProperty.
     */
    public CompositeStateMixin(RenderStateShard.EmptyTextureStateShard texture, RenderStateShard.ShaderStateShard shader, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.DepthTestStateShard depthTest, RenderStateShard.CullStateShard cull, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay, RenderStateShard.LayeringStateShard layering, RenderStateShard.OutputStateShard outputTarget, RenderStateShard.TexturingStateShard texturing, RenderStateShard.WriteMaskStateShard writeMask, RenderStateShard.LineStateShard lineWidth, RenderStateShard.ColorLogicStateShard colorLogic, RenderType.OutlineProperty outlineProperty) {
    }

    /**
     * Only textureState is replaced. Its replacement must be a TextureStateShard or the cast throws. All
     * other states are shared by reference with this instance.
     */
    @Override
    public Object createReplace() {
        // The texture shard is cast through Object to IReplaceAble, so its class must implement
        // IReplaceAble or this throws a ClassCastException.
        return new CompositeStateMixin((RenderStateShard.TextureStateShard) ((IReplaceAble)(Object) textureState).createReplace(), shaderState, transparencyState, depthTestState, cullState, lightmapState, overlayState, layeringState, outputState, texturingState, writeMaskState, lineState, colorLogicState, outlineProperty);
    }
}
