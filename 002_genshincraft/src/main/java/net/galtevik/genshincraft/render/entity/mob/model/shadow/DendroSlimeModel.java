/*
 * Builds the DendroSlime model from the shared slime body and three identical sprigs. Each sprig
 * is a group at the root holding a 1×3×1 stem and two nested cubes. The three differ only in the
 * pose of the group. The constructor fetches all four root children by name, and method_2828 draws
 * the three sprigs and then the body. method_2819 is empty, so nothing moves.
 */
package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.DendroSlime;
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

public class DendroSlimeModel extends class_583<DendroSlime> {

    private final class_630 leaves;
    private final class_630 leaves2;
    private final class_630 leaves3;
    private final class_630 bb_main;

    public DendroSlimeModel() {
        class_630 modelPart = createBodyLayer().method_32109();
        this.leaves = modelPart.method_32086("leaves");
        this.leaves2 = modelPart.method_32086("leaves2");
        this.leaves3 = modelPart.method_32086("leaves3");
        this.bb_main = modelPart.method_32086("bb_main");
    }

    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        class_5610 partDefinition = meshDefinition.method_32111();

        // The first sprig's pivot is at x -1.5. It shares y 13.0937 and z -2.9226 with the second
        // sprig and differs from it in x and in its rotation values.
        class_5610 leaves = partDefinition.method_32117("leaves",
                class_5606.method_32108().method_32101(15, 27)
                        .method_32098(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(-1.5F, 13.0937F, -2.9226F, 0.3771F, 0.5603F, 0.0662F));

        // The larger 3×5×1 cube pivots at y -7.5315 and is tilted 1.1781 on the first axis,
        // relative to its group. The same child pose is repeated unchanged in all three sprigs.
        leaves.method_32117("cube_r1", class_5606.method_32108()
                .method_32101(26, 34).method_32098(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        // The 1×3×1 cube pivots at y -4.0937, two units past the stem's edge at -2.0937, and is
        // tilted 0.4363. It is also identical in every sprig.
        leaves.method_32117("cube_r2", class_5606.method_32108()
                .method_32101(19, 29).method_32098(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // The second sprig sits at x 1.5, opposite the first sprig's -1.5. Its second rotation
        // value, -0.6225, has the opposite sign to the first sprig's 0.5603.
        class_5610 leaves2 = partDefinition.method_32117("leaves2",
                class_5606.method_32108().method_32101(15, 27)
                        .method_32098(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(1.5F, 13.0937F, -2.9226F, 0.3064F, -0.6225F, 0.0005F));

        leaves2.method_32117("cube_r3", class_5606.method_32108()
                .method_32101(26, 34).method_32098(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        leaves2.method_32117("cube_r4", class_5606.method_32108()
                .method_32101(19, 29).method_32098(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // The third sprig is at x 0.5 and lies exactly 5 units along z from the other two (2.0774
        // against -2.9226). Its first and third rotation values are much larger (-2.9273 and
        // 3.128).
        class_5610 partDefinition1 = partDefinition.method_32117("leaves3",
                class_5606.method_32108().method_32101(15, 27)
                        .method_32098(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.5F, 13.0937F, 2.0774F, -2.9273F, 0.1281F, 3.128F));

        partDefinition1.method_32117("cube_r5", class_5606.method_32108().method_32101(26, 34)
                .method_32098(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        partDefinition1.method_32117("cube_r6", class_5606.method_32108().method_32101(19, 29)
                .method_32098(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32091(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // The body is added after the sprigs as another child of the root. Because the sprigs are
        // not nested under bb_main, each one needs its own field and draw call.
        SlimeModel.createBody(meshDefinition.method_32111());

        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(DendroSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrixStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        leaves.method_22699(matrixStack, vertexConsumer, light, overlay, color);
        leaves2.method_22699(matrixStack, vertexConsumer, light, overlay, color);
        leaves3.method_22699(matrixStack, vertexConsumer, light, overlay, color);
        bb_main.method_22699(matrixStack, vertexConsumer, light, overlay, color);
    }
}
