package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.galtevik.genshincraft.entity.ColorLight;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Draws a lightning bolt in the entity's colour: a jagged column of four nested translucent tubes,
 * whose shape comes from the entity's seed.
 */
public class ColorLightRenderer extends EntityRenderer<ColorLight> {
    /**
     * Corners of a unit square in order around the bolt; each neighbouring pair gives one side of a
     * tube. The order keeps every side facing outward.
     */
    private static final float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};

    public ColorLightRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ColorLight entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The same seed gives the same shape on every frame of one flash; a re-flash picks a new
        // seed and so a new shape.
        RandomSource random = RandomSource.create(entity.seed);
        // Nine points bound eight segments; index 0 stays 0, so the bolt starts at the entity's
        // origin.
        float[] xs = new float[9];
        float[] zs = new float[9];
        // Eight 16-block segments upward from the entity, each shifted up to 5 blocks sideways.
        for (int i = 1; i < 9; i++) {
            // nextInt(11) - 5 gives -5 to 5 inclusive. The drift adds up, so the top can sit up to
            // 40 blocks sideways.
            xs[i] = xs[i - 1] + random.nextInt(11) - 5;
            zs[i] = zs[i - 1] + random.nextInt(11) - 5;
        }
        // The lightning type takes position and colour only, in quads, which is all vertex
        // supplies.
        VertexConsumer consumer = buffer.getBuffer(RenderType.lightning());
        // Taken once without push or pop, so the bolt is drawn in the entity's space as passed in.
        Matrix4f pose = poseStack.last().pose();
        for (int layer = 0; layer < 4; layer++) {
            // Corners are at plus or minus 1, so layers 0 to 3 are 0.2, 0.6, 1.0 and 1.4 blocks
            // across.
            float width = 0.1f + layer * 0.2f;
            for (int i = 0; i < 8; i++) {
                for (int side = 0; side < 4; side++) {
                    float[] a = corners[side], b = corners[(side + 1) % 4];
                    // Bottom a, top a, top b, bottom b make one quad per side. The whole bolt is 4
                    // x 8 x 4 = 128 quads, 128 blocks tall.
                    vertex(consumer, pose, entity.color, xs[i] + a[0] * width, i * 16, zs[i] + a[1] * width);
                    vertex(consumer, pose, entity.color, xs[i + 1] + a[0] * width, (i + 1) * 16, zs[i + 1] + a[1] * width);
                    vertex(consumer, pose, entity.color, xs[i + 1] + b[0] * width, (i + 1) * 16, zs[i + 1] + b[1] * width);
                    vertex(consumer, pose, entity.color, xs[i] + b[0] * width, i * 16, zs[i] + b[1] * width);
                }
            }
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Vector3f color, float x, float y, float z) {
        // Low alpha, so the overlapping tubes build up to a brighter core.
        consumer.addVertex(pose, x, y, z).setColor(color.x, color.y, color.z, 0.3f);
    }

    /**
     * No texture is used because the bolt is drawn from coloured vertices only.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(ColorLight entity) {
        // An empty path in the default namespace, since no texture is bound.
        return ResourceLocation.withDefaultNamespace("");
    }
}
