/*
 * Defines a wand item with 128 durability whose method_7836 spawns a MagicLightningBolt at the
 * point the user aims at, up to 80 blocks away. Unless method_56992 is true for the user, the wand
 * needs an inventory stack matching class_1802.field_8477. When world.field_9236 is false, each
 * cast removes one such item and costs the wand one durability. Hitting an entity or mining a
 * block also costs one durability.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.entity.shadow.MagicLightningBolt;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

public class LightningWand extends class_1792 {
    public LightningWand() {
        super(new class_1792.class_1793().method_7895(128).method_7894(class_1814.field_8907));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Returning true is the whole hit handling here; the durability cost of a hit is charged
        // separately in method_59978.
        return true;
    }

    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The cost always goes against slot class_1304.field_6173, whichever hand actually holds
        // the wand.
        stack.method_7970(1, attacker, class_1304.field_6173);
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Every mined block costs one point, whatever its state, and the method always returns
        // true.
        stack.method_7970(1, miner, class_1304.field_6173);
        return true;
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean creative = user.method_56992();
        // Without a matching item, users for whom method_56992 is false get method_22431, and
        // nothing is spawned or consumed.
        if (!creative && !user.method_31548().method_43256(s -> s.method_31574(class_1802.field_8477))) {
            return class_1271.method_22431(stack);
        }
        if (!world.field_9236) {
            // max is the reach and oMax is its square, because method_1025 and the entity search
            // work in squared distances; 80 gives 6400.
            double max = 80, oMax = max * max;
            class_243 start = user.method_33571();
            class_239 hitResult = user.method_5745(max, 1, false);
            double distance = hitResult.method_17784().method_1025(start);
            // a block hit limits how far entities are searched for
            if (hitResult.method_17783() != class_239.class_240.field_1333) {
                // distance is already squared, so it becomes oMax directly and max is set to its
                // root; a block hit 10 blocks away gives oMax 100 and max 10, which shortens both
                // the ray and the search box.
                oMax = distance;
                max = Math.sqrt(distance);
            }
            class_243 rotation = user.method_5828(1);
            class_243 end = start.method_1031(rotation.field_1352 * max, rotation.field_1351 * max, rotation.field_1350 * max);
            // The search box is the user's box stretched by the look vector times max and grown by
            // 1 on every side. Entities where method_7325 is true or method_5863 is false are
            // skipped.
            class_3966 entityHitResult = class_1675.method_18075(user, start, end, user.method_5829()
                    .method_18804(rotation.method_1021(max)).method_1014(1), e -> !e.method_7325() && e.method_5863(), oMax);
            // An entity replaces the block result only if it is strictly closer, comparing squared
            // distances from the eye position.
            if (entityHitResult != null && entityHitResult.method_17784().method_1025(start) < distance) hitResult = entityHitResult;
            MagicLightningBolt entity = new MagicLightningBolt(world, user);
            // The bolt is placed at the chosen hit position, whether that is a block, an entity or
            // the end of the ray.
            entity.method_33574(hitResult.method_17784());
            world.method_8649(entity);
            if (!creative) {
                user.method_31548().method_29280(s -> s.method_31574(class_1802.field_8477), 1, user.field_7498.method_29281());
                // Durability is charged to the slot that matches the hand: field_5808 maps to
                // field_6173 and the other hand maps to field_6171.
                stack.method_7970(1, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }
        }
        // world.field_9236 is passed as the flag, so the two sides return different values for the
        // same use.
        return class_1271.method_29237(stack, world.field_9236);
    }
}
