// Stand-in for Minecraft's ServerGamePacketListener: the serverbound packets the game stand-in sends.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ServerCommonPacketListener;

/**
 * A serverbound packet dispatches here by calling one of these methods from its handle method. An
 * implementation must provide all thirteen methods, plus those of ServerCommonPacketListener.
 */
public interface ServerGamePacketListener extends ServerCommonPacketListener {
    void handleChat(ServerboundChatPacket packet);

    void handleChatCommand(ServerboundChatCommandPacket packet);

    void handleInteract(ServerboundInteractPacket packet);

    void handleUseItem(ServerboundUseItemPacket packet);

    void handleUseItemOn(ServerboundUseItemOnPacket packet);

    void handlePlayerAction(ServerboundPlayerActionPacket packet);

    void handleSetCarriedItem(ServerboundSetCarriedItemPacket packet);

    void handleContainerClick(ServerboundContainerClickPacket packet);

    void handleContainerClose(ServerboundContainerClosePacket packet);

    void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet);

    void handleMovePlayer(ServerboundMovePlayerPacket packet);

    /**
     * Receives ServerboundSwingPacket, so the swing of a hand arrives under the name
     * handleAnimate.
     */
    void handleAnimate(ServerboundSwingPacket packet);

    /**
     * Receives ServerboundClientCommandPacket, whose only action is PERFORM_RESPAWN.
     */
    void handleClientCommand(ServerboundClientCommandPacket packet);
}
