package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IBakedQuad;
import net.minecraft.class_777;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds a per-instance ambient occlusion flag to class_777; it reads false until the setter runs.
 */
@Mixin(class_777.class)
public class BakedQuadMixin implements IBakedQuad {
  @Unique
  private boolean hasAmbientOcclusion;

  @Override
  public boolean hasAmbientOcclusion() {
    return hasAmbientOcclusion;
  }

  @Override
  public class_777 hasAmbientOcclusion(boolean hasAmbientOcclusion) {
    this.hasAmbientOcclusion = hasAmbientOcclusion;
    return (class_777) (Object) this;
  }
}
