/*
 * Draws a dendro core entity on the client from an OBJ model that is loaded and baked once, when
 * the class is first used, and then shared by every core. A core in hyperbloom state is not drawn
 * here; it is queued for ParticlesRenderer instead. Otherwise the model is enlarged, bobbed up and
 * down over time and spun about the vertical axis. The render type for each texture comes from
 * DendroCoreRenderer.CustomRenderType.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.fabric.interfaces.ITextureRenderTypeLookup;
import net.galtevik.genshincraft.fabric.obj.CompositeRenderable;
import net.galtevik.genshincraft.fabric.obj.ObjLoader;
import net.galtevik.genshincraft.fabric.obj.ObjModel;
import net.galtevik.genshincraft.fabric.obj.StandaloneGeometryBakingContext;
import net.galtevik.genshincraft.render.entity.DendroCoreRenderer;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.math.Axis;

import org.jetbrains.annotations.NotNull;

public class DendroCoreRendererImpl extends DendroCoreRenderer {
	private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("genshincraft", "models/entity/dendro_core.obj");
	/**
	 * Static fields, so loading and baking run once for the class, not once per entity or per
	 * frame.
	 */
	private static final ObjModel DendroCoreModel = ObjLoader.INSTANCE.loadModel(new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
	private static final CompositeRenderable DendroCoreRenderable = DendroCoreModel.bakeRenderable(StandaloneGeometryBakingContext.create(LOCATION));

	public DendroCoreRendererImpl(EntityRendererProvider.Context context) {
		super(context);
	}

	private ITextureRenderTypeLookup getRenderTypeLookup() {
		return DendroCoreRenderer.CustomRenderType::create;
	}

	@Override
	public void render(@NotNull DendroCore core, float yaw, float tickDelta, @NotNull PoseStack matrices, @NotNull MultiBufferSource vertexConsumers, int light) {
		// Hyperbloom cores are added to a shared render list and drawn by ParticlesRenderer, not
		// through the model path below.
		if (core.isHyperbloom()) {
			ParticlesRenderer.renders.add(new ParticlesRenderer.Hyperbloom(core, tickDelta));
		} else {
			// The push and the matching pop keep this core's scale, lift and spin from leaking
			// into whatever is drawn next.
			matrices.pushPose();
			matrices.scale(2.5f, 2.5f, 2.5f);
			// The bob runs at a quarter of the tick-based rate divided by ten, so a full cycle
			// takes 20π, about 63 ticks. bobOffs shifts each core's phase. The lift swings between
			// -0.01 and 0.09 in scaled units, which is -0.025 to 0.225 blocks after the 2.5 scale.
			matrices.translate(0.0f, Mth.sin((core.getAge() + tickDelta) / 10.0f + core.bobOffs) * 0.05f + 0.04f, 0.0f);
			matrices.mulPose(Axis.YP.rotation(core.getSpin(tickDelta)));
			DendroCoreRenderable.render(matrices, vertexConsumers, getRenderTypeLookup(), light, OverlayTexture.NO_OVERLAY, tickDelta, CompositeRenderable.Transforms.EMPTY);
			matrices.popPose();
		}
	}
}
