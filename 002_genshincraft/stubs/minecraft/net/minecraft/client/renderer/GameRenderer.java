// Stand-in for Minecraft's GameRenderer: only the members this project and the start call; it draws a frame (the level's entities, then the HUD and the screen) and picks what the crosshair is on.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Holds one Camera and the held-item renderer for its whole life; tick() runs once per game tick,
 * while render() runs once per frame and calls renderLevel(), which finds the crosshair target
 * again before the entities are drawn.
 */
public class GameRenderer {
    // Shaders are only loaded by the real game; here they stay null.
    @Nullable
    private static ShaderInstance positionColorShader;
    @Nullable
    private static ShaderInstance positionTexShader;
    @Nullable
    private static ShaderInstance positionTexColorShader;
    @Nullable
    private static ShaderInstance particleShader;
    @Nullable
    private static ShaderInstance rendertypeEntityShadowShader;
    @Nullable
    private static ShaderInstance rendertypeEntityTranslucentEmissiveShader;
    @Nullable
    private static ShaderInstance rendertypeGuiShader;
    final Minecraft minecraft;
    private final ItemInHandRenderer itemInHandRenderer;
    private final RenderBuffers renderBuffers;
    // Twelve chunks, the default render distance.
    private final float renderDistance = 192.0F;
    private int confusionAnimationTick;
    /**
     * The same Camera is set up again on each renderLevel() call and handed out by
     * getMainCamera(), so anything that reads it between frames sees the last frame's view.
     */
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager, RenderBuffers renderBuffers) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = itemInHandRenderer;
        this.renderBuffers = renderBuffers;
    }

    /**
     * Advances the held-item animation by one step; ItemInHandRenderer.tick() reads
     * minecraft.player, so this must only run while a player exists.
     */
    public void tick() {
        this.itemInHandRenderer.tick();
        this.confusionAnimationTick++;
    }

    private void bobView(PoseStack poseStack, float partialTicks) {
    }

    // The default field of view: the stand-in has no FOV option and no modifiers.
    private double getFov(Camera activeRenderInfo, float partialTicks, boolean useFOVSetting) {
        return 70.0;
    }

    /**
     * The field of view comes in degrees and is turned into radians; the aspect is window width
     * over height, the near plane is 0.05 and the far plane is 192 × 4 = 768 blocks. With the 70
     * from getFov() and an 854 × 480 window, this gives about 1.222 radians and an aspect of about
     * 1.779.
     */
    public Matrix4f getProjectionMatrix(double fov) {
        Window window = this.minecraft.getWindow();
        return new Matrix4f().perspective((float) (fov * (float) (Math.PI / 180.0)), (float) window.getWidth() / (float) window.getHeight(), 0.05F, this.renderDistance * 4.0F);
    }

    // What the crosshair is on: the nearest block or entity within reach along the view.
    public void pick(float partialTicks) {
        Entity entity = this.minecraft.getCameraEntity();
        // Without a camera entity, a level or a player, the previous hitResult and
        // crosshairPickEntity are left as they were.
        if (entity != null && this.minecraft.level != null && this.minecraft.player != null) {
            HitResult hitResult = this.pick(entity, this.minecraft.player.blockInteractionRange(), this.minecraft.player.entityInteractionRange(), partialTicks);
            this.minecraft.hitResult = hitResult;
            // Only an entity hit sets crosshairPickEntity; a block hit or a miss clears it to
            // null.
            this.minecraft.crosshairPickEntity = hitResult instanceof EntityHitResult entityHitResult ? entityHitResult.getEntity() : null;
        }
    }

    /**
     * The ray first runs against blocks to the larger of the two reaches, and a block hit then
     * shortens the entity search to that block's distance. For example, with a block reach of 4.5
     * and an entity reach of 3, a block hit 2 away cuts range to 2 and rangeSqr to 4, so entities
     * behind that block are never found.
     */
    private HitResult pick(Entity entity, double blockInteractionRange, double entityInteractionRange, float partialTick) {
        double range = Math.max(blockInteractionRange, entityInteractionRange);
        double rangeSqr = range * range;
        Vec3 eye = entity.getEyePosition();
        HitResult hitResult = entity.pick(range, partialTick, false);
        // On a miss, range keeps the full reach, and this squared distance to the miss location is
        // still the bound that an entity hit must beat below.
        double blockDistanceSqr = hitResult.getLocation().distanceToSqr(eye);
        if (hitResult.getType() != HitResult.Type.MISS) {
            rangeSqr = blockDistanceSqr;
            range = Math.sqrt(blockDistanceSqr);
        }
        Vec3 view = entity.getViewVector(partialTick);
        Vec3 end = eye.add(view.x * range, view.y * range, view.z * range);
        // The search box is the entity's own box swept along the view by range and grown by one
        // block on every side, so targets whose boxes only graze the ray are still tested.
        AABB area = entity.getBoundingBox().expandTowards(view.scale(range)).inflate(1.0, 1.0, 1.0);
        // Spectators and entities that are not pickable are skipped, and rangeSqr caps how far
        // away an entity hit may lie.
        EntityHitResult entityHitResult = ProjectileUtil.getEntityHitResult(entity, eye, end, area, target -> !target.isSpectator() && target.isPickable(), rangeSqr);
        // The entity wins only when it is strictly nearer than the block result, and each winner
        // is checked against its own reach. With an entity reach of 3, an entity 3.5 away that
        // beats a miss at 4.5 is turned into a miss by filterHitResult.
        return entityHitResult != null && entityHitResult.getLocation().distanceToSqr(eye) < blockDistanceSqr
                ? filterHitResult(entityHitResult, eye, entityInteractionRange)
                : filterHitResult(hitResult, eye, blockInteractionRange);
    }

    /**
     * A result that is not within interactionRange of pos becomes a block miss at the same
     * location, so the caller sees type MISS instead of a target beyond reach; a result inside the
     * range is returned unchanged.
     */
    private static HitResult filterHitResult(HitResult hitResult, Vec3 pos, double interactionRange) {
        Vec3 location = hitResult.getLocation();
        if (!location.closerThan(pos, interactionRange)) {
            // The face of the miss is the axis direction nearest to the offset from pos to the
            // hit; for example, an offset of (0.5, 4, 0.2) gives UP.
            Direction direction = Direction.getNearest(location.x - pos.x, location.y - pos.y, location.z - pos.z);
            return BlockHitResult.miss(location, direction, BlockPos.containing(location.x, location.y, location.z));
        }
        return hitResult;
    }

    // The level (entities), then the HUD, then the open screen. The level and GUI are drawn into the
    // main target, which is bound for writing first. The stand-in keeps what each of them draws
    // under its name; an error in one is kept there (in place of the game's crash report) and the
    // frame goes on.
    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        Window window = this.minecraft.getWindow();
        // Mouse positions arrive in screen pixels and are scaled to GUI units; for example, x =
        // 960 on a 1920-pixel screen whose GUI-scaled width is 480 gives 240.
        int mouseX = (int) (this.minecraft.mouseHandler.xpos() * (double) window.getGuiScaledWidth() / (double) window.getScreenWidth());
        int mouseY = (int) (this.minecraft.mouseHandler.ypos() * (double) window.getGuiScaledHeight() / (double) window.getScreenHeight());
        if (renderLevel && this.minecraft.level != null) {
            this.renderLevel(deltaTracker);
            // The mod's overlays of the level (entity health, elements and effects, floating
            // numbers) are drawn right after this call.
            String drawer = RenderSystem.setDrawer("level overlays");
            // setDrawer hands back the name that was set before, and that name is restored after
            // the catch, so an error here cannot leave later output filed under this name.
            try {
                this.minecraft.getMainRenderTarget().bindWrite(true);
            } catch (RuntimeException | LinkageError e) {
                RenderSystem.drawn("error " + e);
            }
            RenderSystem.setDrawer(drawer);
        }
        // The HUD and the screen share this GuiGraphics and the renderer's single buffer source.
        GuiGraphics guiGraphics = new GuiGraphics(this.minecraft, this.renderBuffers.bufferSource());
        // The HUD needs a level, but a screen such as a menu is still drawn below without one.
        if (renderLevel && this.minecraft.level != null) {
            this.minecraft.gui.render(guiGraphics, deltaTracker);
        }
        if (this.minecraft.screen != null) {
            String drawer = RenderSystem.setDrawer("screen " + this.minecraft.screen.getClass().getSimpleName());
            try {
                this.minecraft.screen.renderWithTooltip(guiGraphics, mouseX, mouseY, deltaTracker.getGameTimeDeltaTicks());
                // Flushing inside the try files whatever is pending at that point under the
                // screen's name; the flush at the end catches what remains when there is no screen
                // or the screen failed.
                guiGraphics.flush();
            } catch (RuntimeException | LinkageError e) {
                RenderSystem.drawn("error " + e);
            }
            RenderSystem.setDrawer(drawer);
        }
        guiGraphics.flush();
    }

    public void renderLevel(DeltaTracker deltaTracker) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        if (this.minecraft.getCameraEntity() == null) {
            // Falls back to the player, so that pick() and the camera have an entity to follow.
            this.minecraft.setCameraEntity(this.minecraft.player);
        }
        // Picking comes first because prepare() below is handed the crosshairPickEntity that it
        // sets.
        this.pick(partialTick);
        Matrix4f projection = this.getProjectionMatrix(this.getFov(this.mainCamera, partialTick, true));
        // The camera is detached exactly when the camera type is not first person, and it must be
        // set up before the frustum below reads its rotation and position.
        this.mainCamera.setup(this.minecraft.level, this.minecraft.getCameraEntity(), !this.minecraft.options.getCameraType().isFirstPerson(), this.minecraft.options.getCameraType().isMirrored(), partialTick);
        this.minecraft.getEntityRenderDispatcher().prepare(this.mainCamera, this.minecraft.crosshairPickEntity);
        // The conjugate of the camera rotation (its inverse, for a unit quaternion) turns world
        // directions into view directions; writing it into a new Quaternionf leaves the camera's
        // own rotation untouched.
        Matrix4f frustum = new Matrix4f().rotation(this.mainCamera.rotation().conjugate(new Quaternionf()));
        this.minecraft.levelRenderer.prepareCullFrustum(this.mainCamera.getPosition(), frustum, projection);
        this.minecraft.levelRenderer.renderLevel(deltaTracker, this.mainCamera);
        // Drawn last so that the held items lie over the level.
        this.renderItemInHand(partialTick);
    }

    // The held items, drawn over the level in first person (in third person the player's renderer
    // draws the player).
    private void renderItemInHand(float partialTicks) {
        // A hidden GUI hides the hands too.
        if (!this.minecraft.options.hideGui && this.minecraft.options.getCameraType().isFirstPerson() && this.minecraft.player != null) {
            // A new PoseStack starts from the identity transform on every frame.
            this.itemInHandRenderer.renderHandsWithItems(partialTicks, new PoseStack(), this.renderBuffers.bufferSource(), this.minecraft.player, LightTexture.FULL_BRIGHT);
        }
    }

    public Camera getMainCamera() {
        return this.mainCamera;
    }

    /**
     * The shader shards in RenderStateShard read these getters through method references, so each
     * lookup sees the field's current value.
     */
    @Nullable
    public static ShaderInstance getPositionColorShader() {
        return positionColorShader;
    }

    @Nullable
    public static ShaderInstance getPositionTexShader() {
        return positionTexShader;
    }

    @Nullable
    public static ShaderInstance getPositionTexColorShader() {
        return positionTexColorShader;
    }

    @Nullable
    public static ShaderInstance getParticleShader() {
        return particleShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeEntityShadowShader() {
        return rendertypeEntityShadowShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeEntityTranslucentEmissiveShader() {
        return rendertypeEntityTranslucentEmissiveShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeGuiShader() {
        return rendertypeGuiShader;
    }
}
