// Stand-in for Minecraft's Screen: only the members this project calls or overrides.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component title;
    /**
     * Event receivers in the order added; ContainerEventHandler routes events along this order.
     */
    private final List<GuiEventListener> children = new ArrayList<>();
    public int width;
    public int height;
    /**
     * Widgets drawn each frame, in the order added, so later ones draw on top.
     */
    private final List<Renderable> renderables = new ArrayList<>();
    /**
     * minecraft and font are set only by init(Minecraft, int, int); onClose and anything else that
     * uses them needs that call first.
     */
    @Nullable
    protected Minecraft minecraft;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return this.title;
    }

    /**
     * Stores the game, font and size, then rebuilds the widgets. Being final, subclasses hook the
     * no-argument init instead, and a second call with a new size replaces every widget.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.rebuildWidgets();
    }

    public void tick() {
    }

    public void removed() {
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    /**
     * Closing sets the game's screen to none.
     */
    public void onClose() {
        this.minecraft.setScreen(null);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key 256 is handled here only when shouldCloseOnEsc allows it; otherwise it goes on to
        // the focused children through ContainerEventHandler.
        if (keyCode == 256 && this.shouldCloseOnEsc()) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // Tooltips the screen draws itself come with render; the stand-in has no deferred ones.
    public void renderWithTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the same as render.
        this.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background comes first so that the renderables, drawn in order, cover it.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * The widget goes into both lists, and it is returned with its own type so the caller can keep
     * it, as DeathScreen keeps its respawn button.
     */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return this.addWidget(widget);
    }

    /**
     * Adds to the event list only, so the widget gets events but is never drawn by render.
     */
    protected <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
        this.children.add(listener);
        return listener;
    }

    protected void removeWidget(GuiEventListener listener) {
        // The widget is dropped from the drawn list only if it is Renderable; List.remove drops
        // only the first equal entry, so a widget added twice stays once in each list.
        if (listener instanceof Renderable) {
            this.renderables.remove(listener);
        }
        this.children.remove(listener);
    }

    /**
     * Empties both lists; this is the first step of rebuildWidgets.
     */
    protected void clearWidgets() {
        this.renderables.clear();
        this.children.clear();
    }

    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack item) {
        // Builds the tooltip from the game's level and player, with the normal flag.
        return item.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return this.children;
    }

    protected void init() {
    }

    /**
     * Rebuilding clears the widgets and the focus before init runs, so init starts from empty
     * lists and adds its widgets afresh.
     */
    protected void rebuildWidgets() {
        this.clearWidgets();
        this.clearFocus();
        this.init();
    }

    protected void clearFocus() {
        for (GuiEventListener listener : this.children) {
            listener.setFocused(false);
        }
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public static boolean hasControlDown() {
        // Reads the game window's handle and reports true if either the left or the right control
        // key is held; hasShiftDown does the same for shift.
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, InputConstants.KEY_LCONTROL) || InputConstants.isKeyDown(window, InputConstants.KEY_RCONTROL);
    }

    public static boolean hasShiftDown() {
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, InputConstants.KEY_LSHIFT) || InputConstants.isKeyDown(window, InputConstants.KEY_RSHIFT);
    }
}
