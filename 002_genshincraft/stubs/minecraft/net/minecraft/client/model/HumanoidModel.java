// Stand-in for Minecraft's HumanoidModel: only the members this project and the stand-in's player
// model use: a head, a body, two arms and two legs, the head turned as the entity looks (the
// stand-in keeps no walk or arm animation), and the arm poses its renderer sets.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * A six-part humanoid body. createMesh lays out the head, body, two arms and two legs under one
 * root, and the constructor looks each part up by those same names. The inherited renderToBuffer
 * draws the head first, then the body and limbs. setupAnim turns only the head, following the
 * entity's look angles. Nothing in this class reads the arm pose fields.
 */
public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    /**
     * Both start as EMPTY until other code assigns them.
     */
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;

    /**
     * root must hold children with exactly the names createMesh gives them.
     */
    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    // The parts in model pixels: an 8-pixel head on a 12-pixel body, arms and legs 4 wide.
    public static MeshDefinition createMesh(CubeDeformation cubeDeformation, float yOffset) {
        // Every part is shifted down by yOffset. cubeDeformation is applied to each box alike.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, cubeDeformation), PartPose.offset(0.0F, yOffset, 0.0F));
        root.addOrReplaceChild("body", CubeListBuilder.create().addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(0.0F, yOffset, 0.0F));
        // With yOffset 0, this box spans x from -8 to -4, just outside the body's -4 to 4. It
        // starts 2 pixels below the body's top.
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(-5.0F, 2.0F + yOffset, 0.0F));
        // This box spans x from 4 to 8, mirroring the right arm.
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(5.0F, 2.0F + yOffset, 0.0F));
        // The legs hang from y 12, the body's bottom edge. They are centered 1.9 to each side, so
        // the two 4-wide legs nearly meet in the middle.
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(-1.9F, 12.0F + yOffset, 0.0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cubeDeformation), PartPose.offset(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return ImmutableList.of(this.body, this.rightArm, this.leftArm, this.rightLeg, this.leftLeg);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees are turned to radians, so a yaw of 90 gives about 1.571.
        this.head.yRot = netHeadYaw * (float) (Math.PI / 180.0);
        this.head.xRot = headPitch * (float) (Math.PI / 180.0);
    }

    public static enum ArmPose {
        EMPTY,
        ITEM,
        CROSSBOW_HOLD;
    }
}
