// Stand-in for Minecraft's Minecraft (the client): only the members this project and the game stand-in call. No window: it ticks, draws a frame after each tick, handles packets and clicks when asked.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import launcher.game.Patches;
import net.minecraft.client.gui.Gui;

import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.GuiSpriteManager;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client object: it holds the renderers, the key and mouse handlers and the world state; tick,
 * runTick and the click methods act on that state.
 */
public class Minecraft {
    /**
     * Set by the constructor, so getInstance returns the most recently built client, or null
     * before any is built.
     */
    private static Minecraft instance;
    public Options options;
    public final Gui gui;
    public final KeyboardHandler keyboardHandler;
    public final MouseHandler mouseHandler;
    /**
     * What the crosshair points at; the attack and use methods branch on its type, and it is
     * cleared on disconnect.
     */
    @Nullable
    public HitResult hitResult;
    @Nullable
    public Entity crosshairPickEntity;
    public Font font;
    public GameRenderer gameRenderer;
    public final LevelRenderer levelRenderer;
    public ParticleEngine particleEngine;
    @Nullable
    public MultiPlayerGameMode gameMode;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    /**
     * Held only for getCameraEntity; disconnect clears it.
     */
    @Nullable
    private Entity cameraEntity;
    private final Window window = new Window();
    private final RenderTarget mainRenderTarget = new MainTarget();
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager;
    private final ResourceManager resourceManager;
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final RenderBuffers renderBuffers;
    @Nullable
    private IntegratedServer singleplayerServer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final MobEffectTextureManager mobEffectTextures;
    private final GuiSpriteManager guiSprites;

