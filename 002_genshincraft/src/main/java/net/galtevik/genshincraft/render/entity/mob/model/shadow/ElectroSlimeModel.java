/*
 * Builds the ElectroSlime model from the shared slime body with one extra piece nested inside it.
 * createBodyLayer first lets SlimeModel.createBody register "bb_main", then looks it up again to
 * add the extra child. The constructor keeps only bb_main, method_2828 draws it, and method_2819
 * does nothing.
 */
package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.ElectroSlime;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class ElectroSlimeModel extends class_583<ElectroSlime> {

    private final class_630 bb_main;

    public ElectroSlimeModel() {
        class_630 modelPart = createBodyLayer().method_32109();
        this.bb_main = modelPart.method_32086("bb_main");
    }

    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        class_5610 partDefinition = meshDefinition.method_32111();

        SlimeModel.createBody(partDefinition);

        // This lookup needs bb_main to exist already, which is why createBody runs first. cube_r1
        // is a 2×2×2 box on a 1×6×1 stem that pivots at (0, -10.5, -0.5) with a -0.4363 tilt. It
        // has no field of its own and is reached only as a child of bb_main.
        partDefinition.method_32116("bb_main").method_32117("cube_r1",
                class_5606.method_32108()
                        .method_32101(29, 33).method_32098(-1.0F, -7.5F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(-0.5F, -5.5F, -0.5F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -10.5F, -0.5F, -0.4363F, 0.0F, 0.0F));

        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(ElectroSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrixStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        bb_main.method_22699(matrixStack, vertexConsumer, light, overlay, color);
    }
}
