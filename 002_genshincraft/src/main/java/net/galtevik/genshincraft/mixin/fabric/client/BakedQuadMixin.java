package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IBakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds a per-instance ambient occlusion flag to BakedQuad; it reads false until the setter runs.
 */
@Mixin(BakedQuad.class)
public class BakedQuadMixin implements IBakedQuad {
  @Unique
  private boolean hasAmbientOcclusion;

  @Override
  public boolean hasAmbientOcclusion() {
    return hasAmbientOcclusion;
  }

  @Override
  public BakedQuad hasAmbientOcclusion(boolean hasAmbientOcclusion) {
    this.hasAmbientOcclusion = hasAmbientOcclusion;
    return (BakedQuad) (Object) this;
  }
}
