/*
 * Defines an arrow-type entity that the FieryRainArrow spawns in pairs. Its position constructor
 * sets it moving along (0, -1, 0) and adds it to the world. It removes itself on any hit result
 * not of type field_1333, or when its own life counter reaches 40.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_9109;

import org.jetbrains.annotations.NotNull;

public class FireArrow extends class_1665 {
    private static final class_1299<FireArrow> Type = class_1299.class_1300.<FireArrow>method_5903(FireArrow::new, class_1311.field_17715)
            .method_5901()
            .method_5904()
            .method_17687(0.5f, 0.5f)
            .method_55687(0.13f)
            .method_27299(4)
            .method_27300(20)
            .method_5905("fire_arrow");
    /**
     * Counts calls to method_7446, apart from any state in the base class.
     */
    private int life;

    protected FireArrow(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public FireArrow(double x, double y, double z, class_1937 world) {
        super(Type, x, y, z, world, class_1799.field_8037, null);
        // The vector (0, -1, 0) with 0.6 and 0 as the other arguments gives every arrow the same
        // straight-down start.
        method_7485(0, -1, 0, 0.6f, 0);
        // The constructor adds the arrow to the world itself, so callers must not add it again.
        world.method_8649(this);
    }

    @Override
    protected void method_7446() {
        life++;
        if (life >= 40) method_31472();
    }

    protected @NotNull class_9109 method_59860(@NotNull class_239 hitResult) {
        // Hands the result to method_7488 and always returns field_48347, whatever the hit was.
        method_7488(hitResult);
        return class_9109.field_48347;
    }

    @Override
    public void method_7488(@NotNull class_239 hitResult) {
        // Pitch is 1.2 divided by a value from 0.9 up to 1.1; a random 0.5 gives exactly 1.2. A
        // field_1333 result is ignored.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            method_5783(method_20011(), 1.0F, 1.2F / (field_5974.method_43057() * 0.2F + 0.9F));
            method_31472();
        }
    }

    public boolean method_5862() {
        return true;
    }

    @Override
    protected @NotNull class_1799 method_57314() {
        // Builds a new stack on each call.
        return new class_1799(class_1802.field_8107);
    }

    public static class_1299<FireArrow> getEntityType() {
        return Type;
    }
}
