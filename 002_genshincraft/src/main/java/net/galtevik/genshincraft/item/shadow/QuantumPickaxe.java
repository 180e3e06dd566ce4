/*
 * Implements a pickaxe from the QUANTUM tier whose stack COLLAPSE flag, flipped by using it in the
 * air, changes only its name key and name colour. Damage sources passed through damageSource are
 * wrapped as QUANTUM.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.List;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.shadow.ISpecialAttack;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.galtevik.genshincraft.render.shadow.TypeTooltip;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;

public class QuantumPickaxe extends class_1810 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    public QuantumPickaxe() {
        // Attribute modifiers come from the QUANTUM tier with offsets of 1.0 damage and -2.8
        // speed; unlike the shovel and sword, the flag never rewrites them.
        super(Tiers.QUANTUM, new class_1792.class_1793().method_57348(method_57346(Tiers.QUANTUM, 1.0F, -2.8F)).method_24359());
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The flag flips and the cooldown starts only on the server; both sides return
        // method_22427.
        if (!level.field_9236) {
            stack.method_57379(CustomComponents.COLLAPSE, !stack.method_57825(CustomComponents.COLLAPSE, false));
            // The 200-tick cooldown is set on the item, not the stack, so it covers every stack of
            // this item the player holds.
            player.method_7357().method_7906(this, 200);
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        // An unset flag reads false, so a fresh pickaxe uses the parent's key.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_pickaxe.collapse" : super.method_7866(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> components, class_1836 flag) {
        // The type line from TypeTooltip goes first, then the switch-state hint.
        components.add(new TypeTooltip.TypeComponent(stack));
        components.add(class_2561.method_43471("tooltip.genshincraft.quantum_tool.switch_state").method_27692(class_124.field_1063));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        // Collapsed stacks take 0xD6D7B7, all others 0x4F47BE.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? class_5251.method_27717(0xD6D7B7) : class_5251.method_27717(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(class_1282 source) {
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
