// Stand-in for Minecraft's ModelPart: only the members this project calls. Cubes are drawn as
// their six faces, without texture coordinates (the stand-in draws no texels).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A baked model node: its pose fields (offset in model pixels, rotation angles in radians for
 * JOML) are loaded from a PartPose and may be changed between frames, and render walks the part
 * tree depth first. Each part pushes one PoseStack entry, so a child's transform stacks on its
 * parent's, and each Cube writes its box as six quads under the current pose matrix. resetPose
 * restores the pose the part was baked with, so animation code can overwrite x through zRot each
 * frame and still return to the defined pose.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final List<ModelPart.Cube> cubes;
    /**
     * Stays ZERO unless setInitialPose is called; PartDefinition.bake sets it to the part's
     * defined pose before loading it.
     */
    private PartPose initialPose = PartPose.ZERO;
    private final Map<String, ModelPart> children;

    public ModelPart(List<ModelPart.Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose partPose) {
        this.x = partPose.x;
        this.y = partPose.y;
        this.z = partPose.z;
        this.xRot = partPose.xRot;
        this.yRot = partPose.yRot;
        this.zRot = partPose.zRot;
    }

    public void setInitialPose(PartPose initialPose) {
        this.initialPose = initialPose;
    }

    public void resetPose() {
        this.loadPose(this.initialPose);
    }

    /**
     * An unknown name throws rather than returning null, so a misspelled part name fails at the
     * lookup instead of later on a null.
     */
    public ModelPart getChild(String name) {
        ModelPart part = this.children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // A hidden part skips its whole subtree, and a part with neither cubes nor children pushes
        // nothing onto the stack.
        if (this.visible && (!this.cubes.isEmpty() || !this.children.isEmpty())) {
            // The push here and the pop below keep this part's translation and rotation inside its
            // own subtree, so each sibling starts again from the parent's matrix.
            poseStack.pushPose();
            this.translateAndRotate(poseStack);
            for (ModelPart.Cube cube : this.cubes) {
                cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
            }
            for (ModelPart child : this.children.values()) {
                child.render(poseStack, buffer, packedLight, packedOverlay, color);
            }
            poseStack.popPose();
        }
    }

    public void translateAndRotate(PoseStack poseStack) {
        // Offsets are in pixels and the pose stack works in blocks, so each is divided by 16: an x
        // of -5 moves -0.3125 block.
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        // An unrotated part skips building and multiplying a quaternion.
        if (this.xRot != 0.0F || this.yRot != 0.0F || this.zRot != 0.0F) {
            // rotationZYX builds Rz·Ry·Rx, so a vertex is turned about X first, then Y, then Z.
            poseStack.mulPose(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
        }
    }

    public Stream<ModelPart> getAllParts() {
        // This part comes first, then each child's subtree in the same way, children in the map's
        // iteration order.
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public static class Cube {
        private final float minX;
        private final float minY;
        private final float minZ;
        private final float maxX;
        private final float maxY;
        private final float maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }

        // One quad per face, corners in model pixels (1/16 block).
        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            // Corners are stored in pixels; dividing by 16 gives the block units the pose matrix
            // works in.
            float[] xs = {this.minX / 16.0F, this.maxX / 16.0F};
            float[] ys = {this.minY / 16.0F, this.maxY / 16.0F};
            float[] zs = {this.minZ / 16.0F, this.maxZ / 16.0F};
            // Each corner index picks its coordinates by bits: bit 2 chooses x, bit 1 y, bit 0 z,
            // so corner 5 (binary 101) is maxX, minY, maxZ. The first face {0,1,3,2} has bit 2
            // clear in every corner, making it the minX face; the other five follow the same
            // pattern.
            int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
            Matrix4f matrix = pose.pose();
            for (int[] face : faces) {
                for (int corner : face) {
                    // Every vertex of the box gets the same colour, light and overlay, and the UV
                    // is fixed at zero.
                    buffer.addVertex(matrix, xs[corner >> 2 & 1], ys[corner >> 1 & 1], zs[corner & 1]).setColor(color).setUv(0.0F, 0.0F).setOverlay(packedOverlay).setLight(packedLight).setNormal(0.0F, 1.0F, 0.0F);
                }
            }
        }
    }
}
