package othermod;

import net.galtevik.genshincraft.block.TrounceBlossom;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.PlayerHandler;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Another mod using Genshin Craft's API while the game runs: a chat variable, a Trounce
 * Blossom loot entry, a damage modifier, a reaction handler and a player handler on the player,
 * and a Pyro aura on every zombie. Its handlers tell the player in chat when they are called.
 */
public class OtherMod implements Runnable {
    @Override
    public void run() {
        // Only "othermod" is filled; every other identifier gets null.
        ServerEvents.addVariableLookupContext((identifier, instance) -> identifier.equals("othermod") ? "other mod's variable" : null);
        // A chance of 1.0 puts this entry in every drop.
        TrounceBlossom.addLoot(new ItemStack(Items.GOLD_INGOT, 7), 1.0);
        // The first joined player. With no player, get(0) throws IndexOutOfBoundsException.
        ServerPlayer player = ServerEvents.Server.getPlayerList().getPlayers().get(0);
        // The condition is always true, so the +100 counts for every attacker and defender.
        player.getDamageModifier().add("othermod:bonus", 100, AttributeModifier.Operation.ADD_VALUE, (attacker, defender) -> true);
        player.getHandler().register("othermod:vaporize", ReactionHandler.Type.VAPORIZE, (entity, acceptor) -> player.sendSystemMessage(Component.literal("othermod: vaporize by #" + entity.getId())));
        player.addHandler(new PlayerHandler() {
            @Override
            public void onAttack(Entity entity) {
                player.sendSystemMessage(Component.literal("othermod: attack on #" + entity.getId()));
            }

            @Override
            public boolean removed() {
                // Always false, so this handler never reports itself removed.
                return false;
            }
        });
        // Only zombies existing when run() is called get the aura; later spawns don't.
        for (Entity entity : player.serverLevel().getAllEntities())
            if (entity.getType() == EntityType.ZOMBIE)
                ((LivingEntity) entity).applyElement(Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1)), null, 0);
    }
}
