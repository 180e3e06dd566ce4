/*
 * Defines the baron bunny's model: a tree of parts hung from one root, and a two-second looping
 * keyframe animation that moves the legs, the arms, the whole figure and the head group. The
 * constructor bakes the tree once per instance, setupAnim resets every part to its baked pose and
 * then applies the animation at the entity's current time, and renderToBuffer draws the whole tree
 * from the root. The part names in the animation must match names in the tree, since
 * HierarchicalModel finds the animated parts by searching under root().
 */
package net.galtevik.genshincraft.render.entity.model;

import net.galtevik.genshincraft.entity.BaronBunny;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

import org.jetbrains.annotations.NotNull;

public class BaronBunnyModel extends HierarchicalModel<BaronBunny> {

    /**
     * Times are in seconds, rotations are given in degrees through degreeVec, which turns them
     * into radians, and positions are in model pixels. Values between keyframes are interpolated
     * linearly: the global channel goes from -12.5° at 0 s to 5° at 0.5 s, so at 0.25 s its yaw is
     * -3.75°. Because the animation loops, elapsed time wraps at its 2-second length, and each
     * channel ends at 2.0 s on the value it had at 0 s, so the loop restarts without a jump.
     * Rarm's position channel holds x at -1 throughout, a constant one-pixel shift.
     */
    private static final AnimationDefinition animation = AnimationDefinition.Builder.withLength(2f).looping().addAnimation("Rleg", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.degreeVec(0.0F, 10.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.7917F, KeyframeAnimations.degreeVec(0.0F, -7.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.2917F, KeyframeAnimations.degreeVec(0.0F, -2.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5F, KeyframeAnimations.degreeVec(0.0F, -7.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(4.0F, KeyframeAnimations.degreeVec(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Rleg", new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.7917F, KeyframeAnimations.posVec(0.0F, 0.0F, -1.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.2917F, KeyframeAnimations.posVec(0.0F, 0.0F, -1.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Lleg", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.degreeVec(0.0F, 15.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.7917F, KeyframeAnimations.degreeVec(0.0F, -12.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.2917F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5F, KeyframeAnimations.degreeVec(0.0F, 7.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Lleg", new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.posVec(0.0F, 0.0F, -1.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.2917F, KeyframeAnimations.posVec(0.0F, 0.0F, -1.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Rarm", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 2.5F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.degreeVec(0.0F, 0.0F, -2.5F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.0F, KeyframeAnimations.degreeVec(0.0F, 5.0F, -2.5F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5F, KeyframeAnimations.degreeVec(1.3184F, 9.9136F, 5.1144F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5833F, KeyframeAnimations.degreeVec(0.869F, 9.957F, 2.5138F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.75F, KeyframeAnimations.degreeVec(0.8804F, 9.9616F, 2.5767F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.875F, KeyframeAnimations.degreeVec(0.4407F, 9.9904F, 0.0385F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 2.5F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Rarm", new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.posVec(-1.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.posVec(-1.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Larm", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.degreeVec(0.0F, 2.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.0F, KeyframeAnimations.degreeVec(0.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5F, KeyframeAnimations.degreeVec(-0.2187F, -4.9952F, 2.5095F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.875F, KeyframeAnimations.degreeVec(0.2187F, -4.9952F, -2.5095F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("Larm", new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.875F, KeyframeAnimations.posVec(1.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("global", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, -12.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5F, KeyframeAnimations.degreeVec(0.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.0F, KeyframeAnimations.degreeVec(0.0F, 15.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.5F, KeyframeAnimations.degreeVec(0.0F, 2.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(1.875F, KeyframeAnimations.degreeVec(0.0F, -17.5F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, -12.5F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .addAnimation("headLayer", new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[]{
                    new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.125F, KeyframeAnimations.degreeVec(0.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5417F, KeyframeAnimations.degreeVec(0.0F, 15.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(2.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)
            }))
            .build();

    /**
     * The baked tree root; every part, animated or not, hangs below it, so root() and
     * renderToBuffer both work from this one reference.
     */
    private final ModelPart root;

    public BaronBunnyModel() {
        // createBodyLayer builds a new mesh on every call, so each model instance owns its own
        // parts and their poses; only the static animation definition is shared.
        this.root = createBodyLayer().bakeRoot();
    }

    /**
     * Builds the mesh in pixel units. UV offsets given by texOffs are texel positions in the
     * 64 by 64 texture set at the end, so each box's unwrapped faces must fit inside that texture.
     */
    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // global sits at y 24, and everything else hangs under it with negative y rising from that
        // point, so animating global's rotation turns the whole figure about its feet.
        PartDefinition global = partDefinition.addOrReplaceChild("global", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // headLayer has no boxes of its own; it groups the head, with its hair and glasses, and
        // the ears, so its animated yaw turns them together on top of global's.
        PartDefinition headLayer = global.addOrReplaceChild("headLayer", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The head box spans y -18.5 to -9.5 under global, that is root y 5.5 to 14.5, and unwraps
        // to 2 × (10 + 10) = 40 by 10 + 9 = 19 texels starting at (0, 0).
        PartDefinition head = headLayer.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -18.5F, -4.5F, 10.0F, 9.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // hair and glasses are empty grouping parts, so they follow the head's pose without adding
        // geometry.
        PartDefinition hair = head.addOrReplaceChild("hair", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // front2 groups the front hair tufts at (-1, -17, -4); its children are placed in its
        // local space.
        PartDefinition front2 = hair.addOrReplaceChild("front2", CubeListBuilder.create().texOffs(40, 38).addBox(4.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(40, 26).addBox(-4.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.0F, -17.0F, -4.0F));

        PartDefinition cube_r1 = front2.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(40, 32).addBox(-1.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, -0.1309F, -0.4363F));

        PartDefinition cube_r2 = front2.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(32, 38).addBox(-1.7F, -3.0F, -0.6F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.9163F));

        PartDefinition cube_r3 = front2.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(32, 45).addBox(-1.6F, -2.0F, -1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 0.0F, 1.0F, -0.3491F, 0.3927F, 0.0F));

        // The tufts come in pairs placed symmetrically around front2's local x of 1, where cube_r7
        // sits: cube_r3 and cube_r4 at x -3 and 5 with opposite yaw, cube_r2 and cube_r5 at the
        // same x with opposite roll, and cube_r1 and cube_r6 at x 0 and 2 with opposite yaw and
        // roll.
        PartDefinition cube_r4 = front2.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(48, 6).addBox(-0.4F, -2.0F, -1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.0F, 0.0F, 1.0F, -0.3491F, -0.3927F, 0.0F));

        PartDefinition cube_r5 = front2.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(40, 0).addBox(-0.3F, -3.0F, -0.6F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.9163F));

        PartDefinition cube_r6 = front2.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(8, 42).addBox(-0.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, 0.0F, 0.0F, 0.0F, 0.1309F, 0.4363F));

        PartDefinition cube_r7 = front2.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(0, 29).addBox(-1.5F, -2.0F, -1.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, 0.0F, 0.0F, -0.1309F, 0.0F, 0.0F));

        // back2 pitches the back hair by -0.1745 rad (about -10°), so all of its strands tilt
        // together.
        PartDefinition back2 = hair.addOrReplaceChild("back2", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -14.1147F, 5.1345F, -0.1745F, 0.0F, 0.0F));

        PartDefinition cube_r8 = back2.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(40, 7).addBox(-4.0F, 0.0F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 4.6369F, 3.5525F, 0.0436F, 0.0F, 0.0F));

        // cube_r9's two boxes at x -6 and -2 share a pitch of 0.3491 rad, while cube_r8 at the
        // same pivot pitches only 0.0436, so the middle strand hangs nearly straight between them.
        PartDefinition cube_r9 = back2.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(40, 44).addBox(-6.0F, 0.0F, -2.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(24, 42).addBox(-2.0F, 0.0F, -2.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 4.6369F, 3.5525F, 0.3491F, 0.0F, 0.0F));

        // cube_r10 and cube_r11 mirror each other at x ±2 with opposite yaw and roll.
        PartDefinition cube_r10 = back2.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(48, 13).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, 2.1147F, 0.8655F, 1.1781F, 0.0873F, -0.6109F));

        PartDefinition cube_r11 = back2.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(8, 48).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, 2.1147F, 0.8655F, 1.1781F, -0.0873F, 0.6109F));

        PartDefinition cube_r12 = back2.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(16, 19).addBox(-5.0F, -2.0F, -1.0F, 6.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, 1.1147F, -0.1345F, 0.6109F, 0.0F, 0.0F));

        // cube_r13 and cube_r15, like cube_r14 and cube_r16, sit at opposite x with opposite yaw,
        // placing the side locks symmetrically.
        PartDefinition cube_r13 = back2.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(0, 45).addBox(0.0F, 0.0F, 0.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.2252F, 7.517F, 0.2555F, 0.6545F, -0.6109F, 0.0F));

        PartDefinition cube_r14 = back2.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(0, 36).addBox(-1.0F, -8.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.0F, 8.1147F, 1.8655F, 0.3491F, -0.5236F, 0.0F));

        PartDefinition cube_r15 = back2.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(16, 42).addBox(-2.0F, 0.0F, 0.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.2252F, 7.517F, 0.2555F, 0.6545F, 0.6109F, 0.0F));

        PartDefinition cube_r16 = back2.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(32, 19).addBox(-1.0F, -8.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.0F, 8.1147F, 1.8655F, 0.3491F, 0.5236F, 0.0F));

        PartDefinition glasses = head.addOrReplaceChild("glasses", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The two lens frames mirror each other: bone's boxes cover x 6.3 to 11.3 with offset -6,
        // giving 0.3 to 5.3, while bone2's cover -4.3 to 0.7 with offset -1, giving -5.3 to -0.3,
        // so a 0.6-pixel gap stays at the center.
        PartDefinition bone = glasses.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(48, 3).addBox(7.3F, -1.0F, -5.5F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(48, 18).addBox(7.3F, -1.5F, -3.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(48, 20).addBox(7.3F, -1.5F, -6.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(48, 28).addBox(6.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(48, 31).addBox(10.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-6.0F, -18.0F, 3.0F));

        PartDefinition bone2 = glasses.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(48, 0).addBox(-3.3F, -1.0F, -5.5F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(8, 36).addBox(-3.3F, -1.5F, -3.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(16, 48).addBox(-3.3F, -1.5F, -6.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(24, 48).addBox(-4.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(48, 25).addBox(-0.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.0F, -18.0F, 3.0F));

        // ear pivots at y -18, near the top of the head box, and tilts both ears by -0.1745 rad
        // (about -10°) at once.
        PartDefinition ear = headLayer.addOrReplaceChild("ear", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -18.0F, 0.0F, -0.1745F, 0.0F, 0.0F));

        PartDefinition Rear = ear.addOrReplaceChild("Rear", CubeListBuilder.create(), PartPose.offset(-4.0F, 0.0F, 0.0F));

        PartDefinition cube_r17 = Rear.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(16, 28).addBox(-2.0F, -7.0F, -1.0F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(7.0F, 0.0F, 1.5F, 0.0F, 0.0F, 0.2618F));

        // Both ear groups share offset -4, so the ears land at x -4 + 7 = 3 and -4 + 1 = -3, each
        // with the opposite roll of ±0.2618 rad.
        PartDefinition Lear = ear.addOrReplaceChild("Lear", CubeListBuilder.create(), PartPose.offset(-4.0F, 0.0F, 0.0F));

        PartDefinition cube_r18 = Lear.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(28, 28).addBox(-2.0F, -7.0F, -1.0F, 4.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, 0.0F, 1.5F, 0.0F, 0.0F, -0.2618F));

        // leg, arm and Body hang from global but not from headLayer, so the head group's animated
        // yaw leaves them alone.
        PartDefinition leg = global.addOrReplaceChild("leg", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Rleg's offset -2 and box x 2.5 to 4.5 place it at 0.5 to 2.5, and Lleg's offset 1 and
        // box -3.5 to -1.5 place it at -2.5 to -0.5; both reach from y -4 down to global's origin
        // at 0.
        PartDefinition Rleg = leg.addOrReplaceChild("Rleg", CubeListBuilder.create().texOffs(40, 14).addBox(2.5F, -4.0F, -1.9F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, 0.0F, 1.0F));

        PartDefinition Lleg = leg.addOrReplaceChild("Lleg", CubeListBuilder.create().texOffs(40, 20).addBox(-3.5F, -4.0F, -1.9F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.0F, 0.0F, 1.0F));

        // Body holds the torso box, spanning z -1.5 to 2.5, and a small 2 by 2 by 1 piece that
        // sticks out from the torso's z 2.5 face.
        PartDefinition Body = global.addOrReplaceChild("Body", CubeListBuilder.create().texOffs(0, 19).addBox(-2.0F, -9.5F, -1.5F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).texOffs(48, 22).addBox(-1.0F, -6.0F, 2.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // down groups two rows of small tilted cubes at the torso; back is shifted 3 along z from
        // front.
        PartDefinition down = Body.addOrReplaceChild("down", CubeListBuilder.create(), PartPose.offset(0.0F, -6.0F, -1.0F));

        PartDefinition back = down.addOrReplaceChild("back", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 3.0F));

        // Each cube under back has a counterpart under front with the same x offset and opposite
        // pitch and yaw, such as cube_r19 at pitch 0.2182 and cube_r26 at -0.2182, with boxes at z
        // -1 here and 0 there, so the two rows mirror across the torso.
        PartDefinition cube_r19 = back.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(0, 51).addBox(-1.5F, 0.3F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(50, 50).addBox(-2.0F, 0.3F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, 0.5F, 0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r20 = back.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(46, 50).addBox(-2.0F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.5F, 0.5F, 0.5236F, -0.0436F, 0.0F));

        PartDefinition cube_r21 = back.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(42, 50).addBox(-2.0F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, -3.5F, 0.5F, 0.6545F, 0.0436F, 0.0F));

        PartDefinition cube_r22 = back.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(38, 50).addBox(-0.7F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, -3.5F, 0.5F, 0.6981F, 0.0F, 0.0F));

        PartDefinition cube_r23 = back.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(20, 50).addBox(-0.7F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, 0.5F, 0.5236F, 0.0F, 0.0F));

        PartDefinition cube_r24 = back.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(48, 38).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, -3.5F, 0.5F, 0.4363F, -0.0436F, 0.0F));

        PartDefinition cube_r25 = back.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(48, 44).addBox(-2.9F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(48, 36).addBox(-1.1F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, 0.5F, 0.3054F, 0.0F, 0.0F));

        PartDefinition front = down.addOrReplaceChild("front", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r26 = front.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(48, 46).addBox(-1.5F, 0.3F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(12, 31).addBox(-2.0F, 0.3F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, -0.5F, -0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r27 = front.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(16, 50).addBox(-2.0F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.5F, -0.5F, -0.5236F, 0.0436F, 0.0F));

        PartDefinition cube_r28 = front.addOrReplaceChild("cube_r28", CubeListBuilder.create().texOffs(48, 48).addBox(-2.0F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, -3.5F, -0.5F, -0.6545F, -0.0436F, 0.0F));

        PartDefinition cube_r29 = front.addOrReplaceChild("cube_r29", CubeListBuilder.create().texOffs(12, 33).addBox(-0.7F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, -3.5F, -0.5F, -0.6981F, 0.0F, 0.0F));

        PartDefinition cube_r30 = front.addOrReplaceChild("cube_r30", CubeListBuilder.create().texOffs(12, 29).addBox(-0.7F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, -0.5F, -0.5236F, 0.0F, 0.0F));

        PartDefinition cube_r31 = front.addOrReplaceChild("cube_r31", CubeListBuilder.create().texOffs(48, 34).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, -3.5F, -0.5F, -0.4363F, 0.0436F, 0.0F));

        PartDefinition cube_r32 = front.addOrReplaceChild("cube_r32", CubeListBuilder.create().texOffs(48, 42).addBox(-2.9F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(48, 40).addBox(-1.1F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -3.5F, -0.5F, -0.3054F, 0.0F, 0.0F));

        // arm only groups the two arms at global's origin; the keyframes move each arm's own pose.
        PartDefinition arm = global.addOrReplaceChild("arm", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Rarm's offset (-2, -6, 0) moves its box to x 2 to 6 and y -9.3 to -7.3, level with
        // Larm's box at x -6 to -2, which has a zero offset. The pivots differ: Rarm's keyframe
        // rotations turn it about (-2, -6, 0), while Larm's turn it about global's origin at the
        // feet.
        PartDefinition Rarm = arm.addOrReplaceChild("Rarm", CubeListBuilder.create().texOffs(8, 38).addBox(4.0F, -3.3F, -0.7F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -6.0F, 0.0F));

        PartDefinition Larm = arm.addOrReplaceChild("Larm", CubeListBuilder.create().texOffs(20, 38).addBox(-6.0F, -9.3F, -0.7F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(BaronBunny barronBunny, float f, float g, float h, float i, float j) {
        // Keyframe values are added to each part's current pose, so every part is first reset to
        // its baked pose; without this the offsets would pile up frame after frame.
        root.getAllParts().forEach(ModelPart::resetPose);
        // h fills the age-in-ticks slot of setupAnim; animate advances the entity's animation
        // state to that time and applies the keyframes only while that state is started.
        animate(barronBunny.animationState, animation, h);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int i, int j, int k) {
        // Rendering the root draws every descendant in its current, animated pose.
        root.render(poseStack, vertexConsumer, i, j, k);
    }

    @Override
    public @NotNull ModelPart root() {
        return this.root;
    }
}
