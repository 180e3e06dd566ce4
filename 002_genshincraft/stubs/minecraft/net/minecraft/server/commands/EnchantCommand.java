// Stand-in for Minecraft's EnchantCommand: enchant <targets> <enchantment> [level], on the item in the main hand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import launcher.game.Patches;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Registers an "enchant" command at permission level 2 that takes an entity selector, an
 * enchantment from the registry and an optional level, which defaults to 1. enchant first checks
 * the level against the enchantment's maximum. Each target must then be a living entity with a
 * non-empty main-hand item that accepts the enchantment, and the Patches.neoForge flag chooses
 * which check decides acceptance. With exactly one target, each failure throws its own error; with
 * several, failing targets are skipped, and the generic error fires only when none was enchanted.
 * The result is the number of enchanted stacks.
 */
public class EnchantCommand {
    /**
     * Each of these three errors builds its message from the rejected entity's or item's name
     * string.
     */
    private static final DynamicCommandExceptionType ERROR_NOT_LIVING_ENTITY = new DynamicCommandExceptionType(name -> Component.translatable("commands.enchant.failed.entity", name));
    private static final DynamicCommandExceptionType ERROR_NO_ITEM = new DynamicCommandExceptionType(name -> Component.translatable("commands.enchant.failed.itemless", name));
    private static final DynamicCommandExceptionType ERROR_INCOMPATIBLE = new DynamicCommandExceptionType(name -> Component.translatable("commands.enchant.failed.incompatible", name));
    /**
     * Takes the requested level and the enchantment's maximum, in that order.
     */
    private static final Dynamic2CommandExceptionType ERROR_LEVEL_TOO_HIGH = new Dynamic2CommandExceptionType((level, max) -> Component.translatable("commands.enchant.failed.level", level, max));
    private static final SimpleCommandExceptionType ERROR_NOTHING_HAPPENED = new SimpleCommandExceptionType(Component.translatable("commands.enchant.failed"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("enchant")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("enchantment", ResourceArgument.resource(context, Registries.ENCHANTMENT))
                                .executes(ctx -> enchant(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), ResourceArgument.getResource(ctx, "enchantment", Registries.ENCHANTMENT), 1))
                                .then(Commands.argument("level", IntegerArgumentType.integer(0))
                                        .executes(ctx -> enchant(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), ResourceArgument.getResource(ctx, "enchantment", Registries.ENCHANTMENT), IntegerArgumentType.getInteger(ctx, "level")))))));
    }

    // NeoForge's patch: the item decides which enchantments it takes (IItemExtension.supportsEnchantment).
    private static int enchant(CommandSourceStack source, Collection<? extends Entity> targets, Holder<Enchantment> enchantment, int level) throws CommandSyntaxException {
        // For example, level 6 on an enchantment with maximum 5 throws with (6, 5) before any
        // target is looked at, so no item is changed.
        if (level > enchantment.value().getMaxLevel()) {
            throw ERROR_LEVEL_TOO_HIGH.create(level, enchantment.value().getMaxLevel());
        }
        int count = 0;
        for (Entity entity : targets) {
            if (!(entity instanceof LivingEntity living)) {
                // A single target gets a specific reason; in a multi-target selection the
                // non-living entity is simply skipped.
                if (targets.size() == 1) {
                    throw ERROR_NOT_LIVING_ENTITY.create(entity.getName().getString());
                }
                continue;
            }
            ItemStack stack = living.getMainHandItem();
            if (stack.isEmpty()) {
                if (targets.size() == 1) {
                    throw ERROR_NO_ITEM.create(living.getName().getString());
                }
                continue;
            }
            // With Patches.neoForge set, the item decides through supportsEnchantment; otherwise
            // the enchantment's own canEnchant decides.
            if (Patches.neoForge ? stack.getItem().supportsEnchantment(stack, enchantment) : enchantment.value().canEnchant(stack)) {
                stack.enchant(enchantment, level);
                count++;
            } else if (targets.size() == 1) {
                throw ERROR_INCOMPATIBLE.create(stack.getHoverName().getString());
            }
        }
        if (count == 0) {
            throw ERROR_NOTHING_HAPPENED.create();
        }
        // Reaching here means count is above zero, so targets is non-empty and next() has an
        // element.
        Entity first = targets.iterator().next();
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.enchant.success.single", enchantment.value().description(), first.getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.enchant.success.multiple", enchantment.value().description(), targets.size()), true);
        }
        return count;
    }
}
