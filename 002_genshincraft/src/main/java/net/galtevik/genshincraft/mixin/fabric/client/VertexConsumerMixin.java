package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds IVertexConsumer to VertexConsumer; no methods are declared here.
 */
@Mixin(VertexConsumer.class)
public interface VertexConsumerMixin extends IVertexConsumer {
}
