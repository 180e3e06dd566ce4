// Stand-in for Minecraft's GiveCommand: give <targets> <item> [count].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Registers a "give" command at permission level 2 that takes a player selector, an item and an
 * optional count of at least 1, defaulting to 1. giveItem caps the count at 100 full stacks. For
 * each player it splits the count into stack-sized parts, adds each part to the inventory, and
 * drops what is not taken. It reports the requested count and returns the number of targets.
 */
public class GiveCommand {
    /**
     * Multiplied by the item's max stack size to cap the count.
     */
    public static final int MAX_ALLOWED_ITEMSTACKS = 100;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("give")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ItemArgument.item(context))
                                .executes(ctx -> giveItem(ctx.getSource(), ItemArgument.getItem(ctx, "item"), EntityArgument.getPlayers(ctx, "targets"), 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(ctx -> giveItem(ctx.getSource(), ItemArgument.getItem(ctx, "item"), EntityArgument.getPlayers(ctx, "targets"), IntegerArgumentType.getInteger(ctx, "count")))))));
    }

    // Stacks of at most a full stack go into each inventory; what does not fit is dropped at the player.
    private static int giveItem(CommandSourceStack source, ItemInput item, Collection<ServerPlayer> targets, int count) {
        // A one-item stack, used only to read the max stack size and the display name.
        ItemStack stack = item.createItemStack(1, false);
        int maxStackSize = stack.getMaxStackSize();
        // For example, an item with a max stack of 64 gives a limit of 6400; asking for 6401 sends
        // a failure and returns 0, and no player receives anything.
        int limit = maxStackSize * MAX_ALLOWED_ITEMSTACKS;
        if (count > limit) {
            source.sendFailure(Component.translatable("commands.give.failed.toomanyitems", limit, stack.getDisplayName()));
            return 0;
        }
        for (ServerPlayer player : targets) {
            // The counter restarts for each player, so every target gets the full count.
            int left = count;
            while (left > 0) {
                // For example, 150 of an item with a max stack of 64 comes out as parts of 64, 64
                // and 22.
                int size = Math.min(maxStackSize, left);
                left -= size;
                ItemStack part = item.createItemStack(size, false);
                // The part is dropped when add returns false, or when the part is still not empty
                // after add, so whatever the inventory did not take ends up at the player.
                if (!player.getInventory().add(part) || !part.isEmpty()) {
                    player.drop(part, false);
                } else {
                    // Changes to the player's open container menu are pushed after a part is added
                    // in full.
                    player.containerMenu.broadcastChanges();
                }
            }
        }
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.give.success.single", count, stack.getDisplayName(), targets.iterator().next().getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.give.success.multiple", count, stack.getDisplayName(), targets.size()), true);
        }
        // Returns the number of players, whatever the count.
        return targets.size();
    }
}
