package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IVertexFormat;
import net.minecraft.class_293;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_293.class)
public abstract class VertexFormatMixin implements IVertexFormat {
  @Shadow
  @Final
  private int[] field_52102;

  /**
   * An index outside field_52102 throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public int getOffset(int index) {
    return field_52102[index];
  }
}
