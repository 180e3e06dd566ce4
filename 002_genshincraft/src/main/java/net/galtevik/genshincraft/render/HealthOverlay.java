/*
 * Draws the player's HUD health panel: a health bar with a trailing damage layer, an optional
 * absorption bar above it, a row of element icons and numeric labels. Sprites are queued on a
 * fresh Render and sent by render.draw() before any text is queued, so the labels end up on top.
 * The text goes through the GUI buffer source and is sent by gui.flush() at the end.
 */
package net.galtevik.genshincraft.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HealthOverlay {
    public static void render(Player player, GuiGraphics gui, int width, int height) {
        // left is the left edge of the 182-wide hotbar, and top is 39 pixels above the bottom of
        // the screen. The health bar sits 2 pixels above top.
        int left = width / 2 - 91;
        int top = height - 39;
        var matrix4f = gui.pose().last().pose();
        var render = new Render();
        var atlas = render.atlas;
        var bg = atlas.apply(Render.health_bar_bg);
        var damaging = atlas.apply(Render.health_bar_damaging);
        render.push(matrix4f, left, top - 2, 78, 12, 0, bg.getU0(), bg.getV0(), bg.getU1(), bg.getV1());
        float maxHealth = player.getMaxHealth();
        float health = player.getHealth();
        // Pixels per health point. With max 20 and health 10, the bar fills 39 of its 78 pixels.
        // The damage layer spans last health plus damaging health and is clamped so that any
        // overshoot stays within 78.
        float healthLength = 78 / maxHealth;
        float damagedHealth = player.getLastHealth() + player.getDamagingHealth();
        render.push(matrix4f, left, top - 2, Mth.clamp(damagedHealth * healthLength, 0, 78), 12, 0,
                damaging.getU0(),
                damaging.getV0(),
                Mth.clamp(damaging.getU(damagedHealth / maxHealth), damaging.getU0(), damaging.getU1()),
                damaging.getV1()
        );
        // Uses the low sprite below a third of max health. With max 30, health 9 uses it and
        // health 10 does not.
        var bar = atlas.apply(health < maxHealth / 3 ? Render.health_bar_low : Render.health_bar);
        render.push(matrix4f, left, top - 2, Mth.clamp(health * healthLength, 0, 78), 12, 0,
                bar.getU0(),
                bar.getV0(),
                Mth.clamp(bar.getU(health / maxHealth), bar.getU0(), bar.getU1()),
                bar.getV1()
        );
        // A positive maximum from getMaxAbsorptionAndCrystallize adds a second 78-pixel bar 8
        // pixels above the health bar, reusing the health background. It also moves the element
        // row up by 7 pixels.
        float maxAbsorption = player.getMaxAbsorptionAndCrystallize();
        boolean renderMask = maxAbsorption > 0;
        if (renderMask) {
            var mask = atlas.apply(Render.health_bar_mask);
            float absorptionLength = 78 / maxAbsorption;
            float absorption = player.getAbsorptionAndCrystallize();
            render.push(matrix4f, left, top - 10, 78, 12, 0, bg.getU0(), bg.getV0(), bg.getU1(), bg.getV1());
            render.push(matrix4f, left, top - 10, Mth.clamp(absorption * absorptionLength, 0, 78), 12, 0,
                    mask.getU0(),
                    mask.getV0(),
                    Mth.clamp(mask.getU(absorption / maxAbsorption), mask.getU0(), mask.getU1()),
                    mask.getV1()
            );
        }
        var elementBg = atlas.apply(Render.element_bg);
        int count = 0;
        int elementBgY = renderMask ? top - 24 : top - 17;
        int elementY = renderMask ? top - 23 : top - 16;
        // Visible elements run left to right in 14-pixel steps. Each 12-pixel icon sits 1 pixel
        // inside its 14-pixel background on both axes, and both are faded by the element's
        // opacity.
        for (var element : player.getRenderElements()) {
            if (element.hidden) continue;
            var texture = element.getTexture(render);
            render.push(matrix4f, left + count * 14 - 1, elementBgY, 14, 14, 0, elementBg.getU0(), elementBg.getV0(), elementBg.getU1(), elementBg.getV1(), 1, 1, 1, element.getOpacity());
            render.push(matrix4f, left + count * 14, elementY, 12, 12, 0, texture.getU0(), texture.getV0(), texture.getU1(), texture.getV1(), 1, 1, 1, element.getOpacity());
            count++;
        }
        // Sends the queued sprites before any text is queued, so the labels are drawn over the
        // bars.
        render.draw();
        var font = Minecraft.getInstance().font;
        // Current health is rounded up, so 0.2 shows as 1, while the maximum is truncated by the
        // cast. The label is centred on the bar's midpoint at left + 39.
        var healthText = String.format("%d/%d", Mth.ceil(health), (int) maxHealth);
        var component = MutableComponent.create(new PlainTextContents.LiteralContents(healthText)).withStyle(Style.EMPTY.withFont(Fonts.GenshinFont8x));
        font.drawInBatch(component, left + 39 - font.width(component) / 2f, top, 0xffffff, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
        if (renderMask) {
            // Both absorption values are rounded up. The four dark copies sit half a pixel left,
            // right, up and down from the final position at top - 8.5.
            var absorptionText = String.format("%d/%d", Mth.ceil(player.getAbsorptionAndCrystallize()), Mth.ceil(maxAbsorption));
            var absorptionComponent = MutableComponent.create(new PlainTextContents.LiteralContents(absorptionText)).withStyle(Style.EMPTY.withFont(Fonts.GenshinFont8x));
            var text = absorptionComponent.getVisualOrderText();
            // black outline drawn around the text, then the text itself on top
            font.drawInBatch(text, left + 39.5f - font.width(absorptionComponent) / 2f, top - 8.5f, 0, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            font.drawInBatch(text, left + 38.5f - font.width(absorptionComponent) / 2f, top - 8.5f, 0, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            font.drawInBatch(text, left + 39 - font.width(absorptionComponent) / 2f, top - 9, 0, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            font.drawInBatch(text, left + 39 - font.width(absorptionComponent) / 2f, top - 8, 0, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            font.drawInBatch(text, left + 39 - font.width(absorptionComponent) / 2f, top - 8.5f, 0xF2D258, false, gui.pose().last().pose(), gui.bufferSource(), Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
        }
        // Flushes the GUI buffer source so the queued text is drawn now.
        gui.flush();
    }
}
