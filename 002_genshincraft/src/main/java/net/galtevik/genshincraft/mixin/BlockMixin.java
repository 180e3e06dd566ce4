/*
 * Changes how a broken block hands out its drops by wrapping the List.forEach call inside
 * Block.dropResources that passes each dropped stack to the drop consumer. On a ServerLevel, a
 * quantum_pickaxe whose COLLAPSE component is true has each drop smelted by the first matching
 * cooking recipe, with smoke, flame, a burn sound and experience at the block. A quantum_shovel
 * with COLLAPSE false that is the correct tool replaces the drops with at most one random item.
 * Every other case runs the original forEach unchanged.
 */
package net.galtevik.genshincraft.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Block.class)
public abstract class BlockMixin extends BlockBehaviour {
    public BlockMixin(Properties properties) {
        super(properties);
    }

    @WrapOperation(at = @At(value = "INVOKE", target = "Ljava/util/List;forEach(Ljava/util/function/Consumer;)V"), method = "dropResources(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)V")
    private static void popResource(List<ItemStack> instance, Consumer<ItemStack> consumer, Operation<Void> operation, BlockState state, @Local(argsOnly = true) Level level, @Local(argsOnly = true) BlockPos pos, @Local(argsOnly = true) ItemStack itemStack) {
        if (level instanceof ServerLevel serverLevel) {
            if (itemStack.is(MiscItems.quantum_pickaxe) && itemStack.getOrDefault(CustomComponents.COLLAPSE, false)) {
                // Keeps only recipes whose value is an AbstractCookingRecipe, such as smelting or
                // blasting; the list is rebuilt on every wrapped call.
                var list = level.getRecipeManager().getRecipes().stream().filter(holder -> holder.value() instanceof AbstractCookingRecipe).toList();
                outerLoop:
                for (ItemStack dropped : instance) {
                    // Starts as the drop itself, so a drop that no recipe matches reaches the
                    // final accept unchanged.
                    ItemStack result = dropped;
                    for (var holder : list) {
                        var container = new SingleRecipeInput(dropped);
                        var recipe = (AbstractCookingRecipe) holder.value();
                        if (recipe.matches(container, level)) {
                            result = recipe.assemble(container, level.registryAccess());
                            // The assembled stack carries the recipe's own output count; copying
                            // the drop's count makes a stack of 3 give 3 results.
                            result.setCount(dropped.getCount());
                            if (!result.isEmpty()) {
                                consumer.accept(result);
                            }
                            // Effects and experience are centred on the block and happen once for
                            // each smelted drop stack, even when the result is empty and nothing
                            // is dropped.
                            var vec = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
                            serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, vec.x, vec.y, vec.z, 8, 0.2, 0, 0.2, 0);
                            serverLevel.sendParticles(ParticleTypes.FLAME, vec.x, vec.y, vec.z, 8, 0.2, 0, 0.2, 0);
                            serverLevel.playSound(null, vec.x, vec.y, vec.z, SoundEvents.GENERIC_BURN, SoundSource.PLAYERS, 0.1f, 1.0f);
                            // Experience scales with the result count, and the fractional part
                            // becomes a chance of one extra point: 0.7 per item times 3 is 2.1,
                            // giving 2 points plus a 10% chance of a third.
                            float experience = recipe.getExperience() * result.getCount();
                            int intExp = Mth.floor(experience);
                            float partialExp = Mth.frac(experience);
                            if (partialExp != 0.0F && Math.random() < partialExp) {
                                ++intExp;
                            }
                            ExperienceOrb.award(serverLevel, vec, intExp);
                            // Skips the final accept so a smelted drop is not also dropped raw;
                            // only the first matching recipe is used.
                            continue outerLoop;
                        }
                    }
                    consumer.accept(result);
                }
            } else if (itemStack.is(MiscItems.quantum_shovel) && !itemStack.getOrDefault(CustomComponents.COLLAPSE, false) && itemStack.isCorrectToolForDrops(state)) {
                // Each branch makes a fresh roll and the original drops are never given. Netherite
                // is 1 in 1000 (only the value 125). After that, "<= 5" accepts 6 of 100 values,
                // so diamond and then emerald are 6% each, gold 11%, iron 21%, redstone and lapis
                // 41% each, coal 81%, and if every roll fails nothing drops.
                if (level.random.nextInt(1000) == 125) {
                    consumer.accept(new ItemStack(Items.NETHERITE_INGOT));
                } else if (level.random.nextInt(100) <= 5) {
                    consumer.accept(new ItemStack(Items.DIAMOND));
                } else if (level.random.nextInt(100) <= 5) {
                    consumer.accept(new ItemStack(Items.EMERALD));
                } else if (level.random.nextInt(100) <= 10) {
                    consumer.accept(new ItemStack(Items.GOLD_INGOT));
                } else if (level.random.nextInt(100) <= 20) {
                    consumer.accept(new ItemStack(Items.IRON_INGOT));
                } else if (level.random.nextInt(100) <= 40) {
                    consumer.accept(new ItemStack(Items.REDSTONE));
                } else if (level.random.nextInt(100) <= 40) {
                    consumer.accept(new ItemStack(Items.LAPIS_LAZULI));
                } else if (level.random.nextInt(100) <= 80) {
                    consumer.accept(new ItemStack(Items.COAL));
                }
            } else {
                // A pickaxe with COLLAPSE false, a shovel with COLLAPSE true or the wrong tool for
                // the block, and any other item all keep the original drop behaviour.
                operation.call(instance, consumer);
            }
        } else {
            // A level that is not a ServerLevel always runs the original forEach.
            operation.call(instance, consumer);
        }
    }
}
