/*
 * Each frame, draws the mod's entity overlays and particles under a projection rebuilt like the
 * world camera's. It also ticks those particles after every renderer tick. While the electro
 * musket is held with the use key down, it swaps vanilla view bobbing for a much smaller sway. The
 * render hook rebuilds the matrix from the current field of view and applies walk bob and the
 * spinning warp. It then installs the matrix and draws everything through one shared Render batch.
 * Finally it restores the saved projection so later drawing is unaffected.
 */
package net.galtevik.genshincraft.mixin.client;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.render.EntityOverlay;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
    @Shadow @Final
    Minecraft minecraft;
    @Shadow @Final
    private Camera mainCamera;
    @Shadow private int confusionAnimationTick;

    /**
     * Runs right after the main render target is bound for writing, so the overlay quads are drawn
     * into that target.
     */
    @Inject(method = "render(Lnet/minecraft/client/DeltaTracker;Z)V",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/pipeline/RenderTarget;bindWrite(Z)V", shift = At.Shift.AFTER)
    )
    private void render(DeltaTracker deltaTracker, boolean renderLevel, CallbackInfo ci) {
        Minecraft minecraft = this.minecraft;
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        // Nothing is drawn without a loaded level and player, or while the GUI is hidden.
        if (minecraft.level != null && minecraft.player != null) {
            if (!minecraft.options.hideGui) {
                LocalPlayer localPlayer = minecraft.player;
                // A new projection is built from the camera's field of view rather than reusing
                // the installed one, so the bob and warp below apply only to the overlay pass.
                Matrix4f matrix4f = this.getProjectionMatrix(this.getFov(this.mainCamera, partialTick, true));
                if (minecraft.options.bobView().get() && minecraft.getCameraEntity() instanceof Player) {
                    Player player = (Player) minecraft.getCameraEntity();
                    // f is the negated, interpolated walk distance: with walkDistO 1.0, walkDist
                    // 1.5 and partial tick 0.5, f = -(1.5 + 0.25) = -1.75.
                    float f = -(player.walkDist + (player.walkDist - player.walkDistO) * partialTick);
                    float g = Mth.lerp(partialTick, player.oBob, player.bob);
                    // Sways sideways by sin and dips down by |cos|, both scaled by the
                    // interpolated bob amount g; when g is 0 the matrix is unchanged.
                    matrix4f.translate(Mth.sin(f * Mth.PI) * g * 0.5F, -Math.abs(Mth.cos(f * Mth.PI) * g), 0.0F);
                    matrix4f.rotate(Axis.ZP.rotationDegrees(Mth.sin(f * Mth.PI) * g * 3.0F));
                    matrix4f.rotate(Axis.XP.rotationDegrees(Math.abs(Mth.cos(f * Mth.PI - 0.2F) * g) * 5.0F));
                }
                // Saves the installed projection so it can be restored after drawing.
                Matrix4f matrix4f2 = RenderSystem.getProjectionMatrix();
                float scale = minecraft.options.screenEffectScale().get().floatValue();
                // Spinning intensity is scaled by the square of the screen effect setting, so a
                // setting of 0.5 quarters it.
                float f = Mth.lerp(partialTick, localPlayer.oSpinningEffectIntensity, localPlayer.spinningEffectIntensity) * (scale * scale);
                if (f > 0.0F) {
                    // The warp turns 7 degrees per tick under the confusion effect and 20
                    // otherwise.
                    int i = localPlayer.hasEffect(MobEffects.CONFUSION) ? 7 : 20;
                    // h shrinks as f grows: f = 1 gives 5/6 - 0.04 ≈ 0.793, so x is stretched by
                    // 1/h² ≈ 1.59.
                    float h = 5.0F / (f * f + 5.0F) - f * 0.04F;
                    Axis axis = Axis.of(new Vector3f(0.0F, Mth.SQRT_OF_TWO / 2.0F, Mth.SQRT_OF_TWO / 2.0F));
                    // Rotating, stretching x, then rotating back by the same angle makes the
                    // stretch axis spin around the diagonal axis instead of staying fixed.
                    matrix4f.rotate(axis.rotationDegrees(((float)this.confusionAnimationTick + partialTick) * (float)i));
                    matrix4f.scale(1.0F / (h * h), 1.0F, 1.0F);
                    matrix4f.rotate(axis.rotationDegrees(-((float)this.confusionAnimationTick + partialTick) * (float)i));
                }
                RenderSystem.setProjectionMatrix(matrix4f, VertexSorting.DISTANCE_TO_ORIGIN);
                // One Render batch collects both overlay and particle quads and is drawn once.
                Render render = new Render();
                EntityOverlay.render(render, partialTick);
                ParticlesRenderer.render(render, partialTick);
                render.draw();
                // Restores the saved projection so the rest of the frame is not drawn with the
                // warped one.
                RenderSystem.setProjectionMatrix(matrix4f2, VertexSorting.DISTANCE_TO_ORIGIN);
            }
        }
    }

    @Inject(method = "tick()V", at = @At("RETURN"))
    private void tick(CallbackInfo ci) {
        // Iterates a snapshot copy, so the live renders collection can change while particles tick
        // without disturbing the loop.
        ImmutableList.copyOf(ParticlesRenderer.renders).forEach(ParticlesRenderer.Particle::tick);
    }

    /**
     * Runs at HEAD and can cancel, replacing vanilla bobbing entirely while the condition below
     * holds.
     */
    @Inject(method = "bobView(Lcom/mojang/blaze3d/vertex/PoseStack;F)V", at = @At("HEAD"), cancellable = true)
    private void bobView(PoseStack poseStack, float partialTicks, CallbackInfo ci) {
        // The assert only runs when assertions are enabled; otherwise a null player throws at the
        // next line.
        assert minecraft.player != null;
        if (minecraft.player.getMainHandItem().is(MiscItems.electro_musket) && minecraft.options.keyUse.isDown()) {
            if (minecraft.getCameraEntity() instanceof Player player) {
                float f = player.walkDist - player.walkDistO;
                float g = -(player.walkDist + f * partialTicks);
                // Uses the vanilla bob formulas but with the amplitude cut to a tenth, giving a
                // slight sway while aiming.
                float h = Mth.lerp(partialTicks, player.oBob, player.bob) * 0.1F;
                poseStack.translate(Mth.sin(g * Mth.PI) * h * 0.5F, -Math.abs(Mth.cos(g * Mth.PI) * h), 0.0F);
                poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(g * Mth.PI) * h * 3.0F));
                poseStack.mulPose(Axis.XP.rotationDegrees(Math.abs(Mth.cos(g * Mth.PI - 0.2F) * h) * 5.0F));
            }
            // Cancels even when the camera entity is not a player, so in that case there is no
            // bobbing at all.
            ci.cancel();
        }
    }

    @Shadow
    public abstract Matrix4f getProjectionMatrix(double fov);

    @Shadow
    protected abstract double getFov(Camera camera, float partialTicks, boolean b);
}
