/*
 * Defines an arrow with 125 durability that has a normal state and a collapse state, held in
 * CustomComponents.COLLAPSE. Firing it from a shooter (method_7702) or from a position
 * (method_58648) creates a QuantumArrowEntity. When world.field_9236 is false, firing adds one
 * damage point, and the stack shrinks by one once damage reaches method_7936. Using the item flips
 * the state with a 200-tick cooldown. The translation key, name color and tooltip all read that
 * flag, and hits are tagged with the QUANTUM damage type.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.List;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.entity.shadow.QuantumArrowEntity;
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
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_174;
import net.minecraft.class_1744;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumArrow extends class_1744 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    public QuantumArrow() {
        super(new class_1792.class_1793().method_7895(125));
    }

    @NotNull
    @Override
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, @Nullable class_1799 shotFrom) {
        class_1665 persistentProjectileEntity = new QuantumArrowEntity(world, shooter, stack, shotFrom);
        // the arrow stack loses durability per shot instead of being consumed
        if (!shooter.method_56992() && !world.field_9236) {
            // The trigger class_174.field_1185 gets the new damage value only for class_3222
            // shooters. Damage 124 becomes 125, which equals method_7936, so the stack then
            // shrinks by one.
            int damage = stack.method_7919() + 1;
            if (shooter instanceof class_3222 serverPlayer)
                class_174.field_1185.method_8960(serverPlayer, stack, damage);
            stack.method_7974(damage);
            if (damage >= stack.method_7936()) stack.method_7934(1);
        }
        return persistentProjectileEntity;
    }

    @NotNull
    @Override
    public class_1676 method_58648(class_1937 world, class_2374 pos, class_1799 stack, class_2350 direction) {
        // There is no shooter on this path, so no trigger fires and no method_56992 check is made.
        // Damage is charged whenever world.field_9236 is false.
        class_1676 projectileEntity = new QuantumArrowEntity(world, pos.method_10216(), pos.method_10214(), pos.method_10215(), stack, null);
        if (!world.field_9236) {
            int damage = stack.method_7919() + 1;
            stack.method_7974(damage);
            if (damage >= stack.method_7936()) stack.method_7934(1);
        }
        return projectileEntity;
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            // A missing component reads as false, so the first use sets the flag to true, and each
            // later use flips it again.
            stack.method_57379(CustomComponents.COLLAPSE, !stack.method_57825(CustomComponents.COLLAPSE, false));
            // The 200-tick cooldown is set on this item, so every stack of it is blocked from
            // switching meanwhile.
            user.method_7357().method_7906(this, 200);
        }
        // method_22427 is returned on both sides, although only the side where world.field_9236 is
        // false flips the flag.
        return class_1271.method_22427(stack);
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        // The collapse state has its own translation key; the normal state keeps the inherited
        // key.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_arrow.collapse" : super.method_7866(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The type line comes first, then a gray hint about switching state.
        tooltip.add(new TypeTooltip.TypeComponent(stack));
        tooltip.add(class_2561.method_43471("tooltip.genshincraft.quantum_tool.switch_state").method_27692(class_124.field_1063));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        // 0xD6D7B7 marks the collapse state and 0x4F47BE the normal state, the same pair
        // QuantumAxe uses.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? class_5251.method_27717(0xD6D7B7) : class_5251.method_27717(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(class_1282 source) {
        // The incoming source is wrapped rather than replaced, so the original source travels with
        // the QUANTUM tag.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
