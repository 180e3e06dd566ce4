// Stand-in for Minecraft's ServerPlayer: only the members this project and the game stand-in call, and the methods the project's mixins target.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import launcher.game.Patches;
import net.galtevik.genshincraft.interfaces.IServerPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec2;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;

public class ServerPlayer extends Player implements IServerPlayer {
    /**
     * The connection is assigned from outside after construction. ServerItemCooldowns checks it
     * for null for that reason.
     */
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    private final PlayerAdvancements advancements;
    private boolean disconnected;
    /**
     * The counter cycles through 1 to 100 and gives each opened menu its id.
     */
    private int containerCounter;
    /**
     * Health and food start far outside any real value, so the first doTick always sends them.
     */
    private float lastSentHealth = -1.0E8F;
    private int lastSentFood = -99999999;

    // The player spawns on the superflat ground of the stand-in's level, at the world's centre.
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        // The superclass gets the spawn position (0, -61, 0) with yaw 0.
        super(level, new BlockPos(0, -61, 0), 0.0F, gameProfile);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.advancements = server.getPlayerList().getPlayerAdvancements(this);
    }

    public PlayerAdvancements getAdvancements() {
        return this.advancements;
    }

    /** The menu's changes go to this player's client from now on. */
    public void initMenu(AbstractContainerMenu menu) {
        menu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendInitialData(AbstractContainerMenu container, NonNullList<ItemStack> items, ItemStack carried) {
                // Every packet increments the menu's state id, which lets the client order the
                // updates it receives.
                ServerPlayer.this.connection.send(new ClientboundContainerSetContentPacket(container.containerId, container.incrementStateId(), items, carried));
            }

            @Override
            public void sendSlotChange(AbstractContainerMenu container, int slot, ItemStack stack) {
                ServerPlayer.this.connection.send(new ClientboundContainerSetSlotPacket(container.containerId, container.incrementStateId(), slot, stack));
            }

            // The stack on the mouse goes as slot -1 of container -1.
            @Override
            public void sendCarriedChange(AbstractContainerMenu container, ItemStack stack) {
                ServerPlayer.this.connection.send(new ClientboundContainerSetSlotPacket(-1, container.incrementStateId(), -1, stack));
            }
        });
    }

    public ServerLevel serverLevel() {
        // The cast relies on a ServerPlayer being placed in a ServerLevel.
        return (ServerLevel) this.level();
    }

    // The player runs commands as an operator, as the single-player world's owner does.
    public CommandSourceStack createCommandSourceStack() {
        // The rotation goes in as (xRot, yRot). Permission level 4 passes the level-2 requirement
        // of the teleport and weather commands.
        return new CommandSourceStack(this, this.position(), new Vec2(this.getXRot(), this.getYRot()), this.serverLevel(), 4, this.getName().getString(), this.getDisplayName(), this.server, this);
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    /** The living part of the player's tick, which the connection runs each tick; health and food go to the client when they change. */
    public void doTick() {
        // super.tick() is Player's tick, not this class's override, which handles only game mode
        // and menus. A change in saturation alone sends nothing, because only health and food are
        // compared.
        super.tick();
        if (this.getHealth() != this.lastSentHealth || this.lastSentFood != this.foodData.getFoodLevel()) {
            this.connection.send(new ClientboundSetHealthPacket(this.getHealth(), this.foodData.getFoodLevel(), this.foodData.getSaturationLevel()));
            this.lastSentHealth = this.getHealth();
            this.lastSentFood = this.foodData.getFoodLevel();
        }
    }

    @Override
    protected ItemCooldowns createItemCooldowns() {
        // Cooldowns built here report each start and end to this player's client.
        return new ServerItemCooldowns(this);
    }

    @Override
    protected void completeUsingItem() {
        if (!this.getUseItem().isEmpty() && this.isUsingItem()) {
            // The entity event goes out before super finishes the use, while the item is still in
            // use.
            this.connection.send(new ClientboundEntityEventPacket(this, (byte) 9));
        }
        super.completeUsingItem();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void tick() {
        // The game mode ticks first, then the open menu sends its changes. A menu that is no
        // longer valid is closed, which sends the client a close packet and falls back to the
        // inventory menu.
        this.gameMode.tick();
        this.containerMenu.broadcastChanges();
        if (!this.level().isClientSide && !this.containerMenu.stillValid(this)) {
            this.closeContainer();
            this.containerMenu = this.inventoryMenu;
        }
    }

    // The player's client is moved there too.
    @Override
    public void teleportTo(double x, double y, double z) {
        super.teleportTo(x, y, z);
        // Fall distance is reset so the jump does not cause fall damage. The packet carries the
        // player's current rotation.
        this.resetFallDistance();
        this.connection.send(new ClientboundPlayerPositionPacket(x, y, z, this.getYRot(), this.getXRot()));
    }

    // The player's own client hears of its effects.
    @Override
    protected void onEffectAdded(MobEffectInstance effectInstance) {
        super.onEffectAdded(effectInstance);
        // The player's own client learns of the effect here, and other players learn of it through
        // ServerEntity pairing.
        this.connection.send(new ClientboundUpdateMobEffectPacket(this.getId(), effectInstance));
    }

    @Override
    protected void onEffectUpdated(MobEffectInstance effectInstance, boolean forced, Entity entity) {
        super.onEffectUpdated(effectInstance, forced, entity);
        this.connection.send(new ClientboundUpdateMobEffectPacket(this.getId(), effectInstance));
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance effectInstance) {
        super.onEffectRemoved(effectInstance);
        this.connection.send(new ClientboundRemoveMobEffectPacket(this.getId(), effectInstance.getEffect()));
    }

    public void doCheckFallDamage(double movementX, double movementY, double movementZ, boolean onGround) {
        // Only the vertical movement and the ground flag are passed on, checked against the block
        // under the player.
        BlockPos pos = this.getOnPos();
        super.checkFallDamage(movementY, onGround, this.level().getBlockState(pos), pos);
    }

    // After a death (keepEverything false) the inventory is kept only with the keepInventory game
    // rule, which the stand-in's game rules do not have.
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        // Only when keepEverything is true is the old player's inventory copied into this one.
        if (keepEverything) {
            this.getInventory().replaceWith(that.getInventory());
        }
    }

    /** The player's client shows the death screen with the death message, which every player reads. */
    @Override
    public void die(DamageSource cause) {
        // The message is built before super.die runs. The dying player's client gets it with its
        // id, and every player gets it in chat.
        Component message = cause.getLocalizedDeathMessage(this);
        this.connection.send(new ClientboundPlayerCombatKillPacket(this.getId(), message));
        this.server.getPlayerList().broadcastSystemMessage(message, false);
        super.die(cause);
    }

    /** A new game mode: the player's client is told. */
    public boolean setGameMode(GameType gameMode) {
        // An unchanged or rejected mode returns false and sends nothing. A change is sent as the
        // mode's id, as a float.
        if (!this.gameMode.changeGameModeForPlayer(gameMode)) {
            return false;
        }
        this.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.CHANGE_GAME_MODE, (float) gameMode.getId()));
        return true;
    }

    @Override
    public boolean isSpectator() {
        return this.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return this.gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    public void sendSystemMessage(Component component) {
        this.sendSystemMessage(component, false);
    }

    public void sendSystemMessage(Component component, boolean bypassHiddenChat) {
        // The false flag shows the message in chat rather than as an overlay.
        this.connection.send(new ClientboundSystemChatPacket(component, false));
    }

    // Sounds are played by the client; the stand-in plays none.
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider menu) {
        // With no writer, the overload below sends the vanilla open screen packet.
        return this.openMenu(menu, (Consumer<RegistryFriendlyByteBuf>) null);
    }

    /**
     * NeoForge: with a writer, the extra data goes to the client in an AdvancedOpenScreenPayload in
     * place of vanilla's open screen packet. A provider that asks not to close the client's open
     * menu (shouldTriggerClientSideContainerClosingOnOpen) has the old menu closed here only (in a
     * NeoForge start).
     */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider menu, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        // A null provider opens nothing and leaves the current menu as it is.
        if (menu == null) {
            return OptionalInt.empty();
        }
        // Any menu other than the inventory is closed before a new one opens.
        if (this.containerMenu != this.inventoryMenu) {
            if (!Patches.neoForge || menu.shouldTriggerClientSideContainerClosingOnOpen()) {
                this.closeContainer();
            } else {
                this.doCloseContainer();
            }
        }
        // The counter advances even if createMenu returns null: 0 becomes 1, 99 becomes 100, and
        // 100 wraps to 1.
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu container = menu.createMenu(this.containerCounter, this.getInventory(), this);
        if (container == null) {
            return OptionalInt.empty();
        }
        if (extraDataWriter == null) {
            this.connection.send(new ClientboundOpenScreenPacket(container.containerId, container.getType(), menu.getDisplayName()));
        } else {
            // The writer fills a fresh buffer. Its readable bytes are then copied into an array,
            // and the buffer is released before the payload is sent.
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.server.registryAccess());
            extraDataWriter.accept(buf);
            byte[] data = new byte[buf.readableBytes()];
            buf.readBytes(data);
            buf.release();
            PacketDistributor.sendToPlayer(this, new AdvancedOpenScreenPayload(container.containerId, container.getType(), menu.getDisplayName(), data));
        }
        // The open screen goes out before the synchronizer is attached, so the client has the menu
        // before any content packets from it.
        this.initMenu(container);
        this.containerMenu = container;
        // The result is the id the new menu was created with.
        return OptionalInt.of(this.containerCounter);
    }

    // The dropped item goes into the level.
    @Override
    public ItemEntity drop(ItemStack droppedItem, boolean dropAround, boolean includeThrowerName) {
        ItemEntity item = super.drop(droppedItem, dropAround, includeThrowerName);
        // super.drop can return null, and only a real item entity is added to the level, which
        // pairs it with every player.
        if (item != null) {
            this.level().addFreshEntity(item);
        }
        return item;
    }

    public void closeContainer() {
        // The client is told to close first. doCloseContainer alone changes only the server-side
        // menu.
        this.connection.send(new ClientboundContainerClosePacket());
        this.doCloseContainer();
    }

    public void doCloseContainer() {
        // The closing menu is notified, its state moves to the inventory menu, and the player
        // switches back to the inventory.
        this.containerMenu.removed(this);
        this.inventoryMenu.transferState(this.containerMenu);
        this.containerMenu = this.inventoryMenu;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    public void disconnect() {
        // This only sets the flag that hasDisconnected reports.
        this.disconnected = true;
    }

    @Override
    public int getWishPoints() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addWishPoints() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void subWishPoints() {
        throw new UnsupportedOperationException();
    }
}
