/*
 * Implements a shovel whose stack COLLAPSE flag also rewrites its attribute modifiers.
 * createAttributes builds the modifier set for either state. The server-side toggle writes the
 * flag and the matching set together, so stats follow the same flag that picks the name key and
 * colour. Damage sources are wrapped as QUANTUM.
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
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5251;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;

public class QuantumShovel extends class_1821 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    /**
     * Id for the collapse-only modifier; it is distinct from the inherited base ids, so the
     * modifier adds to them rather than replacing them.
     */
    private static final class_2960 attribute = class_2960.method_60655("genshincraft", "quantum_shovel");

    public QuantumShovel() {
        // New stacks start with the uncollapsed set, matching the flag's false default.
        super(Tiers.QUANTUM, new class_1792.class_1793().method_57348(createAttributes(false)).method_24359());
    }

    private static class_9285 createAttributes(boolean collapse) {
        // Both states add 5.5 on field_23721 and -2.8 on field_23723 under the base ids field_8006
        // and field_8001, for slot group field_49217.
        var builder = class_9285.method_57480().method_57487(class_5134.field_23721, new class_1322(field_8006, 5.5, class_1322.class_1323.field_6328), class_9274.field_49217).method_57487(class_5134.field_23723, new class_1322(field_8001, -2.8, class_1322.class_1323.field_6328), class_9274.field_49217);
        // Only the collapsed state gains a third modifier, +10.0 on field_23722.
        if (collapse) builder.method_57487(class_5134.field_23722, new class_1322(attribute, 10.0, class_1322.class_1323.field_6328), class_9274.field_49217);
        return builder.method_57486();
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.field_9236) {
            // The new value is computed once and used for both writes; for example, an uncollapsed
            // stack gets true and the three-modifier set.
            boolean collapse = !stack.method_57825(CustomComponents.COLLAPSE, false);
            stack.method_57379(CustomComponents.COLLAPSE, collapse);
            // Without this write the modifiers would keep the previous state while the name and
            // colour changed.
            stack.method_57379(class_9334.field_49636, QuantumShovel.createAttributes(collapse));
            player.method_7357().method_7906(this, 200);
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        // An unset flag reads false, so a fresh shovel uses the parent's key.
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_shovel.collapse" : super.method_7866(stack);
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
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
