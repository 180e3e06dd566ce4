/*
 * Draws a thrown quantum axe as the quantum axe item, using the item renderer taken from the
 * context. The item is turned by the entity's interpolated rotations and scaled up by 1.5. Unlike
 * the other renderers here, it uses the light value passed in rather than full brightness.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.entity.shadow.ThrownQuantumAxe;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

import org.jetbrains.annotations.NotNull;

public class ThrownQuantumAxeRenderer extends class_897<ThrownQuantumAxe> {
    private final class_918 itemRenderer;
    /**
     * One stack per renderer, created once and reused for every draw.
     */
    private final class_1799 item = new class_1799(MiscItems.quantum_axe);

    public ThrownQuantumAxeRenderer(class_5617.class_5618 context) {
        super(context);
        this.itemRenderer = context.method_32168();
    }

    @Override
    public void method_3936(ThrownQuantumAxe entity, float yaw, float tickDelta, class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        // The order matters: a fixed 180-degree turn, then the first interpolated rotation minus
        // 180, then the second interpolated rotation. Each is applied in the frame the previous
        // one leaves.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(180));
        poseStack.method_22907(class_7833.field_40715.rotationDegrees(class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()) - 180));
        poseStack.method_22907(class_7833.field_40713.rotationDegrees(class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455())));
        // Scaling comes before the translate, so the -0.5 offset moves 0.75 blocks in the rotated
        // frame.
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        poseStack.method_22904(0, -0.5, 0);
        itemRenderer.method_23178(item, class_811.field_4323, packedLight, class_4608.field_21444, poseStack, buffer, entity.method_37908(), entity.method_5628());
        poseStack.method_22909();
    }

    @Override
    public @NotNull class_2960 method_3931(ThrownQuantumAxe entity) {
        return class_2960.method_60656("");
    }
}
