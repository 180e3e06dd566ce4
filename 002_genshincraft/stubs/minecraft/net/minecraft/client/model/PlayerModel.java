// Stand-in for Minecraft's PlayerModel: only the members the stand-in's player renderer and
// playerAnimator's stand-in (its mixin into setupAnim) use. A slim model's arms are 3 pixels wide.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * slim is not read here. Arm width comes from the mesh the root was baked from, so a slim
     * model needs a root from createMesh(..., true).
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }

    public static MeshDefinition createMesh(CubeDeformation cubeDeformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.createMesh(cubeDeformation, 0.0F);
        // Only the two arms change. addOrReplaceChild swaps the wide arms out by name, and the
        // head, body and legs stay as HumanoidModel built them with no y offset.
        if (slim) {
            PartDefinition root = mesh.getRoot();
            // A slim arm is 3 wide and hangs half a pixel lower, at y 2.5. The right one runs from
            // -2 to 1 around x -5, covering -7 to -4 and touching the body's edge; the left one
            // covers 4 to 7.
            root.addOrReplaceChild("right_arm", CubeListBuilder.create().addBox(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(-5.0F, 2.5F, 0.0F));
            root.addOrReplaceChild("left_arm", CubeListBuilder.create().addBox(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(5.0F, 2.5F, 0.0F));
        }
        return mesh;
    }

    // Its own in the game too (the sleeves, jacket and trousers the stand-in leaves out follow the
    // limbs there); playerAnimator's mixin injects here.
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
