package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IRenderType;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Ids follow the order of RenderType.chunkBufferLayers() starting at 0; instances outside that list
 * keep id 0.
 */
@Mixin(RenderType.class)
public class RenderTypeMixin implements IRenderType {
  @Unique
  private int chunkLayerId;

  @Override
  public int getChunkLayerId() {
    return chunkLayerId;
  }

  static {
    int id = 0;
    for (RenderType renderType : RenderType.chunkBufferLayers()) {
      ((RenderTypeMixin)(Object) renderType).chunkLayerId = id++;
    }
  }
}
