/*
 * Builds the GeoSlime model from the shared slime body plus four small cubes nested in its
 * "bb_main" part. createBodyLayer registers the body first and then looks bb_main up again before
 * adding each cube. The constructor keeps only bb_main, which method_2828 draws, so the cubes have
 * no fields and are reached only through the body. method_2819 is empty, so the model is static.
 */
package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.GeoSlime;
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

public class GeoSlimeModel extends class_583<GeoSlime> {

    private final class_630 bb_main;

    public GeoSlimeModel() {
        class_630 modelPart = createBodyLayer().method_32109();
        this.bb_main = modelPart.method_32086("bb_main");
    }

    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        class_5610 partDefinition = meshDefinition.method_32111();

        SlimeModel.createBody(partDefinition);

        // All four cubes share the pivot (2, -10, -3) and differ only in their box and their third
        // rotation value. They form two pairs with opposite signs. cube_r1 and cube_r2 use ±0.2618
        // and 4-unit-tall boxes at z 3. cube_r3 and cube_r4 use ±0.48 and 5-unit-tall boxes at z
        // 0.
        partDefinition.method_32116("bb_main").method_32117("cube_r1",
                class_5606.method_32108().method_32101(0, 26)
                        .method_32098(-5.0F, -5.5F, 3.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)),
                class_5603.method_32091(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, -0.2618F));

        partDefinition.method_32116("bb_main").method_32117("cube_r2",
                class_5606.method_32108().method_32101(0, 26)
                        .method_32098(-0.5F, -4.0F, 3.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)),
                class_5603.method_32091(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, 0.2618F));

        partDefinition.method_32116("bb_main").method_32117("cube_r3",
                class_5606.method_32108().method_32101(0, 26)
                        .method_32098(-5.5F, -6.5F, 0.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)),
                class_5603.method_32091(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, -0.48F));

        partDefinition.method_32116("bb_main").method_32117("cube_r4",
                class_5606.method_32108().method_32101(0, 26)
                        .method_32098(0.0F, -5.0F, 0.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)),
                class_5603.method_32091(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, 0.48F));

        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    @Override
    public void method_2819(GeoSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void method_2828(class_4587 matrixStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        bb_main.method_22699(matrixStack, vertexConsumer, light, overlay, color);
    }
}