    // No window: the start creates the client before the mods load, as the real constructor does.
    // The resources are the assets on the class path (the real game reads its resource packs).
    public Minecraft() {
        // Set first, so anything built below that calls getInstance sees this client.
        instance = this;
        this.options = new Options();
        this.resourceManager = new ReloadableResourceManager();
        this.textureManager = new TextureManager();
        // Both atlases are registered before the particle engine and sprite managers are built;
        // getTextureAtlas casts whatever is registered under a location to TextureAtlas.
        this.textureManager.register(TextureAtlas.LOCATION_BLOCKS, new TextureAtlas(TextureAtlas.LOCATION_BLOCKS));
        this.textureManager.register(TextureAtlas.LOCATION_PARTICLES, new TextureAtlas(TextureAtlas.LOCATION_PARTICLES));
        this.particleEngine = new ParticleEngine(null, this.textureManager);
        this.mobEffectTextures = new MobEffectTextureManager(this.textureManager);
        this.guiSprites = new GuiSpriteManager(this.textureManager);
        this.font = new Font();
        this.renderBuffers = new RenderBuffers();
        this.itemRenderer = new ItemRenderer();
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.itemRenderer);
        // These constructors receive a client that is still being built: gui, keyboardHandler and
        // mouseHandler are assigned later and are still null while these run.
        this.gameRenderer = new GameRenderer(this, new ItemInHandRenderer(this, this.entityRenderDispatcher, this.itemRenderer), this.resourceManager, this.renderBuffers);
        this.levelRenderer = new LevelRenderer(this, this.entityRenderDispatcher, this.renderBuffers);
        this.gui = new Gui(this);
        this.keyboardHandler = new KeyboardHandler(this);
        this.mouseHandler = new MouseHandler(this);
    }

    /** Opens a new single-player world: the integrated server starts and the player joins it; returns the client's connection. */
    public Connection doWorldLoad() {
        // The server is started before any connection or player exists.
        this.singleplayerServer = new IntegratedServer();
        this.singleplayerServer.start();
        // The server-side end is created first and the client end is made from it; the player is
        // then placed on the server end.
        Connection serverSide = new Connection(PacketFlow.SERVERBOUND);
        Connection clientSide = Connection.connectToLocalServer(serverSide);
        // Every world load makes a fresh random UUID under the same name, and the client listener
        // and the server player share that profile.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dev");
        new ClientPacketListener(this, clientSide, profile, this.singleplayerServer.registryAccess());
        ServerPlayer player = new ServerPlayer(this.singleplayerServer, this.singleplayerServer.overworld(), profile, null);
        this.singleplayerServer.getPlayerList().placeNewPlayer(serverSide, player);
        // The game mode takes its listener back from the client connection, and the cast expects
        // that listener to be a ClientPacketListener.
        this.gameMode = new MultiPlayerGameMode(this, (ClientPacketListener) clientSide.getPacketListener());
        return clientSide;
    }

    /** Leaves the world: the integrated server stops. */
    public void disconnect() {
        // With no world open, the stop is skipped and the fields are simply cleared.
        if (this.singleplayerServer != null) {
            this.singleplayerServer.stopServer();
        }
        this.singleplayerServer = null;
        this.level = null;
        this.player = null;
        this.gameMode = null;
        this.screen = null;
        this.cameraEntity = null;
        this.hitResult = null;
        this.crosshairPickEntity = null;
    }

    /** One client tick: keys held, the game mode, the level's entities, the screen. */
    public void tick() {
        // A use in progress is released once the use key is no longer held, but only while no
        // screen is open; gameMode is used without a null check, so a player using an item needs a
        // game mode.
        if (this.screen == null && this.player != null && this.player.isUsingItem() && !this.options.keyUse.isDown()) {
            this.gameMode.releaseUsingItem(this.player);
        }
        // When this is skipped, clicks stay in each mapping's clickCount until a later tick
        // consumes them.
        if (this.screen == null && this.player != null) {
            this.handleKeybinds();
        }
        this.gui.tick();
        if (this.gameMode != null) {
            this.gameMode.tick();
        }
        // Entities and particles tick only while a level is set.
        if (this.level != null) {
            this.gameRenderer.tick();
            this.level.tickEntities();
            this.particleEngine.tick();
        }
        if (this.screen != null) {
            this.screen.tick();
        }
    }

    // The perspective key (F5) turns the camera to the next view; the inventory key opens the
    // player's own inventory; the attack held goes on.
    private void handleKeybinds() {
        // The loop drains every click, so two presses in one tick go from FIRST_PERSON through
        // THIRD_PERSON_BACK to THIRD_PERSON_FRONT.
        while (this.options.keyTogglePerspective.consumeClick()) {
            this.options.setCameraType(this.options.getCameraType().cycle());
        }
        // Each click opens a new InventoryScreen; setScreen calls removed on the one it replaces,
        // so after two clicks only the second stays.
        while (this.options.keyInventory.consumeClick()) {
            this.setScreen(new InventoryScreen(this.player));
        }
        // The screen is checked again because an inventory opened just above stops the held attack
        // in the same tick.
        this.continueAttack(this.screen == null && this.options.keyAttack.isDown());
    }

    /** The attack held on a block goes on destroying it; let go, or off a block, the destroying stops. */
    private void continueAttack(boolean leftClick) {
        // While an item is in use, destroying is neither continued nor stopped.
        if (this.player.isUsingItem()) {
            return;
        }
        // A released key, no hit, or an entity or miss hit makes every tick call stopDestroyBlock.
        if (leftClick && this.hitResult != null && this.hitResult.getType() == HitResult.Type.BLOCK) {
            BlockHitResult block = (BlockHitResult) this.hitResult;
            // If the block under the crosshair is now air, neither branch runs: destroying is not
            // continued and not stopped.
            if (!this.level.getBlockState(block.getBlockPos()).isAir()) {
                // NeoForge's patch: each tick of it goes through InputEvent.InteractionKeyMappingTriggered.
                if (Patches.neoForge && NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, this.options.keyAttack, InteractionHand.MAIN_HAND)).isCanceled()) {
                    // A cancelled event skips this tick's progress without stopping the
                    // destroying.
                    return;
                }
                // The hand swings only on the ticks where continueDestroyBlock returns true.
                if (this.gameMode.continueDestroyBlock(block.getBlockPos(), block.getDirection())) {
                    this.player.swing(InteractionHand.MAIN_HAND);
                }
            }
        } else {
            this.gameMode.stopDestroyBlock();
        }
    }

    // One tick of the game loop: the tick, then a frame, which is then shown.
    public void runTick(boolean renderLevel) {
        // DeltaTracker.ONE returns 1.0 for both its values, so each frame is drawn at the full end
        // of the tick just run.
        this.tick();
        this.gameRenderer.render(DeltaTracker.ONE, renderLevel);
        RenderSystem.flipFrame(this.window.getWindow());
    }

    /** A left click: attacks the entity or hits the block under the crosshair. */
    public boolean startAttack() {
        // With nothing aimed at or no player, there is no swing and the method returns false.
        if (this.hitResult == null || this.player == null) {
            return false;
        }
        // NeoForge's patch: the click goes through InputEvent.InteractionKeyMappingTriggered first.
        if (Patches.neoForge && NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, this.options.keyAttack, InteractionHand.MAIN_HAND)).isCanceled()) {
            return false;
        }
        // gameMode and level are dereferenced without checks, so a player should only be set while
        // a world is loaded.
        switch (this.hitResult.getType()) {
            case ENTITY -> this.gameMode.attack(this.player, ((EntityHitResult) this.hitResult).getEntity());
            case BLOCK -> {
                BlockHitResult block = (BlockHitResult) this.hitResult;
                if (!this.level.getBlockState(block.getBlockPos()).isAir()) {
                    this.gameMode.startDestroyBlock(block.getBlockPos(), block.getDirection());
                }
            }
            // A miss, or a block hit on air, still swings the hand and returns true.
            case MISS -> {
            }
        }
        this.player.swing(InteractionHand.MAIN_HAND);
        return true;
    }

    /** A right click: uses the held item on the entity or block under the crosshair, or in the air. */
    public void startUseItem() {
        // The null check comes first because the || stops before gameMode is used; no right click
        // is handled while a block is being destroyed.
        if (this.player == null || this.gameMode.isDestroying()) {
            return;
        }
        // Hands are tried in InteractionHand.values() order; the first action that consumes ends
        // the method, otherwise the next hand is tried.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = this.player.getItemInHand(hand);
            if (this.hitResult != null) {
                switch (this.hitResult.getType()) {
                    // An entity interaction that does not consume falls through to using the item
                    // in the air.
                    case ENTITY -> {
                        InteractionResult result = this.gameMode.interact(this.player, ((EntityHitResult) this.hitResult).getEntity(), hand);
                        if (result.consumesAction()) {
                            this.player.swing(hand);
                            return;
                        }
                    }
                    case BLOCK -> {
                        InteractionResult result = this.gameMode.useItemOn(this.player, hand, (BlockHitResult) this.hitResult);
                        if (result.consumesAction()) {
                            this.player.swing(hand);
                            return;
                        }
                        // FAIL on a block ends the whole use: no item use in the air and no other
                        // hand; other results that do not consume fall through.
                        if (result == InteractionResult.FAIL) {
                            return;
                        }
                    }
                    case MISS -> {
                    }
                }
            }
            // An empty hand skips the item use and moves on to the next hand.
            if (!stack.isEmpty() && this.gameMode.useItem(this.player, hand).consumesAction()) {
                return;
            }
        }
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return this.window;
    }

    public RenderTarget getMainRenderTarget() {
        return this.mainRenderTarget;
    }

    public void setScreen(@Nullable Screen screen) {
        // removed runs only when the screen changes; setting the same screen again skips removed
        // but runs init again.
        if (this.screen != null && screen != this.screen) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            // The screen is sized in GUI-scaled units, as MouseHandler scales the mouse position
            // for it.
            screen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
        }
    }

    @Nullable
    public ClientPacketListener getConnection() {
        // The connection comes from the player, so it is null until a player is set and after
        // disconnect.
        return this.player == null ? null : this.player.connection;
    }

    @Nullable
    public Entity getCameraEntity() {
        return this.cameraEntity;
    }

    public void setCameraEntity(Entity viewingEntity) {
        this.cameraEntity = viewingEntity;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public ResourceManager getResourceManager() {
        return this.resourceManager;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return this.blockRenderer;
    }

    public RenderBuffers renderBuffers() {
        return this.renderBuffers;
    }

    @Nullable
    public IntegratedServer getSingleplayerServer() {
        return this.singleplayerServer;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    public MobEffectTextureManager getMobEffectTextures() {
        return this.mobEffectTextures;
    }

    public GuiSpriteManager getGuiSprites() {
        return this.guiSprites;
    }

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location) {
        // The cast and the receiver are evaluated here, so a location whose texture is not a
        // TextureAtlas fails at this call, not at sprite lookup; the constructor registers only
        // LOCATION_BLOCKS and LOCATION_PARTICLES as atlases.
        return ((TextureAtlas) this.textureManager.getTexture(location))::getSprite;
    }
}
