/*
 * Opens the wish shop for the calling player by sending them a packet with their current wish
 * points. It is reachable as /genshincraft wish-shop or the /gcws shortcut, with no permission
 * check.
 */
package net.galtevik.genshincraft.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.OpenWishShopPacket;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class WishShop {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("genshincraft")
                .then(Commands.literal("wish-shop")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayer();
                            // A source without a player, such as the server console, does nothing
                            // and still returns 0.
                            if (player != null) Networking.createPacket(new OpenWishShopPacket(player.getWishPoints())).send(player);
                            return 0;
                        })));
        // The shortcut reuses the command of the node found by path, so it must be registered
        // after the wish-shop literal. Brigadier merges this genshincraft literal with other
        // registrations of the same name.
        dispatcher.register(Commands.literal("gcws")
                .executes(dispatcher.findNode(List.of("genshincraft", "wish-shop")).getCommand()));
    }
}
