/*
 * Builds the BaronBunny entity's model as a tree of named parts and drives it with one looping
 * keyframe animation. createBodyLayer lays out each part's pivot, rotation, cubes and texture
 * offsets on a 64 by 64 texture, and the constructor bakes that layout once into root. Before
 * drawing, the renderer calls method_2819, which resets every part to its baked pose and then
 * applies the animation at the entity's age; method_2828 then draws the whole tree with those
 * poses. The animation reaches parts by name through the root returned by method_32008, so the
 * part names used in the animation and in createBodyLayer must stay in step.
 */
package net.galtevik.genshincraft.render.entity.model.shadow;

import net.galtevik.genshincraft.entity.shadow.BaronBunny;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

import org.jetbrains.annotations.NotNull;

/**
 * The single-root model base lets the inherited animation helper used in method_2819 look up parts
 * by name beneath the part returned from method_32008.
 */
public class BaronBunnyModel extends class_5597<BaronBunny> {

    /**
     * A 2-second looping animation made of channels, each naming a part and holding rotation
     * keyframes (method_41829, in degrees per axis) or translation keyframes (method_41823), all
     * using the same interpolation mode. Two channels on one name, such as Rleg rotation plus Rleg
     * translation, both apply to that part. Worked example: Rleg's y rotation goes from -10 at 0.0
     * s to 10 at 0.5 s, so with linear interpolation it is 0 at 0.25 s. Most channels end at 2.0 s
     * on their starting value, for example Lleg y is 5 at 0 and at 2, so the loop wraps without a
     * jump.
     */
    private static final class_7184 animation = class_7184.class_7185.method_41818(2f).method_41817().method_41820("Rleg", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, -10.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41829(0.0F, 10.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.7917F, class_7187.method_41829(0.0F, -7.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.2917F, class_7187.method_41829(0.0F, -2.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.5F, class_7187.method_41829(0.0F, -7.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, -10.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(4.0F, class_7187.method_41829(0.0F, -10.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Rleg", new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.7917F, class_7187.method_41823(0.0F, 0.0F, -1.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.2917F, class_7187.method_41823(0.0F, 0.0F, -1.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Lleg", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, 5.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41829(0.0F, 15.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.7917F, class_7187.method_41829(0.0F, -12.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.2917F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.5F, class_7187.method_41829(0.0F, 7.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, 5.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Lleg", new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41823(0.0F, 0.0F, -1.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.2917F, class_7187.method_41823(0.0F, 0.0F, -1.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Rarm", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 2.5F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41829(0.0F, 0.0F, -2.5F), class_7179.class_7181.field_37884),
                    new class_7186(1.0F, class_7187.method_41829(0.0F, 5.0F, -2.5F), class_7179.class_7181.field_37884),
                    new class_7186(1.5F, class_7187.method_41829(1.3184F, 9.9136F, 5.1144F), class_7179.class_7181.field_37884),
                    new class_7186(1.5833F, class_7187.method_41829(0.869F, 9.957F, 2.5138F), class_7179.class_7181.field_37884),
                    new class_7186(1.75F, class_7187.method_41829(0.8804F, 9.9616F, 2.5767F), class_7179.class_7181.field_37884),
                    new class_7186(1.875F, class_7187.method_41829(0.4407F, 9.9904F, 0.0385F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, 0.0F, 2.5F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Rarm", new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41823(-1.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41823(-1.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Larm", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, -5.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41829(0.0F, 2.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.0F, class_7187.method_41829(0.0F, -5.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.5F, class_7187.method_41829(-0.2187F, -4.9952F, 2.5095F), class_7179.class_7181.field_37884),
                    new class_7186(1.875F, class_7187.method_41829(0.2187F, -4.9952F, -2.5095F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, -5.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("Larm", new class_7179(class_7179.class_7183.field_37886, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.875F, class_7187.method_41823(1.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41823(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("global", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, -12.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5F, class_7187.method_41829(0.0F, 5.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.0F, class_7187.method_41829(0.0F, 15.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.5F, class_7187.method_41829(0.0F, 2.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(1.875F, class_7187.method_41829(0.0F, -17.5F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, -12.5F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41820("headLayer", new class_7179(class_7179.class_7183.field_37887, new class_7186[]{
                    new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.125F, class_7187.method_41829(0.0F, -5.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(0.5417F, class_7187.method_41829(0.0F, 15.0F, 0.0F), class_7179.class_7181.field_37884),
                    new class_7186(2.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37884)
            }))
            .method_41821();

    /**
     * Top of the baked part tree; set once in the constructor, returned by method_32008 and drawn
     * in method_2828.
     */
    private final class_630 root;

    /**
     * Bakes the part tree here, so root is ready before any animation or render call reaches it.
     */
    public BaronBunnyModel() {
        // method_32109 turns the mesh description and its 64 by 64 texture size into live parts;
        // edits to createBodyLayer take effect only through this call.
        this.root = createBodyLayer().method_32109();
    }

    /**
     * Each child's pivot is relative to its parent's pivot, cube corners are relative to their own
     * part's pivot, and y grows downward. Rotations given here are in radians, unlike the degree
     * values in the animation; for example 0.2618 is 15 degrees.
     */
    private static class_5607 createBodyLayer() {
        class_5609 meshDefinition = new class_5609();
        // Every part below hangs from this root data, directly or through global.
        class_5610 partDefinition = meshDefinition.method_32111();

        // global sits 24 units down, so cubes ending at relative y 0, such as the legs, end at
        // absolute y 24. Every visible part descends from global, so the animation's global
        // channel turns the whole body.
        class_5610 global = partDefinition.method_32117("global", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // headLayer holds no cubes of its own; it is the pivot that the headLayer channel turns,
        // carrying head, hair, glasses and ears with it.
        class_5610 headLayer = global.method_32117("headLayer", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // The 10x9x10 head spans y -18.5 to -9.5 under global, i.e. 5.5 to 14.5 absolute. From uv
        // (0,0) it uses a texture block 2*(10+10)=40 wide and 10+9=19 tall, which is why Body's
        // texture starts at v 19.
        class_5610 head = headLayer.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, -18.5F, -4.5F, 10.0F, 9.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Empty group at the head's pivot, so hair follows any head movement.
        class_5610 hair = head.method_32117("hair", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // front2's pivot is (-1,-17,-4), so its child pivots are offset by -1 in x. For example,
        // cube_r2 at x -3 and cube_r5 at x 5 land at absolute -4 and 4, centred on the head.
        class_5610 front2 = hair.method_32117("front2", class_5606.method_32108().method_32101(40, 38).method_32098(4.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)).method_32101(40, 26).method_32098(-4.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-1.0F, -17.0F, -4.0F));

        // cube_r1 and cube_r6 mirror each other: yaw -0.1309 against 0.1309 and roll -0.4363
        // against 0.4363.
        class_5610 cube_r1 = front2.method_32117("cube_r1", class_5606.method_32108().method_32101(40, 32).method_32098(-1.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, -0.1309F, -0.4363F));

        // cube_r2 and cube_r5 are a mirrored pair, with roll 0.9163 against -0.9163.
        class_5610 cube_r2 = front2.method_32117("cube_r2", class_5606.method_32108().method_32101(32, 38).method_32098(-1.7F, -3.0F, -0.6F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(-3.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.9163F));

        // cube_r3 and cube_r4 mirror each other in yaw (±0.3927) and share the same backward pitch
        // of -0.3491.
        class_5610 cube_r3 = front2.method_32117("cube_r3", class_5606.method_32108().method_32101(32, 45).method_32098(-1.6F, -2.0F, -1.0F, 2.0F, 6.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-3.0F, 0.0F, 1.0F, -0.3491F, 0.3927F, 0.0F));

        class_5610 cube_r4 = front2.method_32117("cube_r4", class_5606.method_32108().method_32101(48, 6).method_32098(-0.4F, -2.0F, -1.0F, 2.0F, 6.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(5.0F, 0.0F, 1.0F, -0.3491F, -0.3927F, 0.0F));

        class_5610 cube_r5 = front2.method_32117("cube_r5", class_5606.method_32108().method_32101(40, 0).method_32098(-0.3F, -3.0F, -0.6F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(5.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.9163F));

        class_5610 cube_r6 = front2.method_32117("cube_r6", class_5606.method_32108().method_32101(8, 42).method_32098(-0.5F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(2.0F, 0.0F, 0.0F, 0.0F, 0.1309F, 0.4363F));

        // cube_r7 at x 1 lands at absolute x 0, the centre strand, and is the only 3x4x3 cube in
        // front2.
        class_5610 cube_r7 = front2.method_32117("cube_r7", class_5606.method_32108().method_32101(0, 29).method_32098(-1.5F, -2.0F, -1.0F, 3.0F, 4.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, 0.0F, 0.0F, -0.1309F, 0.0F, 0.0F));

        // back2 carries no cubes; its -0.1745 pitch tilts all its children together, and their
        // pivots are measured in this tilted frame.
        class_5610 back2 = hair.method_32117("back2", class_5606.method_32108(), class_5603.method_32091(0.0F, -14.1147F, 5.1345F, -0.1745F, 0.0F, 0.0F));

        // cube_r8 and cube_r9 share a pivot but differ in pitch (0.0436 against 0.3491), so the
        // middle strand hangs nearly straight while the two outer strands in cube_r9 swing further
        // out.
        class_5610 cube_r8 = back2.method_32117("cube_r8", class_5606.method_32108().method_32101(40, 7).method_32098(-4.0F, 0.0F, -2.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, 4.6369F, 3.5525F, 0.0436F, 0.0F, 0.0F));

        // With the pivot at x 3, these cubes land at x -3..-1 and 1..3, either side of cube_r8's
        // -1..1.
        class_5610 cube_r9 = back2.method_32117("cube_r9", class_5606.method_32108().method_32101(40, 44).method_32098(-6.0F, 0.0F, -2.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)).method_32101(24, 42).method_32098(-2.0F, 0.0F, -2.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, 4.6369F, 3.5525F, 0.3491F, 0.0F, 0.0F));

        // cube_r10 and cube_r11 are mirrored: x ±2, yaw ±0.0873 and roll ∓0.6109.
        class_5610 cube_r10 = back2.method_32117("cube_r10", class_5606.method_32108().method_32101(48, 13).method_32098(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(2.0F, 2.1147F, 0.8655F, 1.1781F, 0.0873F, -0.6109F));

        class_5610 cube_r11 = back2.method_32117("cube_r11", class_5606.method_32108().method_32101(8, 48).method_32098(-1.0F, -1.0F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, 2.1147F, 0.8655F, 1.1781F, -0.0873F, 0.6109F));

        // The 6x7x2 cube runs x -5..1, which the pivot at x 2 shifts to -3..3, centred.
        class_5610 cube_r12 = back2.method_32117("cube_r12", class_5606.method_32108().method_32101(16, 19).method_32098(-5.0F, -2.0F, -1.0F, 6.0F, 7.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(2.0F, 1.1147F, -0.1345F, 0.6109F, 0.0F, 0.0F));

        // cube_r13 and cube_r15 mirror each other: pivot x ∓5.2252, yaw ∓0.6109, and cube offsets
        // 0..2 against -2..0.
        class_5610 cube_r13 = back2.method_32117("cube_r13", class_5606.method_32108().method_32101(0, 45).method_32098(0.0F, 0.0F, 0.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(-5.2252F, 7.517F, 0.2555F, 0.6545F, -0.6109F, 0.0F));

        // cube_r14 and cube_r16 form another mirrored pair (x ∓5, yaw ∓0.5236); their cubes extend
        // upward from the pivot, y -8 to -1.
        class_5610 cube_r14 = back2.method_32117("cube_r14", class_5606.method_32108().method_32101(0, 36).method_32098(-1.0F, -8.0F, -1.0F, 2.0F, 7.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(-5.0F, 8.1147F, 1.8655F, 0.3491F, -0.5236F, 0.0F));

        class_5610 cube_r15 = back2.method_32117("cube_r15", class_5606.method_32108().method_32101(16, 42).method_32098(-2.0F, 0.0F, 0.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(5.2252F, 7.517F, 0.2555F, 0.6545F, 0.6109F, 0.0F));

        class_5610 cube_r16 = back2.method_32117("cube_r16", class_5606.method_32108().method_32101(32, 19).method_32098(-1.0F, -8.0F, -1.0F, 2.0F, 7.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(5.0F, 8.1147F, 1.8655F, 0.3491F, 0.5236F, 0.0F));

        // Glasses hang under head, so they follow it and anything that turns headLayer.
        class_5610 glasses = head.method_32117("glasses", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Five cubes form one lens frame: a 3x1x2 plate, two 3x1x1 bars at z -3.5 and -6.5, and
        // two 1x1x2 ends. With the pivot at x -6, the plate's 7.3 offset gives absolute x
        // 1.3..4.3.
        class_5610 bone = glasses.method_32117("bone", class_5606.method_32108().method_32101(48, 3).method_32098(7.3F, -1.0F, -5.5F, 3.0F, 1.0F, 2.0F, new class_5605(0.0F)).method_32101(48, 18).method_32098(7.3F, -1.5F, -3.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(48, 20).method_32098(7.3F, -1.5F, -6.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(48, 28).method_32098(6.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new class_5605(0.0F)).method_32101(48, 31).method_32098(10.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-6.0F, -18.0F, 3.0F));

        // bone2 mirrors bone: pivot x -1 plus offset -3.3 gives absolute x -4.3..-1.3, the
        // reflection of bone's 1.3..4.3.
        class_5610 bone2 = glasses.method_32117("bone2", class_5606.method_32108().method_32101(48, 0).method_32098(-3.3F, -1.0F, -5.5F, 3.0F, 1.0F, 2.0F, new class_5605(0.0F)).method_32101(8, 36).method_32098(-3.3F, -1.5F, -3.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(16, 48).method_32098(-3.3F, -1.5F, -6.5F, 3.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(24, 48).method_32098(-4.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new class_5605(0.0F)).method_32101(48, 25).method_32098(-0.3F, -1.5F, -5.5F, 1.0F, 1.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-1.0F, -18.0F, 3.0F));

        // The ear group pivots at the head's top edge (y -18) with a -0.1745 pitch, so both ears
        // lean back together.
        class_5610 ear = headLayer.method_32117("ear", class_5606.method_32108(), class_5603.method_32091(0.0F, -18.0F, 0.0F, -0.1745F, 0.0F, 0.0F));

        // Rear and Lear share the same pivot (-4,0,0); their separation comes only from their
        // children's pivots.
        class_5610 Rear = ear.method_32117("Rear", class_5606.method_32108(), class_5603.method_32090(-4.0F, 0.0F, 0.0F));

        // Pivot x 7 plus Rear's -4 places this ear at absolute x 3, tilted by roll 0.2618.
        class_5610 cube_r17 = Rear.method_32117("cube_r17", class_5606.method_32108().method_32101(16, 28).method_32098(-2.0F, -7.0F, -1.0F, 4.0F, 8.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(7.0F, 0.0F, 1.5F, 0.0F, 0.0F, 0.2618F));

        class_5610 Lear = ear.method_32117("Lear", class_5606.method_32108(), class_5603.method_32090(-4.0F, 0.0F, 0.0F));

        // Pivot x 1 plus Lear's -4 gives absolute x -3, the mirror of cube_r17, with the opposite
        // roll of -0.2618.
        class_5610 cube_r18 = Lear.method_32117("cube_r18", class_5606.method_32108().method_32101(28, 28).method_32098(-2.0F, -7.0F, -1.0F, 4.0F, 8.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, 0.0F, 1.5F, 0.0F, 0.0F, -0.2618F));

        // Empty group grouping the two legs; no channel targets it.
        class_5610 leg = global.method_32117("leg", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Pivot x -2 plus cube x 2.5..4.5 gives absolute x 0.5..2.5. The Rleg channels rotate and
        // move the leg about (-2,0,1), not about the cube's centre.
        class_5610 Rleg = leg.method_32117("Rleg", class_5606.method_32108().method_32101(40, 14).method_32098(2.5F, -4.0F, -1.9F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-2.0F, 0.0F, 1.0F));

        // Pivot x 1 plus cube x -3.5..-1.5 gives absolute -2.5..-0.5, the mirror of Rleg; this leg
        // rotates about (1,0,1).
        class_5610 Lleg = leg.method_32117("Lleg", class_5606.method_32108().method_32101(40, 20).method_32098(-3.5F, -4.0F, -1.9F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(1.0F, 0.0F, 1.0F));

        // A 4x6x4 torso spanning y -9.5..-3.5, plus a 2x2x1 cube behind it at z 2.5. From uv
        // (0,19) the torso uses 16 by 10 texels, ending at v 29, where cube_r7's texture begins.
        class_5610 Body = global.method_32117("Body", class_5606.method_32108().method_32101(0, 19).method_32098(-2.0F, -9.5F, -1.5F, 4.0F, 6.0F, 4.0F, new class_5605(0.0F)).method_32101(48, 22).method_32098(-1.0F, -6.0F, 2.5F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // down's pivot y -6, plus the -3.5 used by every child below, puts all skirt pieces at
        // absolute y -9.5, the torso's top.
        class_5610 down = Body.method_32117("down", class_5606.method_32108(), class_5603.method_32090(0.0F, -6.0F, -1.0F));

        // back sits 3 units behind front. Its children pitch positive while front's children pitch
        // negative by the same amounts, so the two rows splay apart.
        class_5610 back = down.method_32117("back", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 3.0F));

        // Mirrors cube_r26 in front: pitch 0.2182 against -0.2182, with cube z -1..0 against 0..1.
        class_5610 cube_r19 = back.method_32117("cube_r19", class_5606.method_32108().method_32101(0, 51).method_32098(-1.5F, 0.3F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(50, 50).method_32098(-2.0F, 0.3F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, 0.5F, 0.2182F, 0.0F, 0.0F));

        // Pairs with cube_r27: pitch 0.5236 against -0.5236 and yaw -0.0436 against 0.0436.
        class_5610 cube_r20 = back.method_32117("cube_r20", class_5606.method_32108().method_32101(46, 50).method_32098(-2.0F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -3.5F, 0.5F, 0.5236F, -0.0436F, 0.0F));

        // Pairs with cube_r28, with pitch and yaw both negated.
        class_5610 cube_r21 = back.method_32117("cube_r21", class_5606.method_32108().method_32101(42, 50).method_32098(-2.0F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, -3.5F, 0.5F, 0.6545F, 0.0436F, 0.0F));

        // Pairs with cube_r29 (pitch 0.6981 against -0.6981).
        class_5610 cube_r22 = back.method_32117("cube_r22", class_5606.method_32108().method_32101(38, 50).method_32098(-0.7F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, -3.5F, 0.5F, 0.6981F, 0.0F, 0.0F));

        class_5610 cube_r23 = back.method_32117("cube_r23", class_5606.method_32108().method_32101(20, 50).method_32098(-0.7F, 0.1F, -1.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, 0.5F, 0.5236F, 0.0F, 0.0F));

        // Pairs with cube_r31 (pitch 0.4363, yaw -0.0436, both negated there).
        class_5610 cube_r24 = back.method_32117("cube_r24", class_5606.method_32108().method_32101(48, 38).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, -3.5F, 0.5F, 0.4363F, -0.0436F, 0.0F));

        // Pairs with cube_r32; the two 2x1x1 cubes at x -2.9 and -1.1 sit side by side under one
        // pivot.
        class_5610 cube_r25 = back.method_32117("cube_r25", class_5606.method_32108().method_32101(48, 44).method_32098(-2.9F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(48, 36).method_32098(-1.1F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, 0.5F, 0.3054F, 0.0F, 0.0F));

        // front stays at down's pivot, so its pieces sit at z -0.5 against back's 0.5 plus 3.
        class_5610 front = down.method_32117("front", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 cube_r26 = front.method_32117("cube_r26", class_5606.method_32108().method_32101(48, 46).method_32098(-1.5F, 0.3F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(12, 31).method_32098(-2.0F, 0.3F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, -0.5F, -0.2182F, 0.0F, 0.0F));

        class_5610 cube_r27 = front.method_32117("cube_r27", class_5606.method_32108().method_32101(16, 50).method_32098(-2.0F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -3.5F, -0.5F, -0.5236F, 0.0436F, 0.0F));

        class_5610 cube_r28 = front.method_32117("cube_r28", class_5606.method_32108().method_32101(48, 48).method_32098(-2.0F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, -3.5F, -0.5F, -0.6545F, -0.0436F, 0.0F));

        class_5610 cube_r29 = front.method_32117("cube_r29", class_5606.method_32108().method_32101(12, 33).method_32098(-0.7F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, -3.5F, -0.5F, -0.6981F, 0.0F, 0.0F));

        class_5610 cube_r30 = front.method_32117("cube_r30", class_5606.method_32108().method_32101(12, 29).method_32098(-0.7F, 0.1F, 0.0F, 1.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, -0.5F, -0.5236F, 0.0F, 0.0F));

        class_5610 cube_r31 = front.method_32117("cube_r31", class_5606.method_32108().method_32101(48, 34).method_32098(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(-1.0F, -3.5F, -0.5F, -0.4363F, 0.0436F, 0.0F));

        class_5610 cube_r32 = front.method_32117("cube_r32", class_5606.method_32108().method_32101(48, 42).method_32098(-2.9F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)).method_32101(48, 40).method_32098(-1.1F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, -3.5F, -0.5F, -0.3054F, 0.0F, 0.0F));

        // Empty group grouping both arms; only Rarm and Larm are animated.
        class_5610 arm = global.method_32117("arm", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Pivot (-2,-6,0) plus cube offsets gives absolute x 2..6, y -9.3..-7.3. The Rarm rotation
        // therefore turns about (-2,-6,0), and its translation channel holds a constant -1 shift
        // in x.
        class_5610 Rarm = arm.method_32117("Rarm", class_5606.method_32108().method_32101(8, 38).method_32098(4.0F, -3.3F, -0.7F, 4.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-2.0F, -6.0F, 0.0F));

        // With the pivot at the origin, this cube sits at x -6..-2, y -9.3..-7.3, the mirror of
        // Rarm, but it rotates about the model origin rather than about Rarm's pivot point.
        class_5610 Larm = arm.method_32117("Larm", class_5606.method_32108().method_32101(20, 38).method_32098(-6.0F, -9.3F, -0.7F, 4.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The 64 by 64 size must match the texture image, and every uv offset plus its cube's
        // unfolded size must fit inside it. For example, bone's (48,3) with a 3x1x2 cube needs
        // 2*(3+2)=10 texels, reaching 58.
        return class_5607.method_32110(meshDefinition, 64, 64);
    }

    /**
     * Poses the parts for this frame: h is the entity's age used as animation time, and
     * barronBunny.animationState decides whether and from when the animation plays.
     */
    @Override
    public void method_2819(BaronBunny barronBunny, float f, float g, float h, float i, float j) {
        // Resets every part in the tree to its baked pose first; the animation adds its keyframe
        // values to the current transforms, so without this reset the offsets would pile up frame
        // after frame.
        root.method_32088().forEach(class_630::method_41923);
        // Advances the entity's animation state to time h and, while that state is running,
        // applies the keyframes to parts found by name under root. A channel whose name matches no
        // part is skipped.
        method_43781(barronBunny.animationState, animation, h);
    }

    /**
     * Draws the whole posed tree; method_2819 must have run for this frame, or the parts keep
     * their previous pose.
     */
    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int i, int j, int k) {
        // Passes the stack, consumer and the three int arguments unchanged to the root, which
        // draws every descendant part.
        root.method_22699(poseStack, vertexConsumer, i, j, k);
    }

    /**
     * The base class uses this root both for name lookups during animation and as the model's
     * single part.
     */
    @Override
    public @NotNull class_630 method_32008() {
        return this.root;
    }
}
