/*
 * Draws the PyroSlime with its texture through class_927. It adds one layer via method_4046 that
 * draws the model a second time, but only while isFire() is true.
 */
package net.galtevik.genshincraft.render.entity.mob.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.PyroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.shadow.PyroSlimeModel;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_922;
import net.minecraft.class_927;

import org.jetbrains.annotations.NotNull;

public class PyroSlimeRenderer extends class_927<PyroSlime, PyroSlimeModel> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/pyro_slime.png");

    public PyroSlimeRenderer(class_5617.class_5618 context) {
        super(context, new PyroSlimeModel(), 0.5F);
        method_4046(new class_3887<>(this) {
            @Override
            public void method_4199(class_4587 poseStack, class_4597 bufferSource, int packedLight, PyroSlime slime, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                // The layer has no texture of its own, so texture here is the renderer's
                // pyro_slime image. It is drawn again into a class_1921.method_23026 buffer,
                // passing the light through and taking the overlay from class_922.method_23622
                // with 0.
                if (slime.isFire()) {
                    method_17165().method_60879(poseStack, bufferSource.getBuffer(class_1921.method_23026(texture)), packedLight, class_922.method_23622(slime, 0));
                }
            }
        });
    }

    @Override
    public @NotNull class_2960 method_3931(PyroSlime slime) {
        return texture;
    }
}
