/*
 * Changes block drops on a server level for quantum tools by wrapping the forEach in dropResources
 * that hands each drop to its consumer. A collapsed quantum pickaxe converts each drop with the
 * first matching class_1874 recipe and adds particles, a sound and experience at the block. A
 * non-collapsed quantum shovel that passes method_7951 for the block swaps all drops for at most
 * one random item. Every other case runs the original forEach.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4970;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2248.class)
public abstract class BlockMixin extends class_4970 {
    /**
     * Present only because the class extends class_4970, whose constructor takes the properties.
     */
    public BlockMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    @WrapOperation(method = "dropResources(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)V", at = @At(value = "INVOKE", target = "Ljava/util/List;forEach(Ljava/util/function/Consumer;)V"))
    private static void popResource(List<class_1799> instance, Consumer<class_1799> consumer, Operation<Void> original, class_2680 blockState, @Local(argsOnly = true) class_1937 level, @Local(argsOnly = true) class_2338 blockPos, @Local(argsOnly = true) class_1799 stack) {
        if (level instanceof class_3218 serverLevel) {
            // A collapsed quantum pickaxe smelts the drops where possible
            if (stack.method_31574(MiscItems.quantum_pickaxe) && stack.method_57825(CustomComponents.COLLAPSE, false)) {
                // Built once per call, before any drop is handled: every recipe holder from
                // level.method_8433().method_8126() whose value is a class_1874.
                List<class_8786<?>> array = level.method_8433().method_8126().stream().filter(it -> it.comp_1933() instanceof class_1874).toList();
                // Continuing this label after a match moves on to the next drop, so each drop is
                // converted by at most one recipe and only unmatched drops reach the plain accept
                // below.
                label:
                for (class_1799 itemStack : instance) {
                    for (class_8786<?> holder : array) {
                        class_9696 container = new class_9696(itemStack);
                        class_1874 recipe = (class_1874) holder.comp_1933();
                        if (recipe.method_59981(container, level)) {
                            class_1799 out = recipe.method_59982(container, level.method_30349());
                            int count = itemStack.method_7947();
                            // The output takes the input's count, so a drop of 3 items yields 3
                            // results rather than a single recipe's worth.
                            out.method_7939(count);
                            // An empty result is not passed on, yet the effects and experience
                            // below still happen for it.
                            if (!out.method_7960()) consumer.accept(out);
                            // Effects and the experience orb are placed at the block's centre,
                            // once per converted drop.
                            class_243 position = new class_243(blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5);
                            serverLevel.method_14199(class_2398.field_11237, position.field_1352, position.field_1351, position.field_1350, 8, 0.2, 0, 0.2, 0);
                            serverLevel.method_14199(class_2398.field_11240, position.field_1352, position.field_1351, position.field_1350, 8, 0.2, 0, 0.2, 0);
                            serverLevel.method_43128(null, position.field_1352, position.field_1351, position.field_1350, class_3417.field_14821, class_3419.field_15248, 0.1f, 1f);
                            // i and f hold the whole and fractional parts of exp, and the fraction
                            // becomes the chance of one extra point: a recipe value of 0.7 with 3
                            // items gives exp 2.1, so 2 points plus a 10% chance of a third.
                            float exp = recipe.method_8171() * out.method_7947();
                            int i = class_3532.method_15375(exp);
                            float f = class_3532.method_22450(exp);
                            if (f != 0.0f && Math.random() < f) i++;
                            class_1303.method_31493(serverLevel, position, i);
                            continue label;
                        }
                    }
                    consumer.accept(itemStack);
                }
                // Returning here skips the original forEach, so the consumer sees only what was
                // accepted above.
                return;
            } else if (stack.method_31574(MiscItems.quantum_shovel) && !stack.method_57825(CustomComponents.COLLAPSE, false) && stack.method_7951(blockState)) {
                // A non-collapsed quantum shovel replaces the drops with a random item
                if (level.field_9229.method_43048(1000) == 125) consumer.accept(new class_1799(class_1802.field_22020));
                else if (level.field_9229.method_43048(100) <= 5) consumer.accept(new class_1799(class_1802.field_8477));
                else if (level.field_9229.method_43048(100) <= 5) consumer.accept(new class_1799(class_1802.field_8687));
                else if (level.field_9229.method_43048(100) <= 10) consumer.accept(new class_1799(class_1802.field_8695));
                else if (level.field_9229.method_43048(100) <= 20) consumer.accept(new class_1799(class_1802.field_8620));
                else if (level.field_9229.method_43048(100) <= 40) consumer.accept(new class_1799(class_1802.field_8725));
                else if (level.field_9229.method_43048(100) <= 40) consumer.accept(new class_1799(class_1802.field_8759));
                else if (level.field_9229.method_43048(100) <= 80) consumer.accept(new class_1799(class_1802.field_8713));
                return;
            }
        }
        // Client levels and all other tools fall through to the unmodified drop loop.
        original.call(instance, consumer);
    }
}
