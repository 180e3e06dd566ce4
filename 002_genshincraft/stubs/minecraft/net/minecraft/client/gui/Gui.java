// Stand-in for Minecraft's Gui (the HUD): only the members this project's mixin shadows or targets, its layers (drawn in order), the chat and the action bar message.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;

import launcher.game.Patches;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    private static final ResourceLocation CROSSHAIR_SPRITE = ResourceLocation.withDefaultNamespace("hud/crosshair");
    private static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
    private final Minecraft minecraft;
    private int toolHighlightTimer;
    private ItemStack lastToolHighlight = ItemStack.EMPTY;

    // NeoForge's layer manager: the HUD's layers in drawing order, vanilla's first; mods add theirs
    // through RegisterGuiLayersEvent.
    public final List<GuiLayerManager.NamedLayer> layers = new ArrayList<>();
    private final ChatComponent chat = new ChatComponent();
    @Nullable
    private Component overlayMessageString;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        // The layer order here is the drawing order: crosshair, hotbar, three layers that draw
        // nothing, then the held item's name.
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.CROSSHAIR, this::renderCrosshair));
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.HOTBAR, this::renderItemHotbar));
        // These draw nothing but still get a Pre event under their names when NeoForge is on.
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.EXPERIENCE_BAR, (guiGraphics, deltaTracker) -> {
        }));
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.PLAYER_HEALTH, (guiGraphics, deltaTracker) -> {
        }));
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.ARMOR_LEVEL, (guiGraphics, deltaTracker) -> {
        }));
        // With yShift 0, Math.max puts the name 59 above the bottom.
        this.layers.add(new GuiLayerManager.NamedLayer(VanillaGuiLayers.SELECTED_ITEM_NAME, (guiGraphics, deltaTracker) -> this.renderSelectedItemName(guiGraphics, 0)));
    }

    // A client tick: a newly selected item (another item, or another name: the stand-in's components
    // compare by their text) has its name shown for 40 ticks.
    public void tick() {
        if (this.minecraft.player != null) {
            ItemStack selected = this.minecraft.player.getInventory().getSelected();
            // An empty hand clears the timer at once.
            if (selected.isEmpty()) {
                this.toolHighlightTimer = 0;
            } else if (this.lastToolHighlight.isEmpty() || !selected.is(this.lastToolHighlight.getItem()) || !selected.getHoverName().getString().equals(this.lastToolHighlight.getHoverName().getString())) {
                this.toolHighlightTimer = 40;
            } else if (this.toolHighlightTimer > 0) {
                this.toolHighlightTimer--;
            }
            // Stored every tick, so the next tick compares against this selection.
            this.lastToolHighlight = selected;
        }
    }

    // NeoForge's layer manager draws the layers in order; a layer whose RenderGuiLayerEvent.Pre is
    // cancelled is not drawn. Then RenderGuiEvent.Post. (Without NeoForge, vanilla draws its layers
    // and posts nothing.) The stand-in keeps what each layer draws under its name; an error in one
    // is kept there (in place of the game's crash report) and the next layer is drawn.
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (GuiLayerManager.NamedLayer layer : this.layers) {
            // Without NeoForge no event is built and every layer draws.
            if (!Patches.neoForge || !NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(guiGraphics, deltaTracker, layer.name(), layer.layer())).isCanceled()) {
                // setDrawer returns the previous drawer, which is put back after the layer even
                // when it fails.
                String drawer = RenderSystem.setDrawer("hud " + layer.name());
                try {
                    layer.layer().render(guiGraphics, deltaTracker);
                    // Flushing per layer keeps each layer's buffered drawing under that layer's
                    // name.
                    guiGraphics.flush();
                } catch (RuntimeException | LinkageError e) {
                    RenderSystem.drawn("error " + e);
                }
                RenderSystem.setDrawer(drawer);
            }
        }
        if (Patches.neoForge) {
            // Posted after all layers, including when some were cancelled.
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics, deltaTracker));
        }
    }

    private void renderCrosshair(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (!this.minecraft.options.hideGui) {
            // A 15x15 crosshair centred with integer division: a width of 320 gives x = (320 - 15)
            // / 2 = 152.
            guiGraphics.blitSprite(CROSSHAIR_SPRITE, (guiGraphics.guiWidth() - 15) / 2, (guiGraphics.guiHeight() - 15) / 2, 15, 15);
        }
    }

    public ChatComponent getChat() {
        return this.chat;
    }

    public void setOverlayMessage(Component component, boolean animateColor) {
        this.overlayMessageString = component;
    }

    @Nullable
    public Component getOverlayMessage() {
        return this.overlayMessageString;
    }

    @Nullable
    private Player getCameraPlayer() {
        // When the camera entity is not a player, no hotbar is drawn.
        return this.minecraft.getCameraEntity() instanceof Player player ? player : null;
    }

    private void renderItemHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Player player = this.getCameraPlayer();
        if (player != null) {
            int center = guiGraphics.guiWidth() / 2;
            RenderSystem.enableBlend();
            // The 182x22 hotbar is centred on the bottom edge.
            guiGraphics.blitSprite(HOTBAR_SPRITE, center - 91, guiGraphics.guiHeight() - 22, 182, 22);
            for (int slot = 0; slot < 9; slot++) {
                // Slots are 20 apart: with a width of 320 (centre 160), slot 0 is at x 72 and slot
                // 8 at 232, with y = height - 19.
                this.renderSlot(guiGraphics, center - 90 + slot * 20 + 2, guiGraphics.guiHeight() - 16 - 3, deltaTracker, player, player.getInventory().getItem(slot), slot + 1);
            }
            RenderSystem.disableBlend();
        }
    }

    // NeoForge's overload (vanilla has only the one-argument private method): the name of the held
    // item above the hotbar, coloured by the rarity's style modifier, while its timer runs.
    public void renderSelectedItemName(GuiGraphics guiGraphics, int yShift) {
        if (this.toolHighlightTimer > 0 && !this.lastToolHighlight.isEmpty()) {
            // Styling a fresh empty parent leaves the stack's own name component unchanged.
            MutableComponent name = Component.empty().append(this.lastToolHighlight.getHoverName()).withStyle(this.lastToolHighlight.getRarity().getStyleModifier());
            int width = this.minecraft.font.width(name);
            // Colour -1 has every bit set. With width 0 the name starts at guiWidth / 2.
            guiGraphics.drawString(this.minecraft.font, name, (guiGraphics.guiWidth() - width) / 2, guiGraphics.guiHeight() - Math.max(yShift, 59), -1, true);
        }
    }

    private void renderSlot(GuiGraphics guiGraphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed) {
        if (!stack.isEmpty()) {
            guiGraphics.renderItem(stack, x, y);
            guiGraphics.renderItemDecorations(this.minecraft.font, stack, x, y);
        }
    }
}
