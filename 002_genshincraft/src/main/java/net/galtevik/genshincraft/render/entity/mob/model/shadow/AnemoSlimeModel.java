/*
 * Builds the AnemoSlime model from the shared slime body plus a pair of wings. Both are registered
 * as children of the mesh root, and both use the same offset of (0, 24, 0). The constructor bakes
 * the layer and pulls out "wings" and "bb_main" by name. method_2828 then draws the two in that
 * order, and method_2819 does nothing, so the model never moves.
 */
package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.AnemoSlime;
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

public class AnemoSlimeModel extends class_583<AnemoSlime> {

    private final class_630 wings;
    private final class_630 bb_main;

    public AnemoSlimeModel() {
        class_630 modelPart = createBodyLayer().method_32109();
        this.wings = modelPart.method_32086("wings");
        this.bb_main = modelPart.method_32086("bb_main");
    }

    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        class_5610 partDefinition = meshDefinition.method_32111();

        // The wings are symmetric about x = 0. The back plates span x 5 to 9 and x -9 to -5. The
        // stepped rows in front of them sit at z -1.5 and grow from 3 to 5 units wide going from y
        // -11 to y -13. The right rows start at x 5 and the left rows end at x -5.
        partDefinition.method_32117("wings",
                class_5606.method_32108()
                        .method_32101(0, 29).method_32098(5.0F, -13.0F, -1.0F, 4.0F, 3.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 29).method_32096().method_32098(-9.0F, -13.0F, -1.0F, 4.0F, 3.0F, 1.0F, new class_5605(0.0F)).method_32106(false)
                        .method_32101(0, 31).method_32098(5.0F, -11.0F, -1.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 30).method_32098(5.0F, -12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 29).method_32098(5.0F, -13.0F, -1.5F, 5.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(28, 28).method_32098(-10.0F, -13.0F, -1.5F, 5.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(33, 41).method_32098(-9.0F, -12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 36).method_32098(-8.0F, -11.0F, -1.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 24.0F, 0.0F));

        SlimeModel.createBody(partDefinition);

        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(AnemoSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrixStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        // wings is a sibling of bb_main, not its child, so it needs its own draw call.
        wings.method_22699(matrixStack, vertexConsumer, light, overlay, color);
        bb_main.method_22699(matrixStack, vertexConsumer, light, overlay, color);
    }
}
