// Stand-in for Minecraft's DeathScreen: the title, the cause of death and the respawn button, which
// becomes active after 20 ticks and asks the server to respawn the player (no title-screen button:
// the stand-in has no title screen).
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    /**
     * Ticks counted since the last init; init resets it, so rebuilding the screen also restarts
     * the respawn delay.
     */
    private int delayTicker;
    @Nullable
    private final Component causeOfDeath;
    private final boolean hardcore;
    @Nullable
    private Button respawnButton;

    public DeathScreen(@Nullable Component causeOfDeath, boolean hardcore) {
        // The hardcore flag picks the title key here and the button's label key in init.
        super(Component.translatable(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    @Override
    protected void init() {
        this.delayTicker = 0;
        // Each init builds a new button 200 wide and centred; with width 320 and height 240 it
        // sits at x 60, y 132. Pressing asks the player to respawn, then disables the button so
        // further clicks send nothing.
        this.respawnButton = this.addRenderableWidget(Button.builder(Component.translatable(this.hardcore ? "deathScreen.spectate" : "deathScreen.respawn"), button -> {
            this.minecraft.player.respawn();
            button.active = false;
        }).bounds(this.width / 2 - 100, this.height / 4 + 72, 200, 20).build());
        // The button starts inactive; tick enables it after the delay.
        this.respawnButton.active = false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Screen.keyPressed checks this before closing, so key 256 leaves this screen open and
        // passes on to the focused children.
        return false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and the button first, so the title and the cause are
        // drawn over them; both start at half the screen width, at y 30 and y 85.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawString(this.font, this.title, this.width / 2, 30, 16777215, true);
        if (this.causeOfDeath != null) {
            guiGraphics.drawString(this.font, this.causeOfDeath, this.width / 2, 85, 16777215, true);
        }
    }

    @Override
    public void tick() {
        super.tick();
        this.delayTicker++;
        // The counter increments before the check, so the button is enabled on the 20th tick after
        // init. The equality test fires only once, so later ticks never re-enable a button a press
        // has disabled.
        if (this.delayTicker == 20) {
            this.respawnButton.active = true;
        }
    }
}
