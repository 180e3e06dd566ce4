// Stand-in for Minecraft's ImageButton: only the members this project calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.CommonComponents;

/**
 * A button shown only as a sprite; its message is empty, and its press works as in Button.
 */
public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress) {
        super(x, y, width, height, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The sprite is chosen from the active flag and hover-or-focus, then stretched over the
        // whole bounds; an inactive button under the mouse draws sprites.disabledFocused.
        guiGraphics.blitSprite(this.sprites.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.width, this.height);
    }
}
