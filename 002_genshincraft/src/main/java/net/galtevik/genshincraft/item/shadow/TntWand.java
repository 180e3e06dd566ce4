/*
 * Calls down nine MagicTnt entities near the point returned by method_5745. Only creative users or
 * users holding MiscItems.compress_tnt can do this. method_7836 spawns the grid only when
 * world.field_9236 is false; otherwise it just returns method_29237. Outside creative, one
 * compress_tnt and one durability point are spent per use. The attack and mining overrides match
 * TeleportWand: true, plus one durability point.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.entity.shadow.MagicTnt;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class TntWand extends class_1792 {
    public TntWand() {
        super(new class_1792.class_1793().method_7895(128).method_7894(class_1814.field_8907));
    }

    public boolean method_7873(@NotNull class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    public void method_59978(@NotNull class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
    }

    public boolean method_7879(@NotNull class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        stack.method_7970(1, miner, class_1304.field_6173);
        return true;
    }

    @Override
    @NotNull
    public class_1271<class_1799> method_7836(class_1937 world, @NotNull class_1657 user, @NotNull class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean creative = user.method_56992();
        // A user who is neither creative nor carrying compress_tnt gets method_22431 at once.
        if ((creative || user.method_31548().method_43256(item -> item.method_31574(MiscItems.compress_tnt)))) {
            if (!world.field_9236) {
                // Range 60, with the third argument set to the negation of method_5799. Unlike
                // TeleportWand, the result type is not checked, and its method_17784 point is used
                // as is.
                class_243 pos = user.method_5745(60, 1.f, !user.method_5799()).method_17784();
                // Drop a 3x3 grid of TNT from above the target point
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        // Offsets (i - 1) * 2 give -2, 0 and 2 on both x and z, 20 above the
                        // point. A point of (10, 64, 10) yields entities at x and z of 8, 10 and
                        // 12, at y 84.
                        MagicTnt tnt = new MagicTnt(world, pos.field_1352 + (i - 1) * 2, pos.field_1351 + 20, pos.field_1350 + (j - 1) * 2, user);
                        tnt.method_6967(50);
                        // Each entity gets timer 50 and velocity (0, -5, 0) before method_8649
                        // adds it.
                        tnt.method_18800(0, -5, 0);
                        world.method_8649(tnt);
                    }
                    // This sits inside the outer loop, so the sound plays three times per use.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15079, class_3419.field_15248, 5, 1);
                }
                if (!creative) {
                    user.method_31548().method_29280(item -> item.method_31574(MiscItems.compress_tnt), 1, user.field_7498.method_29281());
                    // Durability goes to field_6173 for the field_5808 hand and to field_6171
                    // otherwise.
                    stack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                }
            }
        } else return class_1271.method_22431(stack);
        return class_1271.method_29237(stack, world.field_9236);
    }
}
