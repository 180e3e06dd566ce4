package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.fabric.interfaces.inject.IVertexConsumer;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds IVertexConsumer to class_4588; no methods are declared here.
 */
@Mixin(class_4588.class)
public interface VertexConsumerMixin extends IVertexConsumer {
}
