package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IRenderType;
import net.minecraft.class_1921;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Ids follow the order of class_1921.method_22720() starting at 0; instances outside that list
 * keep id 0.
 */
@Mixin(class_1921.class)
public class RenderTypeMixin implements IRenderType {
  @Unique
  private int chunkLayerId;

  @Override
  public int getChunkLayerId() {
    return chunkLayerId;
  }

  static {
    int id = 0;
    for (class_1921 renderType : class_1921.method_22720()) {
      ((RenderTypeMixin)(Object) renderType).chunkLayerId = id++;
    }
  }
}
