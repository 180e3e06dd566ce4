package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.entity.shadow.Guoba;
import net.galtevik.genshincraft.fabric.obj.CompositeRenderable;
import net.galtevik.genshincraft.fabric.obj.ObjLoader;
import net.galtevik.genshincraft.fabric.obj.ObjModel;
import net.galtevik.genshincraft.fabric.obj.StandaloneGeometryBakingContext;
import net.galtevik.genshincraft.render.entity.shadow.GuobaRenderer;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;

/**
 * Guoba renderer that draws a baked OBJ model. The model is loaded and baked once per class, when
 * the class initializes, and shared by all instances.
 */
public class GuobaRendererImpl extends GuobaRenderer {
    private static final class_2960 LOCATION = class_2960.method_60655("genshincraft","models/entity/guoba.obj");
    private static final ObjModel model = ObjLoader.INSTANCE.loadModel(
            new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
    private static final CompositeRenderable renderable = model.bakeRenderable(
            StandaloneGeometryBakingContext.create(LOCATION));
    public GuobaRendererImpl(class_5617.class_5618 ctx) {
        super(ctx);
    }
    @Override
    public void method_3936(@NotNull Guoba entity, float yaw, float tickDelta, class_4587 matrices, @NotNull class_4597 vertexConsumers, int light) {
        // Push and pop enclose the scale and rotation so they do not leak into later entities
        // drawn with the same stack.
        matrices.method_22903();
        matrices.method_22905(1.5F,1.5F,1.5F);
        // Scaling is applied before the yaw rotation, and the model is drawn at 1.5 times its size
        // in every axis.
        matrices.method_22907(class_7833.field_40715.rotationDegrees(yaw));
        // Drawn with class_1921::method_23576 as the render type, the given light, and
        // class_4608.field_21444 as the overlay, with no extra transforms.
        renderable.render(matrices,vertexConsumers,class_1921::method_23576,light,class_4608.field_21444,tickDelta,CompositeRenderable.Transforms.EMPTY);
        matrices.method_22909();
    }
}
