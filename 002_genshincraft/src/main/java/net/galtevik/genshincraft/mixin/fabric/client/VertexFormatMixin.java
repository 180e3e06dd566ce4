/*
 * Exposes VertexFormat's private per-element offset table through IVertexFormat, reading one entry
 * by index.
 */
package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VertexFormat.class)
public abstract class VertexFormatMixin implements IVertexFormat {
  /**
   * Shadowed as final, so it is only read here.
   */
  @Shadow
  @Final
  private int[] offsetsByElement;

  /**
   * An index outside offsetsByElement throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public int getOffset(int index) {
    return offsetsByElement[index];
  }
}
