/*
 * Draws the pyronado model at full brightness, spun by an angle that the entity computes for the
 * current partial tick. Culling is turned off.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.entity.shadow.PyronadoEntity;
import net.galtevik.genshincraft.render.entity.model.shadow.PyronadoModel;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;

public class PyronadoRenderer extends class_897<PyronadoEntity> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/pyronado.png");
    private final PyronadoModel model = new PyronadoModel();

    public PyronadoRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(PyronadoEntity entity, class_4604 camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void method_3936(@NotNull PyronadoEntity pyronado, float yaw, float partialTicks, @NotNull class_4587 poseStack, @NotNull class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        // Flips x and y. The rotation and offset that follow act in this flipped frame.
        poseStack.method_22905(-1, -1, 1);
        // renderTick's result goes to rotation, which takes radians, not degrees.
        poseStack.method_22907(class_7833.field_40715.rotation(pyronado.renderTick(partialTicks)));
        // Because y is flipped, this local -1.501 lifts the model about 1.501 blocks above the
        // entity's origin.
        poseStack.method_46416(0, -1.501f, 0);
        model.method_2828(poseStack, buffer.getBuffer(class_1921.method_23576(texture)), 15728880, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();
    }

    @Override
    public @NotNull class_2960 method_3931(@NotNull PyronadoEntity pyronadoEntity) {
        return texture;
    }
}
