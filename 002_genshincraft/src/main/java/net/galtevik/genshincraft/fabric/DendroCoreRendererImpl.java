package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.galtevik.genshincraft.fabric.interfaces.ITextureRenderTypeLookup;
import net.galtevik.genshincraft.fabric.obj.CompositeRenderable;
import net.galtevik.genshincraft.fabric.obj.ObjLoader;
import net.galtevik.genshincraft.fabric.obj.ObjModel;
import net.galtevik.genshincraft.fabric.obj.StandaloneGeometryBakingContext;
import net.galtevik.genshincraft.render.entity.shadow.DendroCoreRenderer;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;

public class DendroCoreRendererImpl extends DendroCoreRenderer {
	private static final class_2960 LOCATION = class_2960.method_60655("genshincraft", "models/entity/dendro_core.obj");
	private static final ObjModel DendroCoreModel = ObjLoader.INSTANCE.loadModel(new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
	private static final CompositeRenderable DendroCoreRenderable = DendroCoreModel.bakeRenderable(StandaloneGeometryBakingContext.create(LOCATION));

	public DendroCoreRendererImpl(class_5617.class_5618 context) {
		super(context);
	}

	private ITextureRenderTypeLookup getRenderTypeLookup() {
		return DendroCoreRenderer.CustomRenderType::create;
	}

	@Override
	public void method_3936(@NotNull DendroCore core, float yaw, float tickDelta, @NotNull class_4587 matrices, @NotNull class_4597 vertexConsumers, int light) {
		if (core.isHyperbloom()) {
			ParticlesRenderer.renders.add(new ParticlesRenderer.Hyperbloom(core, tickDelta));
		} else {
			matrices.method_22903();
			matrices.method_22905(2.5f, 2.5f, 2.5f);
			matrices.method_46416(0.0f, class_3532.method_15374((core.getAge() + tickDelta) / 10.0f + core.bobOffs) * 0.05f + 0.04f, 0.0f);
			matrices.method_22907(class_7833.field_40716.rotation(core.getSpin(tickDelta)));
			DendroCoreRenderable.render(matrices, vertexConsumers, getRenderTypeLookup(), light, class_4608.field_21444, tickDelta, CompositeRenderable.Transforms.EMPTY);
			matrices.method_22909();
		}
	}
}
