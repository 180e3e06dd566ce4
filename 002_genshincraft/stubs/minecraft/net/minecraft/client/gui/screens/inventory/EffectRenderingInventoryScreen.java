// Stand-in for Minecraft's EffectRenderingInventoryScreen: only the members this project extends or its mixin targets.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Lets a container screen draw one icon per mob effect. renderIcons walks the effects in order,
 * starting at the screen's top. It looks up each effect's sprite in the client's mob effect
 * textures and draws the sprite 18 by 18.
 */
public abstract class EffectRenderingInventoryScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public EffectRenderingInventoryScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * x is the left edge of the column. Small entries inset the icon 6 pixels and others 7. Each
     * icon sits 7 below its entry's top, and each entry is height below the last, so with height
     * 33 the third entry starts at topPos + 66.
     */
    private void renderIcons(GuiGraphics guiGraphics, int x, int height, Iterable<MobEffectInstance> effects, boolean isSmall) {
        int y = this.topPos;
        for (MobEffectInstance effect : effects) {
            Holder<MobEffect> holder = effect.getEffect();
            TextureAtlasSprite sprite = this.minecraft.getMobEffectTextures().get(holder);
            guiGraphics.blit(x + (isSmall ? 6 : 7), y + 7, 0, 18, 18, sprite);
            y += height;
        }
    }
}
