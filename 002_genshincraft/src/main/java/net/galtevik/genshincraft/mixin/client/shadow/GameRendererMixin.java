/*
 * Hooks the target's render, tick and bobView. Right after the render target is bound for writing,
 * render builds its own projection: view bob, then a stretch driven by a tick counter. It installs
 * that projection, draws EntityOverlay and ParticlesRenderer into one shared Render batch, and
 * restores the previous projection. tick advances every ParticlesRenderer particle once per game
 * tick. bobView is replaced by a weaker bob while an electro_musket is returned by method_6047 and
 * key field_1904 is down.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.galtevik.genshincraft.render.shadow.EntityOverlay;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_8251;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Shadow @Final class_310 field_4015;
    /**
     * Camera passed to method_3196 when the custom projection is built.
     */
    @Final
    @Shadow private class_4184 field_18765;
    /**
     * Counter added to the partial tick to turn the stretch axis a little further each frame.
     */
    @Shadow private int field_47130;

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/pipeline/RenderTarget;bindWrite(Z)V", shift = At.Shift.AFTER))
    private void render(class_9779 deltaTracker, boolean renderLevel, CallbackInfo info) {
        class_310 mc = this.field_4015;
        // Fraction between ticks, used by every interpolation below.
        float partial = deltaTracker.method_60637(true);
        // Nothing is drawn unless both a level and a local player exist.
        if (mc.field_1687 != null && mc.field_1724 != null) {
            if (!mc.field_1690.field_1842) {
                class_746 player = mc.field_1724;
                // Projection built from method_3196's value for this camera and partial tick; the
                // steps below modify this matrix in place.
                Matrix4f matrix4f = this.method_22973(this.method_3196(this.field_18765, partial, true));
                if (mc.field_1690.method_42448().method_41753() && (mc.method_1560() instanceof class_1657 camera)) {
                    // Same bob as bobView but applied to the projection; with bob 0 the
                    // translation is zero and both rotations are zero degrees.
                    float walkDist = -(camera.field_5973 + (camera.field_5973 - camera.field_6039) * partial);
                    float bob = class_3532.method_16439(partial, camera.field_7505, camera.field_7483);
                    matrix4f.translate(class_3532.method_15374(walkDist * 3.1415927F) * bob * 0.5f, -Math.abs(class_3532.method_15362(walkDist * 3.1415927F) * bob), 0.0f);
                    matrix4f.rotate(class_7833.field_40718.rotationDegrees(class_3532.method_15374(walkDist * 3.1415927F) * bob * 3.0f));
                    matrix4f.rotate(class_7833.field_40714.rotationDegrees(Math.abs(class_3532.method_15362(walkDist * 3.1415927F - 0.2f) * bob) * 5.0f));
                }

                // Current projection, saved so it can be restored after the custom draw.
                Matrix4f matrix4f1 = RenderSystem.getProjectionMatrix();
                float f = this.field_4015.field_1690.method_42453().method_41753().floatValue();
                // Interpolated player value scaled by the square of option f; e.g. f 0.5 and a
                // value of 1 give g 0.25.
                float g = class_3532.method_16439(partial, player.field_44912, player.field_44911) * (f * f);
                if (g > 0.0F) {
                    // Degrees per tick the stretch axis turns: 7 while effect field_5916 is
                    // active, otherwise 20.
                    int i = player.method_6059(class_1294.field_5916) ? 7 : 20;
                    // Example: g 1 gives h = 5/6 − 0.04 ≈ 0.793, so x is scaled by 1/h² ≈ 1.59; g
                    // 0.25 gives h ≈ 0.978 and a scale of about 1.05.
                    float h = 5.0F / (g * g + 5.0F) - g * 0.04F;
                    class_7833 vec3f = class_7833.method_46356(new Vector3f(0.0F, class_3532.field_15724 / 2.0F, class_3532.field_15724 / 2.0F));
                    // Rotate, scale x, rotate back: the stretch lies along an axis that turns with
                    // field_47130 + partial instead of along fixed x.
                    matrix4f.rotate(vec3f.rotationDegrees(((float)this.field_47130 + partial) * i));
                    matrix4f.scale(1.0F / (h * h), 1.0F, 1.0F);
                    matrix4f.rotate(vec3f.rotationDegrees(-((float)this.field_47130 + partial) * i));
                }

                RenderSystem.setProjectionMatrix(matrix4f, class_8251.field_43360);
                // One batch collects both overlays and particles and is drawn once by draw().
                Render render = new Render();
                EntityOverlay.render(render, partial);
                ParticlesRenderer.render(render, partial);
                render.draw();
                // Restores the saved projection so the rest of the frame renders with the game's
                // own matrix.
                RenderSystem.setProjectionMatrix(matrix4f1, class_8251.field_43360);
            }
        }
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(CallbackInfo info) {
        // Iterates over a snapshot, so changes to renders made while a particle ticks do not
        // affect this pass; ImmutableList.copyOf throws on null entries.
        ImmutableList.copyOf(ParticlesRenderer.renders).forEach(ParticlesRenderer.Particle::tick);
    }

    @Shadow
    protected abstract double method_3196(class_4184 camera, float f, boolean bl);

    @Shadow
    public abstract Matrix4f method_22973(double d);

    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void bobView(class_4587 poseStack, float partialTick, CallbackInfo info) {
        // Assertions are normally disabled at runtime; the condition below reads field_1724
        // directly.
        assert this.field_4015.field_1724 != null;
        if (this.field_4015.field_1724.method_6047().method_31574(MiscItems.electro_musket) && this.field_4015.field_1690.field_1904.method_1434()) {
            if (this.field_4015.method_1560() instanceof class_1657 player) {
                float f = player.field_5973 - player.field_6039;
                float g = -(player.field_5973 + f * partialTick);
                // Bob amount cut to a tenth; otherwise it is the same motion as the projection bob
                // in render.
                float h = class_3532.method_16439(partialTick, player.field_7505, player.field_7483) * 0.1f;
                poseStack.method_46416(class_3532.method_15374(g * 3.1415927F) * h * 0.5f, -Math.abs(class_3532.method_15362(g * 3.1415927F) * h), 0.0f);
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(g * 3.1415927F) * h * 3.0f));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(class_3532.method_15362(g * 3.1415927F - 0.2f) * h) * 5.0f));
            }
            // Cancels even when the camera entity is not a player, and in that case no bob is
            // applied at all.
            info.cancel();
        }
    }
}
