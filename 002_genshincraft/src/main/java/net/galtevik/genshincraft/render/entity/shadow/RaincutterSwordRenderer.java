/*
 * Draws the raincutter sword model at full brightness. When the sword has an owner, it is drawn at
 * the owner's interpolated position, plus the offset the owner's renderer applies, instead of at
 * the sword's own position. The model is animated from the sword's age plus the partial tick, then
 * turned half a turn and drawn.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.entity.shadow.RaincutterSword;
import net.galtevik.genshincraft.render.entity.model.shadow.RaincutterSwordModel;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;

public class RaincutterSwordRenderer extends class_897<RaincutterSword> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/raincutter.png");
    private final RaincutterSwordModel model = new RaincutterSwordModel();

    public RaincutterSwordRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(@NotNull RaincutterSword sword, float yaw, float partialTicks, @NotNull class_4587 poseStack, @NotNull class_4597 buffer, int packedLight) {
        if (sword.getOwner() != null) {
            class_1657 player = sword.getOwner();
            // Camera position. Subtracting it later turns the owner's world position into the
            // camera-relative coordinates that the pose stack works in.
            class_243 vec3 = class_310.method_1551().field_1773.method_19418().method_19326();
            // Offset that the owner's renderer applies for this partial tick, added so the sword
            // follows where the owner is actually drawn.
            class_243 vec31 = class_310.method_1551().method_1561().method_3953(player).method_23169(player, partialTicks);
            double x = class_3532.method_16436(partialTicks, player.field_6038, player.method_23317()) + vec31.method_10216();
            double y = class_3532.method_16436(partialTicks, player.field_5971, player.method_23318()) + vec31.method_10214();
            double z = class_3532.method_16436(partialTicks, player.field_5989, player.method_23321()) + vec31.method_10215();
            // re-anchor the pose from the sword's position to the owner's interpolated position
            poseStack.method_22909();
            poseStack.method_22903();
            poseStack.method_22904(x - vec3.field_1352, y - vec3.field_1351, z - vec3.field_1350);
        }
        // The age passed is tickCount plus partialTicks. For example, 40 ticks and 0.25 gives
        // 40.25, so the animation moves smoothly between ticks.
        model.method_2819(sword, 0, 0, sword.field_6012 + partialTicks, 0, 0);
        poseStack.method_22903();
        // A half turn of π radians, then a shift of 2 units down in the turned frame.
        poseStack.method_22907(class_7833.field_40717.rotation(3.1415927f));
        poseStack.method_46416(0, -2, 0);
        model.method_2828(poseStack, buffer.getBuffer(class_1921.method_23576(texture)), 15728880, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();
    }

    @Override
    public @NotNull class_2960 method_3931(@NotNull RaincutterSword raincutterSword) {
        return texture;
    }
}
