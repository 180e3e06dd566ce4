// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server, and
// what the server does with each serverbound packet the game stand-in sends.
package net.minecraft.server.network;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import launcher.game.Patches;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Turns each serverbound game packet for one player into calls on that player, its game mode, its
 * open menu or the server. Most handlers that can change items end with broadcastChanges, so the
 * client's copy of the open menu catches up with what the server did.
 */
public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl implements ServerGamePacketListener {
    public final Connection connection;
    /**
     * Not final because handleClientCommand swaps in the entity that PlayerList.respawn returns,
     * so later packets act on the new player.
     */
    public ServerPlayer player;
    private final MinecraftServer server;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
        // The listener hands itself to the connection as that connection's listener.
        connection.setListener(this);
    }

    @Override
    public void send(Packet<?> packet) {
        // Overrides the parent's send, which does nothing, so packets go out through this player's
        // connection.
        this.connection.send(packet);
    }

    /** The player's own tick, run by its connection once per server tick. */
    public void tick() {
        // A removed entity is not ticked.
        if (!this.player.isRemoved()) {
            this.player.doTick();
        }
    }

    @Override
    public void handleChat(ServerboundChatPacket packet) {
        // The text becomes an unsigned message under the sender's UUID. The server's chat
        // decorator styles its content, and the styled text replaces the unsigned content before
        // the message goes to every player in the list, the sender included.
        PlayerChatMessage message = PlayerChatMessage.unsigned(this.player.getUUID(), packet.message());
        Component decorated = this.server.getChatDecorator().decorate(this.player, message.decoratedContent());
        this.server.getPlayerList().broadcastChatMessage(message.withUnsignedContent(decorated), this.player);
    }

    @Override
    public void handleChatCommand(ServerboundChatCommandPacket packet) {
        // The command string runs as this player, through the player's own command source.
        this.server.getCommands().performPrefixedCommand(this.player.createCommandSourceStack(), packet.command());
    }

    @Override
    public void handleInteract(ServerboundInteractPacket packet) {
        ServerLevel level = this.player.serverLevel();
        // The target is looked up by its network id in the player's current level. An unknown id
        // or a dead target ends the handling without a menu update.
        Entity target = level.getEntity(packet.entityId());
        if (target == null || !target.isAlive()) {
            return;
        }
        // The packet's attack flag chooses between hitting the target and using the given hand on
        // it.
        if (packet.attack()) {
            this.player.attack(target);
        } else {
            this.player.interactOn(target, packet.hand());
        }
        // Sends the open menu's slot changes that the hit or use caused.
        this.player.containerMenu.broadcastChanges();
    }

    @Override
    public void handleUseItem(ServerboundUseItemPacket packet) {
        ItemStack stack = this.player.getItemInHand(packet.hand());
        // The packet's rotation is applied before the use, so the use sees the look direction the
        // client had when it clicked.
        this.player.setYRot(packet.yRot());
        this.player.setXRot(packet.xRot());
        // The InteractionResult is not used; only the menu update that follows reaches the client.
        this.player.gameMode.useItem(this.player, this.player.serverLevel(), stack, packet.hand());
        this.player.containerMenu.broadcastChanges();
    }

    @Override
    public void handleUseItemOn(ServerboundUseItemOnPacket packet) {
        ItemStack stack = this.player.getItemInHand(packet.hand());
        // useItemOn first offers the click to the block, then to the item, according to the sneak
        // state and, when NeoForge is active, its event.
        this.player.gameMode.useItemOn(this.player, this.player.serverLevel(), stack, packet.hand(), packet.hitResult());
        this.player.containerMenu.broadcastChanges();
    }

    @Override
    public void handlePlayerAction(ServerboundPlayerActionPacket packet) {
        switch (packet.action()) {
            // The arrow switch acts only on the four listed actions; any other action does
            // nothing. ABORT_DESTROY_BLOCK reaches handleBlockBreakAction, which acts only on
            // START and STOP, so an abort leaves the recorded break position unchanged.
            case RELEASE_USE_ITEM -> this.player.releaseUsingItem();
            case START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK -> this.player.gameMode.handleBlockBreakAction(packet.pos(), packet.action(), packet.direction(), this.player.level().getMaxBuildHeight(), 0);
        }
    }

    /** The death screen's respawn: a dead player gets a new entity. */
    @Override
    public void handleClientCommand(ServerboundClientCommandPacket packet) {
        // A respawn is done only for a player whose health is at or below zero, so a repeated or
        // early request is ignored. The inventory is not kept.
        if (packet.action() == ServerboundClientCommandPacket.Action.PERFORM_RESPAWN && this.player.getHealth() <= 0.0F) {
            // From here on the field points to the new entity, which respawn gives this same
            // connection.
            this.player = this.server.getPlayerList().respawn(this.player, false, Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void handleSetCarriedItem(ServerboundSetCarriedItemPacket packet) {
        // Only hotbar indexes 0 to 8 are accepted. For example, 9 or -1 leaves the selection as it
        // was.
        if (packet.slot() >= 0 && packet.slot() < 9) {
            this.player.getInventory().selected = packet.slot();
        }
    }

    @Override
    /**
     * The server does the click on its menu; the slots the client changed by its own click are taken as
     * known to it, so only what came out differently is sent back (everything, if the client's copy
     * was behind).
     */
    public void handleContainerClick(ServerboundContainerClickPacket packet) {
        AbstractContainerMenu menu = this.player.containerMenu;
        // The click is dropped if it names a different menu id than the open one, if the menu is
        // no longer valid for the player, or if the slot index does not exist.
        if (menu.containerId != packet.containerId() || !menu.stillValid(this.player) || !menu.isValidSlotIndex(packet.slotNum())) {
            return;
        }
        // The client's state id is compared before the click runs. A mismatch means the client's
        // copy was behind.
        boolean fullResync = packet.stateId() != menu.getStateId();
        // Remote updates are held while the click runs and while the client's claimed result is
        // recorded.
        menu.suppressRemoteUpdates();
        menu.clicked(packet.slotNum(), packet.buttonNum(), packet.clickType(), this.player);
        // Each changed slot the client reports is stored as the client's known copy.
        // broadcastChanges then sends only the slots where the server's result differs. For
        // example, if the client moved a stack from slot 3 to slot 5 and the server did the same,
        // neither slot is sent.
        for (Int2ObjectMap.Entry<ItemStack> entry : Int2ObjectMaps.fastIterable(packet.changedSlots())) {
            menu.setRemoteSlotNoCopy(entry.getIntKey(), entry.getValue());
        }
        menu.setRemoteCarried(packet.carriedItem());
        menu.resumeRemoteUpdates();
        // A client that was behind gets every slot and the carried item, not just the differences.
        if (fullResync) {
            menu.broadcastFullState();
        } else {
            menu.broadcastChanges();
        }
    }

    @Override
    public void handleContainerClose(ServerboundContainerClosePacket packet) {
        this.player.doCloseContainer();
    }

    // A player in creative mode sets a slot of its inventory menu (not the crafting result) to any stack.
    @Override
    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
        // Only a creative player is accepted, and only slots 1 to 45. Slot 0 or slot 46 is
        // ignored.
        if (this.player.isCreative() && packet.slotNum() >= 1 && packet.slotNum() <= 45) {
            this.player.inventoryMenu.getSlot(packet.slotNum()).setByPlayer(packet.itemStack());
            this.player.inventoryMenu.broadcastChanges();
        }
    }

    @Override
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        // The vertical change is read before moveTo overwrites the Y position. A drop from y 70 to
        // y 64 gives dy = -6, which the fall damage check uses with zero horizontal motion.
        double dy = packet.y() - this.player.getY();
        this.player.moveTo(packet.x(), packet.y(), packet.z(), packet.yRot(), packet.xRot());
        this.player.setOnGround(packet.onGround());
        this.player.doCheckFallDamage(0.0, dy, 0.0, packet.onGround());
    }

    @Override
    public void handleAnimate(ServerboundSwingPacket packet) {
        // Plays the arm swing for the given hand.
        this.player.swing(packet.hand());
    }

    @Override
    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        // NeoForge's patch: modded payloads go to its handlers (vanilla drops them; Fabric API's
        // mixin hands them to its receivers first).
        if (Patches.neoForge) {
            // The payload goes to NeoForge's registry together with this connection and the
            // player. When Patches.neoForge is false, custom payloads are ignored.
            NetworkRegistry.handleModdedPayload(this.connection, this.player, packet.payload());
        }
    }
}
