// Stand-in for Minecraft's ClientGamePacketListener: the clientbound packets the game stand-in sends.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ClientCommonPacketListener;

public interface ClientGamePacketListener extends ClientCommonPacketListener {
    void handleLogin(ClientboundLoginPacket packet);

    void handleMovePlayer(ClientboundPlayerPositionPacket packet);

    void handleAddEntity(ClientboundAddEntityPacket packet);

    void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet);

    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);

    void handleTeleportEntity(ClientboundTeleportEntityPacket packet);

    void handleSetEntityData(ClientboundSetEntityDataPacket packet);

    void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet);

    void handleUpdateAttributes(ClientboundUpdateAttributesPacket packet);

    void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet);

    void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet);

    void handleSystemChat(ClientboundSystemChatPacket packet);

    void handlePlayerChat(ClientboundPlayerChatPacket packet);

    void handleOpenScreen(ClientboundOpenScreenPacket packet);

    void handleContainerContent(ClientboundContainerSetContentPacket packet);

    void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet);

    void handleContainerClose(ClientboundContainerClosePacket packet);

    void handleSetCarriedItem(ClientboundSetCarriedItemPacket packet);

    void handleExplosion(ClientboundExplodePacket packet);

    void handleItemCooldown(ClientboundCooldownPacket packet);

    void handleEntityEvent(ClientboundEntityEventPacket packet);

    void handleSetHealth(ClientboundSetHealthPacket packet);

    void handleUpdateAdvancementsPacket(ClientboundUpdateAdvancementsPacket packet);

    void handleUpdateRecipes(ClientboundUpdateRecipesPacket packet);

    void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet);

    void handleRespawn(ClientboundRespawnPacket packet);
}
