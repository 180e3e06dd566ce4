package net.galtevik.genshincraft.fabric.interfaces.inject;

/**
 * Added to VertexConsumer by VertexConsumerMixin.
 */
public interface IVertexConsumer {
}
