/*
 * Registers genshincraft wish-shop, which sends the calling player an OpenWishShopPacket carrying
 * their wish points. It also registers gcws as a shorter alias that runs the same command.
 */
package net.galtevik.genshincraft.command.shadow;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.galtevik.genshincraft.network.packet.shadow.OpenWishShopPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public class WishShop {
    public static void register(CommandDispatcher<class_2168> dispatcher){
        dispatcher.register(class_2170.method_9247("genshincraft")
                .then(class_2170.method_9247("wish-shop")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            // method_44023 can give null; then nothing is sent, and the command
                            // still returns 0.
                            if (player != null){
                                Networking.createPacket(new OpenWishShopPacket(player.getWishPoints())).send(player);
                            }
                            return 0;
                        })));
        // findNode looks up the node registered just above, so this alias must come after it. The
        // alias reuses that node's command object rather than redirecting to it.
        dispatcher.register(class_2170.method_9247("gcws")
                .executes(dispatcher.findNode(List.of("genshincraft", "wish-shop")).getCommand()));
    }
}
