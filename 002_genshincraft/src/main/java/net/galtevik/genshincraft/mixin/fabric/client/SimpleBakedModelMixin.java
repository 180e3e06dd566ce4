/*
 * Gives SimpleBakedModel three render-type fields that a RenderTypeGroup fills in. The nested
 * builder mixin reads the builder's private state to build the model and attach the group in one
 * step. setRenderTypes returns the same model so that the calls can be chained.
 */
package net.galtevik.genshincraft.mixin.fabric.client;

import java.util.List;
import java.util.Map;

import net.galtevik.genshincraft.fabric.interfaces.inject.ISimpleBakedModel;
import net.galtevik.genshincraft.fabric.interfaces.inject.ISimpleBakedModelBuilder;
import net.galtevik.genshincraft.fabric.obj.ChunkRenderTypeSet;
import net.galtevik.genshincraft.fabric.obj.RenderTypeGroup;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(SimpleBakedModel.class)
public class SimpleBakedModelMixin implements ISimpleBakedModel {
  /**
   * These three fields stay null until setRenderTypes is called with a non-empty group.
   */
  @Unique
  protected ChunkRenderTypeSet blockRenderTypes;
  @Unique
  protected List<RenderType> itemRenderTypes;
  @Unique
  protected List<RenderType> fabulousItemRenderTypes;

  @Override
  public SimpleBakedModel setRenderTypes(RenderTypeGroup group) {
    // An empty group leaves all three fields as they are.
    if (!group.isEmpty()) {
      this.blockRenderTypes = ChunkRenderTypeSet.of(group.block());
      // List.of throws NullPointerException on null elements, so group.entity() and
      // group.entityFabulous() must be non-null.
      this.itemRenderTypes = List.of(group.entity());
      this.fabulousItemRenderTypes = List.of(group.entityFabulous());
    }
    // The cast goes through Object because the mixin class is not a SimpleBakedModel subtype at
    // compile time.
    return (SimpleBakedModel) (Object) this;
  }

  /**
   * Shadows the builder's state so build(group) can create SimpleBakedModel directly with render types
   * attached.
   */
  @Mixin(SimpleBakedModel.Builder.class)
  public static class Builder implements ISimpleBakedModelBuilder {
    @Shadow
    @Final
    private List<BakedQuad> unculledFaces;
    @Shadow
    @Final
    private Map<Direction, List<BakedQuad>> culledFaces;
    @Shadow
    @Final
    private ItemOverrides overrides;
    @Shadow
    @Final
    private boolean hasAmbientOcclusion;
    /**
     * Unlike the other shadows, particleIcon is not final, since the builder assigns it after
     * construction.
     */
    @Shadow
    private TextureAtlasSprite particleIcon;
    @Shadow
    @Final
    private boolean usesBlockLight;
    @Shadow
    @Final
    private boolean isGui3d;
    @Shadow
    @Final
    private ItemTransforms transforms;

    @Override
    public BakedModel build(RenderTypeGroup group) {
      // Fails fast without particleIcon, which the SimpleBakedModel constructor receives.
      if (this.particleIcon == null) {
        // particleIcon is the only builder field that is checked for null here.
        throw new RuntimeException("Missing particle!");
      } else {
        // Argument order differs from the field declaration order and must follow the SimpleBakedModel
        // constructor.
        return new SimpleBakedModel(this.unculledFaces, this.culledFaces, this.hasAmbientOcclusion, this.usesBlockLight, this.isGui3d, this.particleIcon, this.transforms, this.overrides).setRenderTypes(group);
      }
    }
  }
}
