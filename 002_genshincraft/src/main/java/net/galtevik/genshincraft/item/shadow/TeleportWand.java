/*
 * Moves the user onto a block column chosen by method_5745. Only creative users or users carrying
 * a stack that matches class_1802.field_8634 can do this. method_7836 does all of the work in a
 * class_3218 world: it takes the class_3965 result, scans upward for two passing positions, moves
 * the user, plays a sound and emits particles. Outside creative it then spends one matching item
 * and one durability point. The other overrides only return true or spend one durability point.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;

public class TeleportWand extends class_1792 {
    public TeleportWand() {
        // The builder gets 128 through method_7895 and class_1814.field_8907 through method_7894,
        // the same two values TntWand uses.
        super(new class_1792.class_1793().method_7895(128).method_7894(class_1814.field_8907));
    }

    public boolean method_7873(@NotNull class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    /**
     * Each call spends one durability point on the attacker's field_6173 slot, while method_7873
     * above only reports true.
     */
    public void method_59978(@NotNull class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
    }

    /**
     * Every call costs one durability point whatever state or pos was passed, and always returns
     * true.
     */
    public boolean method_7879(@NotNull class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        stack.method_7970(1, miner, class_1304.field_6173);
        return true;
    }

    @Override
    @NotNull
    public class_1271<class_1799> method_7836(class_1937 world, @NotNull class_1657 user, @NotNull class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean creative = user.method_56992();
        // Creative users skip this check. Others need at least one stack matching field_8634, and
        // the same predicate later removes one such item.
        if ((creative || user.method_31548().method_43256(item -> item.method_31574(class_1802.field_8634)))) {
            // In any other world type nothing happens, and control falls through to the final
            // return with world.field_9236.
            if (world instanceof class_3218 serverWorld) {
                // A result that is not a class_3965 returns method_22431 and spends nothing.
                if (user.method_5745(200, 1.0F, false) instanceof class_3965 hit) {
                    BlockPosHolder: {
                    }
                    class_2338 pos = hit.method_17777();
                    boolean checked = false;
                    // Climb upward until there are two free blocks to stand in
                    for (int i = 0; i < 1000; ++i) {
                        // For example, a hit at y 64 where y 65 and 66 both pass method_26215
                        // stops at once with pos at 64. If 65 fails, pos becomes 65 and 66 and 67
                        // are tested next.
                        class_2338 up = pos.method_10084();
                        class_2338 up2 = pos.method_10086(2);
                        if (world.method_8320(up).method_26215() && world.method_8320(up2).method_26215()) {
                            checked = true;
                            break;
                        }
                        pos = up;
                    }
                    // After 1000 steps without a match, checked stays false and method_22431 is
                    // returned with nothing consumed.
                    if (checked) {
                        user.method_38785();
                        // The +1 places the user in the lower of the two positions that passed.
                        user.method_5859(pos.method_10263(), pos.method_10264() + 1, pos.method_10260());
                        // The coordinates are read after method_5859, so the sound and the 300
                        // particles use the moved user.
                        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14879, class_3419.field_15248, 5, 1);
                        serverWorld.method_14199(class_2398.field_11214, user.method_23317(), user.method_23318(), user.method_23321(), 300, 0, 0, 0, 0.4);
                        if (!creative) {
                            user.method_31548().method_29280(item -> item.method_31574(class_1802.field_8634), 1, user.field_7498.method_29281());
                            // Durability goes to field_6173 for hand field_5808 and to field_6171
                            // for the other hand.
                            stack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                        }
                    } else return class_1271.method_22431(stack);
                } else return class_1271.method_22431(stack);
            }
        } else return class_1271.method_22431(stack);
        return class_1271.method_29237(stack, world.field_9236);
    }
}
