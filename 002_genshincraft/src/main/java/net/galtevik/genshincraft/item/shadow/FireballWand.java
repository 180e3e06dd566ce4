/*
 * Creates a MagicFireball, offsets it along the player's method_5663 vector and hands it to
 * world.method_8649 when method_56992 is true or the inventory holds a stack matching
 * class_1802.field_8814; otherwise it returns method_22431 with the stack unchanged. The fireball,
 * the sound and the cost all sit behind world.field_9236 being false. The cost is one matching
 * item plus method_7970 of 1 on the held stack, and it is skipped when method_56992 is true.
 * method_59978 and method_7879 each call method_7970 with 1 on the field_6173 slot of the given
 * entity.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.entity.shadow.MagicFireball;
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
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class FireballWand extends class_1792 {
    public FireballWand() {
        super(new class_1792.class_1793().method_7895(128).method_7894(class_1814.field_8907));
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        stack.method_7970(1, miner, class_1304.field_6173);
        return true;
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // Read once so that the ammo check and the cost skip below use the same value.
        boolean infinite = player.method_56992();
        // Outside creative mode every shot needs one piece of ammo from the inventory
        if (infinite || player.method_31548().method_43256(stack -> stack.method_31574(class_1802.field_8814))) {
            if (!world.field_9236) {
                class_243 rotation = player.method_5663();
                var fireball = new MagicFireball(world, player, rotation);
                // x is the player's x plus four times rotation.field_1352, e.g. 10 + 4 × 0.5 = 12,
                // and y is method_23323(0.5) raised by 0.5.
                fireball.method_5814(player.method_23317() + rotation.field_1352 * 4, player.method_23323(0.5) + 0.5, fireball.method_23321() + rotation.field_1350 * 4);
                world.method_8649(fireball);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15231, class_3419.field_15248, 5.0F, 1);
                if (!infinite) {
                    player.method_31548().method_29280(stack -> stack.method_31574(class_1802.field_8814), 1, player.field_7498.method_29281());
                    // Hand field_5808 maps to slot field_6173, and any other hand maps to
                    // field_6171.
                    itemStack.method_7970(1, player, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                }
            }

            return class_1271.method_29237(itemStack, world.field_9236);
        } else {
            // With no matching stack and method_56992 false, nothing is created, no sound plays
            // and nothing is charged.
            return class_1271.method_22431(itemStack);
        }
    }
}
