/*
 * Draws the ElectroSlime with its base texture through class_927. It adds one layer via
 * method_4046 that draws the model a second time with the emissive texture, but only while
 * isCharge() is true.
 */
package net.galtevik.genshincraft.render.entity.mob.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.ElectroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.shadow.ElectroSlimeModel;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_922;
import net.minecraft.class_927;

import org.jetbrains.annotations.NotNull;

public class ElectroSlimeRenderer extends class_927<ElectroSlime, ElectroSlimeModel> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/electro_slime.png");

    public ElectroSlimeRenderer(class_5617.class_5618 context) {
        super(context, new ElectroSlimeModel(), 0.5F);
        method_4046(new class_3887<>(this) {
            // Inside the layer this field hides the outer texture, so the layer uses the emissive
            // image while method_3931 still returns the base one.
            private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/electro_slime_emissive.png");

            @Override
            public void method_4199(class_4587 poseStack, class_4597 bufferSource, int packedLight, ElectroSlime slime, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                if (slime.isCharge()) {
                    // Draws method_17165() again into a class_1921.method_23026 buffer, passing
                    // the packed light through and taking the overlay from class_922.method_23622
                    // with 0.
                    method_17165().method_60879(poseStack, bufferSource.getBuffer(class_1921.method_23026(texture)), packedLight, class_922.method_23622(slime, 0));
                }
            }
        });
    }

    @Override
    public @NotNull class_2960 method_3931(ElectroSlime slime) {
        return texture;
    }
}
