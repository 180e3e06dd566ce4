/*
 * Registers item model properties after the target's static initializer has finished, so they sit
 * alongside the built-in entries. Each quantum item gets genshincraft:collapse, read from its
 * COLLAPSE component. quantum_bow also gets pull, pulling and genshincraft:quantum, which depend
 * on the entity using the bow and on the stack method_18808 returns for it.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_6395;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5272.class)
public abstract class ItemPropertiesMixin {
    /**
     * Shadowed registration helper; the empty body is never run, because calls go to the target's
     * own method.
     */
    @Shadow
    private static void method_27879(class_1792 item, class_2960 resourceLocation, class_6395 clampedItemPropertyFunction) {}

    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void init(CallbackInfo info) {
        // 1 when COLLAPSE is true; a stack without the component counts as false and gives 0.
        method_27879(MiscItems.quantum_sword, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_pickaxe, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_axe, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_shovel, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_hoe, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_bow, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_arrow, class_2960.method_60655("genshincraft", "collapse"), (itemStack, clientLevel, livingEntity, i) -> itemStack.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0);
        method_27879(MiscItems.quantum_bow, class_2960.method_60656("pull"), (itemStack, clientLevel, livingEntity, i) -> {
            if (livingEntity == null)
                return 0;
            // 0 unless the entity is using this exact stack (identity compare); otherwise elapsed
            // use in twentieths, e.g. a difference of 10 gives 0.5.
            return livingEntity.method_6030() != itemStack ? 0 : (itemStack.method_7935(livingEntity) - livingEntity.method_6014()) / 20.0F;
        });
        // 1 only while the entity is using an item and the used stack is this one.
        method_27879(MiscItems.quantum_bow, class_2960.method_60656("pulling"), (itemStack, clientLevel, livingEntity, i) -> livingEntity != null && livingEntity.method_6115() && livingEntity.method_6030() == itemStack ? 1 : 0);
        method_27879(MiscItems.quantum_bow, class_2960.method_60655("genshincraft", "quantum"), (itemStack, clientLevel, livingEntity, i) -> {
            if (livingEntity == null)
                return 0;
            // Stack that method_18808 returns for this bow; only a quantum_arrow changes the
            // result.
            class_1799 stack2 = livingEntity.method_18808(itemStack);
            // 1 for a collapsed quantum_arrow, 0.5 for any other quantum_arrow, and 0 for anything
            // else.
            if (stack2.method_31574(MiscItems.quantum_arrow))
                return stack2.method_57825(CustomComponents.COLLAPSE, false) ? 1 : 0.5f;
            return 0;
        });
    }
}
