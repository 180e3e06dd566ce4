// Stand-in for Minecraft's EntityRendererProvider: only the members this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

/**
 * A factory that turns a context into a renderer. EntityRenderers calls it once per registered
 * type on each reload.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context context);

    /**
     * Holds what renderers need while they are being built.
     */
    public static class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;

        /**
         * Only the dispatcher and item renderer are stored. The other five arguments are accepted
         * and dropped, so nulls passed for them are never read.
         */
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher, ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
        }

        /**
         * EntityRenderer stores this in its constructor, and subclasses use it to read the camera
         * orientation.
         */
        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return this.entityRenderDispatcher;
        }

        /**
         * ThrownItemRenderer takes this to draw its entity's item.
         */
        public ItemRenderer getItemRenderer() {
            return this.itemRenderer;
        }
    }
}
