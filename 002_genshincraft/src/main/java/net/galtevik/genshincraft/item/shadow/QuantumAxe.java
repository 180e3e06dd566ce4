/*
 * Defines an axe of tier Tiers.QUANTUM, with attack values 5 and -2.8, whose state lives in
 * CustomComponents.COLLAPSE. In the normal state, using the axe starts a held use. When the hold
 * is released, a press of up to 3 ticks switches to collapse, and a hold of 10 ticks or more
 * throws a ThrownQuantumAxe. In the collapse state, using the axe switches back to normal, and
 * melee hits may apply GenshinEffects.FRAGILE. Both switches check and set the same 200-tick
 * cooldown on this item.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.List;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinEffects;
import net.galtevik.genshincraft.entity.shadow.ThrownQuantumAxe;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.shadow.ISpecialAttack;
import net.galtevik.genshincraft.interfaces.shadow.UseAlways;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.galtevik.genshincraft.render.shadow.TypeTooltip;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;

public class QuantumAxe extends class_1743 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, UseAlways, ISpecialAttack {
    public QuantumAxe() {
        super(Tiers.QUANTUM, new class_1792.class_1793().method_57348(method_57346(Tiers.QUANTUM, 5, -2.8f)).method_24359());
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (stack.method_57825(CustomComponents.COLLAPSE, false)) {
            // Switching back needs world.field_9236 to be false and no cooldown running. Otherwise
            // control falls through to method_22430 below.
            if (!world.field_9236 && !user.method_7357().method_7904(this)) {
                stack.method_57379(CustomComponents.COLLAPSE, false);
                user.method_7357().method_7906(this, 200);
                return class_1271.method_22427(stack);
            }
        } else {
            // The held use is started here so that method_7840 can measure the hold time when it
            // is released.
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        // This is reached in the collapse state when world.field_9236 is true or a cooldown is
        // running.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_59978(stack, target, attacker);
        // There is a 25 percent chance when method_43058 is below 0.25. Targets that already have
        // FRAGILE are skipped, so an active effect is not restarted.
        if (!attacker.method_37908().field_9236 && stack.method_57825(CustomComponents.COLLAPSE, false) && !target.method_6059(GenshinEffects.FRAGILE) && attacker.method_59922().method_43058() < 0.25) {
            // The effect lasts 100 ticks.
            target.method_6092(new class_1293(GenshinEffects.FRAGILE, 100));
        }
    }

    @Override
    public @NotNull class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // 72000 is the full use length that method_7840 subtracts the remaining ticks from.
        return 72000;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 player) {
            // With 71985 ticks remaining, timeUsed is 15, which passes the 10-tick throw
            // threshold.
            int timeUsed = method_7881(stack, user) - remainingUseTicks;

            // a short press switches to the collapse state, a longer hold throws the axe
            if (!world.field_9236 && timeUsed <= 3 && !player.method_7357().method_7904(this)) {
                stack.method_57379(CustomComponents.COLLAPSE, true);
                player.method_7357().method_7906(this, 200);
                return;
            }

            // The throw needs damage below method_7936 minus 1. With a maximum of 100, damage 98
            // allows a throw and ends at 99; at 99 the axe cannot be thrown.
            if (timeUsed >= 10 && stack.method_7919() < stack.method_7936() - 1) {
                if (!world.field_9236) {
                    // The slot is derived through method_56079 from the hand the user is using.
                    stack.method_7970(1, player, class_1309.method_56079(user.method_6058()));
                    ThrownQuantumAxe axeEntity = new ThrownQuantumAxe(world, player, stack);
                    axeEntity.method_24919(player, player.method_36455(), player.method_36454(), 0, 2.5f, 1);
                    // For users where method_56992 is true, field_7572 is set to field_7594 and
                    // the stack stays in the inventory. For other users, method_7378 removes the
                    // stack.
                    if (player.method_56992()) axeEntity.field_7572 = class_1665.class_1666.field_7594;
                    world.method_8649(axeEntity);
                    world.method_43129(null, axeEntity, class_3417.field_15001.comp_349(), class_3419.field_15248, 1.0f, 1.0f);
                    if (!player.method_56992()) player.method_31548().method_7378(stack);
                }
                // The statistic is counted on both sides for every throw, unlike the spawn and
                // damage above.
                player.method_7259(class_3468.field_15372.method_14956(this));
            }
        }
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        // The collapse state uses its own translation key; the normal state keeps the inherited
        // key.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_axe.collapse" : super.method_7866(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The type line comes first, then a gray hint about switching state.
        tooltip.add(new TypeTooltip.TypeComponent(stack));
        tooltip.add(class_2561.method_43471("tooltip.genshincraft.quantum_tool.switch_state").method_27692(class_124.field_1063));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        // The name color follows the same flag: 0xD6D7B7 in collapse and 0x4F47BE in the normal
        // state.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? class_5251.method_27717(0xD6D7B7) : class_5251.method_27717(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(class_1282 source) {
        // The source is wrapped with the QUANTUM type, the same way QuantumArrow does it.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
