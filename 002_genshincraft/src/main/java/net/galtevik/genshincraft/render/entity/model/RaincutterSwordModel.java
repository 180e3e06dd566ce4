package net.galtevik.genshincraft.render.entity.model;

import net.galtevik.genshincraft.entity.RaincutterSword;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * Three blades spaced evenly on a one-block circle, turning once every two seconds.
 */
public class RaincutterSwordModel extends HierarchicalModel<RaincutterSword> {

    /**
     * Looping clip that turns the "swords" part a full circle. The end value of 360 degrees looks
     * the same as the start, so the wrap back to 0 does not jump.
     */
    private static final AnimationDefinition animation = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("swords", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, 360.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)))
            .build();

    private final ModelPart root;

    public RaincutterSwordModel() {
        // Keeps the whole baked tree. The animation finds its part by name under this root.
        this.root = createBodyLayer().bakeRoot();
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        // The child name "swords" must match the animation's channel key, or the clip moves
        // nothing.
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The renderer turns the model upside down and lifts it 2 blocks, so y 16 sits 1 block
        // above the owner's feet.
        PartDefinition swords = partDefinition.addOrReplaceChild("swords", CubeListBuilder.create(), PartPose.offset(0.0F, 16.0F, 0.0F));

        // Each blade is the same box 16 pixels out, turned a third of a circle from the last.
        swords.addOrReplaceChild("blade1", CubeListBuilder.create().texOffs(0, 0).addBox(15.5F, -6.0F, -1.5F, 1.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // 2.0944 rad is about 2π/3, 120 degrees. The box spans x 15.5 to 16.5, so its centre is 16
        // pixels, one block, from the axis.
        swords.addOrReplaceChild("blade2", CubeListBuilder.create().texOffs(0, 0).addBox(15.5F, -6.0F, -1.5F, 1.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 2.0944F, 0.0F));
        // 4.1888 rad is about 4π/3, 240 degrees, the third slot of the circle.
        swords.addOrReplaceChild("blade3", CubeListBuilder.create().texOffs(0, 0).addBox(15.5F, -6.0F, -1.5F, 1.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 4.1888F, 0.0F));

        // The 1x12x3 box unwraps to 2 x (3 + 1) = 8 by 3 + 12 = 15 texels. All three blades use
        // texOffs(0, 0) and so share one texture region.
        return LayerDefinition.create(meshDefinition, 32, 32);
    }

    /**
     * Only ageInTicks is used, as the animation time. The pose comes from the sword's animation
     * state alone.
     */
    @Override
    public void setupAnim(RaincutterSword sword, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first, so the rotation written last frame is not added to again.
        root.getAllParts().forEach(ModelPart::resetPose);
        // HierarchicalModel.animate applies the clip only while the animation state is started. If
        // it is not, the parts stay at the pose just reset.
        animate(sword.animationState, animation, ageInTicks);
    }

    @Override
    public @NotNull ModelPart root() {
        // animate() and the renderer reach the parts through this root.
        return this.root;
    }
}
