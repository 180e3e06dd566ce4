package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.PyroSlime;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Shadow-variant slime with only the shared body and no extra parts.
 */
public class PyroSlimeModel extends class_583<PyroSlime> {

    private final class_630 bb_main;

    public PyroSlimeModel() {
        class_630 modelPart = createBodyLayer().method_32109();
        // "bb_main" is the name SlimeModel.createBody registers; renaming it there breaks this
        // lookup.
        this.bb_main = modelPart.method_32086("bb_main");
    }

    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();

        SlimeModel.createBody(meshDefinition.method_32111());

        // 64x64 must match the texture the shared body UVs were laid out for.
        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(PyroSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrixStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        bb_main.method_22699(matrixStack, vertexConsumer, light, overlay, color);
    }
}
