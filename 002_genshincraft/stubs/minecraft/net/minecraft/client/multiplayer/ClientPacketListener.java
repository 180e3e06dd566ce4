// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection, and what the
// client does with each clientbound packet the game stand-in sends.
package net.minecraft.client.multiplayer;

import java.time.Instant;
import java.util.List;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import launcher.game.Patches;
import net.minecraft.client.GuiMessageTag;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.chat.ChatTrustLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundCooldownPacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Applies each clientbound packet to the client's state: the level and its entities, the local
 * player's inventory, menus, health and cooldowns, chat, screens, recipes and advancements, and
 * sends serverbound packets through the Connection. The constructor registers this object as the
 * connection's listener. handleLogin must run before any packet that touches the level or the
 * player, because it creates the ClientLevel and LocalPlayer the other handlers reach through
 * level and minecraft.player without null checks. Item stacks and recipes pass through their
 * stream codecs, so the client holds its own decoded copies; NeoForge steps run only when
 * Patches.neoForge is set.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final Connection connection;
    private final GameProfile localGameProfile;
    private final RegistryAccess registryAccess;
    // Empty until the server sends its recipes.
    private final RecipeManager recipeManager = new RecipeManager();
    /**
     * Null until handleLogin; every handler that reads it assumes login has happened.
     */
    private ClientLevel level;
    private final ClientAdvancements advancements = new ClientAdvancements();

    public ClientPacketListener(Minecraft minecraft, Connection connection, GameProfile localGameProfile, RegistryAccess registryAccess) {
        this.minecraft = minecraft;
        this.connection = connection;
        this.localGameProfile = localGameProfile;
        this.registryAccess = registryAccess;
        // From here on the connection dispatches clientbound packets to this object.
        connection.setListener(this);
    }

    public void send(Packet<?> packet) {
        this.connection.send(packet);
    }

    public void sendChat(String message) {
        this.send(new ServerboundChatPacket(message));
    }

    public void sendCommand(String command) {
        this.send(new ServerboundChatCommandPacket(command));
    }

    @Override
    public void handleLogin(ClientboundLoginPacket packet) {
        // The dimension type is taken from the integrated server's overworld, so login requires a
        // singleplayer server to be running; the two 12s are the view and simulation distances.
        this.level = new ClientLevel(this, new ClientLevel.ClientLevelData(), Level.OVERWORLD, Holder.direct(this.minecraft.getSingleplayerServer().overworld().dimensionType()), 12, 12, null, null, false, 0L);
        LocalPlayer player = new LocalPlayer(this.minecraft, this.level, this, null, null, false, false);
        // The id comes from the server, so later packets naming that id find this entity in the
        // level.
        player.setId(packet.playerId());
        this.level.addEntity(player);
        // The level and player are published only after the player is in the level.
        this.minecraft.level = this.level;
        this.minecraft.player = player;
        this.minecraft.setCameraEntity(player);
        // Posted last, so event handlers already see the new level, player and camera.
        if (Patches.neoForge) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
        }
    }

    @Override
    public void handleMovePlayer(ClientboundPlayerPositionPacket packet) {
        this.minecraft.player.moveTo(packet.x(), packet.y(), packet.z(), packet.yRot(), packet.xRot());
    }

    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
        // A type that cannot be created gives null, and the packet is then ignored.
        Entity entity = packet.getType().create(this.level);
        if (entity != null) {
            // The entity takes the packet's data before addEntity keys it by getId.
            entity.recreateFromPacket(packet);
            this.level.addEntity(entity);
        }
    }

    @Override
    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet) {
        // Ids not in the level are ignored, since removeEntity checks for null.
        packet.entityIds().forEach(id -> this.level.removeEntity(id, Entity.RemovalReason.DISCARDED));
    }

    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        this.level.setBlock(packet.getPos(), packet.getBlockState(), 19, 512);
    }

    @Override
    public void handleTeleportEntity(ClientboundTeleportEntityPacket packet) {
        Entity entity = this.level.getEntity(packet.id());
        // Teleports of the local player are ignored here; its position comes from
        // handleMovePlayer.
        if (entity != null && entity != this.minecraft.player) {
            entity.moveTo(packet.x(), packet.y(), packet.z(), packet.yRot(), packet.xRot());
        }
    }

    @Override
    public void handleSetEntityData(ClientboundSetEntityDataPacket packet) {
        Entity entity = this.level.getEntity(packet.id());
        if (entity != null) {
            entity.getEntityData().assignValues(packet.packedItems());
        }
    }

    @Override
    public void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {
        Entity entity = this.level.getEntity(packet.id());
        if (entity != null) {
            entity.setDeltaMovement(packet.movement());
        }
    }

    @Override
    public void handleUpdateAttributes(ClientboundUpdateAttributesPacket packet) {
        // The pattern test is false for an unknown id or a non-living entity, so such packets are
        // dropped.
        if (this.level.getEntity(packet.entityId()) instanceof LivingEntity living) {
            for (ClientboundUpdateAttributesPacket.AttributeSnapshot snapshot : packet.attributes()) {
                AttributeInstance instance = living.getAttribute(snapshot.attribute());
                // An attribute the entity lacks is skipped. The base is set, every modifier
                // removed, then the packet's modifiers added as transient, so the client ends with
                // exactly the server's set.
                if (instance != null) {
                    instance.setBaseValue(snapshot.base());
                    instance.removeModifiers();
                    snapshot.modifiers().forEach(instance::addTransientModifier);
                }
            }
        }
    }

    @Override
    public void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet) {
        if (this.level.getEntity(packet.entityId()) instanceof LivingEntity living) {
            // Added with no source entity.
            living.forceAddEffect(packet.effect(), null);
        }
    }

    @Override
    public void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet) {
        if (this.level.getEntity(packet.entityId()) instanceof LivingEntity living) {
            living.removeEffect(packet.effect());
        }
    }

    @Override
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        // Overlay messages replace the text above the hotbar; the rest go to the chat log.
        if (packet.overlay()) {
            this.minecraft.gui.setOverlayMessage(packet.content(), false);
        } else {
            this.minecraft.gui.getChat().addMessage(packet.content());
        }
    }

    @Override
    public void handlePlayerChat(ClientboundPlayerChatPacket packet) {
        Component content = packet.message().decoratedContent();
        // Trust is judged at the moment the message arrives.
        ChatTrustLevel trust = ChatTrustLevel.evaluate(packet.message(), content, Instant.now());
        GuiMessageTag tag = trust.createTag(packet.message());
        // The translation key formats the sender's name and the decorated content into one line.
        this.minecraft.gui.getChat().addMessage(Component.translatable("chat.type.text", packet.senderName(), content), null, tag);
    }

    @Override
    public void handleOpenScreen(ClientboundOpenScreenPacket packet) {
        MenuScreens.create(packet.type(), this.minecraft, packet.containerId(), packet.title());
    }

    @Override
    public void handleContainerContent(ClientboundContainerSetContentPacket packet) {
        LocalPlayer player = this.minecraft.player;
        // Every stack is read back through the codec before it reaches a menu.
        List<ItemStack> items = packet.items().stream().map(this::received).toList();
        // Id 0 is the player's own inventory menu; content for any other id that is not the open
        // menu is dropped.
        if (packet.containerId() == 0) {
            player.inventoryMenu.initializeContents(packet.stateId(), items, this.received(packet.carriedItem()));
        } else if (packet.containerId() == player.containerMenu.containerId) {
            player.containerMenu.initializeContents(packet.stateId(), items, this.received(packet.carriedItem()));
        }
    }

    @Override
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        LocalPlayer player = this.minecraft.player;
        ItemStack stack = this.received(packet.itemStack());
        // Special ids: -1 sets the carried stack, -2 writes straight into an inventory slot by
        // inventory index, 0 targets the inventory menu by menu slot, and any other id counts only
        // if it is the open menu.
        if (packet.containerId() == -1) {
            // The stack on the mouse.
            player.containerMenu.setCarried(stack);
        } else if (packet.containerId() == -2) {
            player.getInventory().setItem(packet.slot(), stack);
        } else if (packet.containerId() == 0) {
            player.inventoryMenu.setItem(packet.slot(), packet.stateId(), stack);
        } else if (packet.containerId() == player.containerMenu.containerId) {
            player.containerMenu.setItem(packet.slot(), packet.stateId(), stack);
        }
    }

    /**
     * A stack as the packet's codec reads it on this side: the stand-in's vanilla packets cross as
     * objects, so the stack is written and read back, and the client's copy shares nothing with the
     * server's.
     */
    private ItemStack received(ItemStack stack) {
        // A fresh buffer per stack, released once the copy is decoded.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.registryAccess);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
        ItemStack read = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        buf.release();
        return read;
    }

    @Override
    public void handleContainerClose(ClientboundContainerClosePacket packet) {
        this.minecraft.player.clientSideCloseContainer();
    }

    @Override
    public void handleSetCarriedItem(ClientboundSetCarriedItemPacket packet) {
        // The hotbar selection is set from the packet as is, with no range check here.
        this.minecraft.player.getInventory().selected = packet.slot();
    }

    // The client's explosion draws particles and plays a sound; the stand-in draws and plays none.
    @Override
    public void handleExplosion(ClientboundExplodePacket packet) {
    }

    /** The player died: the death screen opens. */
    @Override
    public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet) {
        // Only the local player's death opens the screen; kill packets for other players do
        // nothing.
        if (this.level.getEntity(packet.playerId()) == this.minecraft.player) {
            this.minecraft.setScreen(new DeathScreen(packet.message(), false));
        }
    }

    /** The server made a new player entity (same id): the client makes a new LocalPlayer for it. */
    @Override
    public void handleRespawn(ClientboundRespawnPacket packet) {
        LocalPlayer old = this.minecraft.player;
        LocalPlayer player = new LocalPlayer(this.minecraft, this.level, this, null, null, false, false);
        // The new player takes the old id before addEntity, so the level discards the old
        // LocalPlayer and puts the new one in its place in both the map and the player list.
        player.setId(old.getId());
        this.minecraft.player = player;
        this.level.addEntity(player);
        this.minecraft.setCameraEntity(player);
        // The new player starts with a yaw of -180.
        player.setYRot(-180.0F);
        // The death screen is closed only if it is the screen showing; any other screen stays
        // open.
        if (this.minecraft.screen instanceof DeathScreen) {
            this.minecraft.setScreen(null);
        }
    }

    @Override
    public void handleItemCooldown(ClientboundCooldownPacket packet) {
        // A duration of zero clears the item's cooldown; any other value starts one of that
        // length.
        if (packet.duration() == 0) {
            this.minecraft.player.getCooldowns().removeCooldown(packet.item());
        } else {
            this.minecraft.player.getCooldowns().addCooldown(packet.item(), packet.duration());
        }
    }

    @Override
    public void handleEntityEvent(ClientboundEntityEventPacket packet) {
        Entity entity = this.level.getEntity(packet.entityId());
        if (entity != null) {
            // The entity interprets the event id itself; unknown entities are ignored.
            entity.handleEntityEvent(packet.getEventId());
        }
    }

    @Override
    public void handleSetHealth(ClientboundSetHealthPacket packet) {
        // Health, food level and saturation are set together from one packet.
        this.minecraft.player.setHealth(packet.health());
        this.minecraft.player.getFoodData().setFoodLevel(packet.food());
        this.minecraft.player.getFoodData().setSaturation(packet.saturation());
    }

    @Override
    public void handleUpdateAdvancementsPacket(ClientboundUpdateAdvancementsPacket packet) {
        // ClientAdvancements clears its progress on a reset packet before storing the new progress
        // and telling its listener.
        this.advancements.update(packet);
    }

    public ClientAdvancements getAdvancements() {
        return this.advancements;
    }

    @Override
    public void handleGameEvent(ClientboundGameEventPacket packet) {
        // Only game mode changes are acted on; the float parameter is cast to the int id
        // GameType.byId reads.
        if (packet.getEvent() == ClientboundGameEventPacket.CHANGE_GAME_MODE) {
            this.minecraft.gameMode.setLocalMode(GameType.byId((int) packet.getParam()));
        }
    }

    /** The server's recipes, read back from their network form, replace the client's; NeoForge then posts RecipesUpdatedEvent. */
    @Override
    public void handleUpdateRecipes(ClientboundUpdateRecipesPacket packet) {
        // The packet is written and read back through its codec, so the client's recipes are
        // decoded copies of the server's; the buffer is released only after getRecipes is read.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.registryAccess);
        ClientboundUpdateRecipesPacket.STREAM_CODEC.encode(buf, packet);
        this.recipeManager.replaceRecipes(ClientboundUpdateRecipesPacket.STREAM_CODEC.decode(buf).getRecipes());
        buf.release();
        // Posted after the replacement, so listeners see the new recipes.
        if (Patches.neoForge) {
            NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent(this.recipeManager));
        }
    }

    @Override
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        // NeoForge's patch: modded payloads go to its handlers (vanilla drops them; Fabric API's
        // mixin hands them to its receivers first).
        if (Patches.neoForge) {
            // Payloads are handed to NeoForge's registry with the connection and the current local
            // player.
            NetworkRegistry.handleModdedPayload(this.connection, this.minecraft.player, packet.payload());
        }
    }

    public GameProfile getLocalGameProfile() {
        return this.localGameProfile;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    /**
     * The same manager ClientLevel.getRecipeManager returns.
     */
    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }
}
