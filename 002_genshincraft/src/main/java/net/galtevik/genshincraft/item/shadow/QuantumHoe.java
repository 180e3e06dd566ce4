/*
 * Implements a hoe whose stack COLLAPSE flag changes how it works on blocks and in hits; the
 * server flips the flag when the hoe is used in the air and sets a 200-tick cooldown. When
 * collapsed, block use is the parent's, and hits clear ENTANGLEMENT of amplifier above 0.
 * Otherwise block use is forwarded to a fresh stack of class_1802.field_8324 while this tool pays
 * the durability. Its damage is tagged QUANTUM.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.List;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinEffects;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.shadow.ISpecialAttack;
import net.galtevik.genshincraft.interfaces.shadow.UseOnAlways;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.galtevik.genshincraft.render.shadow.TypeTooltip;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;

public class QuantumHoe extends class_1794 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, UseOnAlways, ISpecialAttack {
    public QuantumHoe() {
        // Attribute modifiers come from the QUANTUM tier with offsets of -4.0 damage and 0.0
        // speed.
        super(Tiers.QUANTUM, new class_1792.class_1793().method_57348(method_57346(Tiers.QUANTUM, -4.0F, 0.0F)).method_24359());
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The flip and the 200-tick cooldown run only on the server; both sides return
        // method_22427.
        if (!level.field_9236) {
            stack.method_57379(CustomComponents.COLLAPSE, !stack.method_57825(CustomComponents.COLLAPSE, false));
            player.method_7357().method_7906(this, 200);
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The parent's post-hit handling runs first, whatever the flag.
        super.method_59978(stack, target, attacker);
        if (stack.method_57825(CustomComponents.COLLAPSE, false)) {
            // Only an ENTANGLEMENT instance with amplifier above 0 is removed, and it is removed
            // wholly: amplifier 1 goes, amplifier 0 stays.
            if (target.method_6112(GenshinEffects.ENTANGLEMENT) instanceof class_1293 instance && instance.method_5578() > 0) {
                target.method_6016(GenshinEffects.ENTANGLEMENT);
            }
        }
    }

    @Override
    public @NotNull class_1269 method_7884(class_1838 context) {
        if (context.method_8041().method_57825(CustomComponents.COLLAPSE, false)) {
            return super.method_7884(context);
        } else {
            // Otherwise behave like the vanilla item, paying durability on this tool
            context.method_8041().method_7970(1, context.method_8036(), class_1309.method_56079(context.method_20287()));
            class_1792 item = class_1802.field_8324;
            // The new context keeps the level, player, hand and hit result but holds a one-count
            // copy of the item, so anything the forwarded use consumes comes from that copy rather
            // than from the tool.
            var result = item.method_7884(new class_1838(context.method_8045(), context.method_8036(), context.method_20287(), new class_1799(item), context.field_17543));
            return result;
        }
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_hoe.collapse" : super.method_7866(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> components, class_1836 flag) {
        components.add(new TypeTooltip.TypeComponent(stack));
        components.add(class_2561.method_43471("tooltip.genshincraft.quantum_tool.switch_state").method_27692(class_124.field_1063));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? class_5251.method_27717(0xD6D7B7) : class_5251.method_27717(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(class_1282 source) {
        // Each source passed in is wrapped as a QUANTUM TypeDamageSource.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
