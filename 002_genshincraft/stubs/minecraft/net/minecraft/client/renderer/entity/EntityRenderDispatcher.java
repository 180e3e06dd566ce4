// Stand-in for Minecraft's EntityRenderDispatcher: only the members this project and the stand-in's level renderer call.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/**
 * Picks a renderer for each entity, keeps the camera orientation from prepare for renderers to
 * read, and rebuilds every renderer on each resource reload.
 */
public class EntityRenderDispatcher {
    /**
     * Both maps start empty, so before the first onResourceManagerReload any lookup returns null.
     */
    private Map<EntityType<?>, EntityRenderer<?>> renderers = ImmutableMap.of();
    private Map<String, EntityRenderer<? extends Player>> playerRenderers = ImmutableMap.of();
    private final ItemRenderer itemRenderer;
    /**
     * This stays the identity rotation until prepare is called.
     */
    private Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    // Players are drawn by the default (wide-armed) player renderer: the stand-in has no skins.
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Players are checked before the type lookup because createEntityRenderers gives
        // EntityType.PLAYER no entry unless a provider is registered for it.
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) this.playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) this.renderers.get(entity.getType());
    }

    public void prepare(Camera activeRenderInfo, @Nullable Entity entity) {
        // Only the camera's rotation is kept. ThrownItemRenderer reads it through
        // cameraOrientation to turn items toward the camera.
        this.cameraOrientation = activeRenderInfo.rotation();
    }

    public Quaternionf cameraOrientation() {
        return this.cameraOrientation;
    }

    public <E extends Entity> boolean shouldRender(E entity, Frustum frustum, double camX, double camY, double camZ) {
        return this.getRenderer(entity).shouldRender(entity, frustum, camX, camY, camZ);
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = this.getRenderer(entity);
        // The renderer's offset is added to the given position, so x 2.0 with offset x 0.5 draws
        // at 2.5. The push and pop keep this translation from carrying over to the next entity.
        Vec3 offset = renderer.getRenderOffset(entity, partialTicks);
        poseStack.pushPose();
        poseStack.translate(x + offset.x(), y + offset.y(), z + offset.z());
        renderer.render(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.popPose();
    }

    // The renderers are made when the resources are (re)loaded, from the providers registered by then.
    public void onResourceManagerReload(ResourceManager resourceManager) {
        // The context is rebuilt with nulls for the block dispatcher, item-in-hand renderer, model
        // set and font. Only the dispatcher and item renderer reach the renderers.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, this.itemRenderer, null, null, resourceManager, null, null);
        // Both maps are replaced whole. A provider registered after this reload takes effect only
        // at the next reload.
        this.playerRenderers = EntityRenderers.createPlayerRenderers(context);
        this.renderers = EntityRenderers.createEntityRenderers(context);
    }
}
