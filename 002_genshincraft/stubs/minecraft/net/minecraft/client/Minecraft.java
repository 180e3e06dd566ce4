// Stand-in for Minecraft's Minecraft (the client): only the members this project calls.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    public Options options;
    public final Gui gui;
    public Font font;
    public GameRenderer gameRenderer;
    public ParticleEngine particleEngine;
    @Nullable
    public MultiPlayerGameMode gameMode;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    @Nullable
    private Entity cameraEntity;
    private Window window;
    private RenderTarget mainRenderTarget;
    private SoundManager soundManager;
    private TextureManager textureManager;
    private ResourceManager resourceManager;
    private ItemRenderer itemRenderer;
    private BlockRenderDispatcher blockRenderer;
    private RenderBuffers renderBuffers;
    @Nullable
    private IntegratedServer singleplayerServer;
    private EntityRenderDispatcher entityRenderDispatcher;
    private MobEffectTextureManager mobEffectTextures;
    private final Map<ResourceLocation, Function<ResourceLocation, TextureAtlasSprite>> textureAtlases = new HashMap<>();

    // No window: the start creates the client before the mods load, as the real constructor does.
    public Minecraft() {
        instance = this;
        this.options = new Options();
        this.gui = new Gui(this);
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
        this.screen = screen;
    }

    @Nullable
    public ClientPacketListener getConnection() {
        return this.player == null ? null : this.player.connection;
    }

    @Nullable
    public Entity getCameraEntity() {
        return this.cameraEntity;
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

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location) {
        return this.textureAtlases.get(location);
    }
}
