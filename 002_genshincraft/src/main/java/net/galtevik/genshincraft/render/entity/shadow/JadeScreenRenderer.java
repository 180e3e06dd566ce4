/*
 * Draws the jade screen entity by giving its model the texture and the buffer source, after
 * scaling the pose five times in every direction and turning it by the yaw the method receives.
 * The pose changes are pushed before the draw and popped after it, so they do not carry over to
 * later draws. The same texture location is also returned as the entity's texture.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.entity.shadow.JadeScreenEntity;
import net.galtevik.genshincraft.render.entity.model.shadow.JadeScreenModel;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;

public class JadeScreenRenderer extends class_897<JadeScreenEntity> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/jade_screen.png");
    private final JadeScreenModel model = new JadeScreenModel();

    public JadeScreenRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(JadeScreenEntity jadeScreen, float yRot, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        // Scaling comes before the rotation and both act in the model's local frame, so one model
        // unit covers 5 blocks.
        poseStack.method_22905(5, 5, 5);
        poseStack.method_22907(class_7833.field_40715.rotationDegrees(yRot));
        // full-bright light, no overlay, opaque white tint
        model.renderToBuffer(poseStack, buffer, texture, 15728880, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();
    }

    @Override
    public @NotNull class_2960 method_3931(JadeScreenEntity entity) {
        return texture;
    }
}
