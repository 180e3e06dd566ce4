/*
 * Draws the HUD boss bar for the boss held in current. It shows a centered name and description, a
 * background strip, a trailing damage bar behind the live health bar, a row of element icons, and
 * then a row of effect icons with levels. render first calls isRendering, which clears current
 * once the boss no longer applies, so callers need no separate check. All quads and text are
 * queued on one Render object and flushed by a single draw call at the end.
 */
package net.galtevik.genshincraft.render;

import java.util.List;

import net.galtevik.genshincraft.entity.mob.BossMonster;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;

import org.joml.Matrix4f;

public class BossBarOverlay {
    private static final ResourceLocation boss_bar_bg = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/boss_bar_bg.png");
    private static final ResourceLocation boss_bar = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/boss_bar.png");
    private static final ResourceLocation boss_bar_damaging = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/boss_bar_damaging.png");
    /**
     * Package-visible so other classes here can assign it; isRendering sets it back to null once
     * it stops applying.
     */
    static BossMonster current;

    public static boolean isRendering(LocalPlayer player) {
        if (current == null) {
            return false;
        }
        // Drops the boss when it is in a different level from the player, has been removed, or
        // reports its bar hidden for this player, so no stale reference is kept.
        if (current.level() != player.level() || current.isRemoved() || current.hideBossBar(player)) {
            current = null;
            return false;
        }
        return true;
    }

    public static void render(LocalPlayer player, GuiGraphics graphics, int screenWidth) {
        if (!isRendering(player)) {
            return;
        }
        Render render = new Render();
        // left edge of the centered 223px wide bar
        float x = screenWidth / 2f - 111.5f;
        int offset = 26;
        Font font = Minecraft.getInstance().font;
        // These casts require the display name and description to be MutableComponent instances;
        // setStyle then changes their font in place.
        MutableComponent name = (MutableComponent) current.getDisplayName();
        MutableComponent description = (MutableComponent) current.description();
        Matrix4f matrix4f = graphics.pose().last().pose();
        name.setStyle(name.getStyle().withFont(Fonts.GenshinFont8x));
        description.setStyle(description.getStyle().withFont(Fonts.GenshinFont6x));
        render.push(boss_bar_bg, matrix4f, x, 20, 223, 6, 0, 0, 0, 1, 1);

        float max = current.getMaxHealth();
        float hp = current.getHealth();
        // The health bars span 206.25 pixels and start 8.5 pixels inside the background. ratio
        // converts health to pixels: with a max of 400 it is 0.515625, so 200 health draws 103.125
        // pixels.
        float ratio = 206.25f / max;
        // The trailing bar uses the last health plus the damaging health. It is pushed before the
        // live bar, so the live bar covers it and only the recently lost part shows. Width is
        // clamped to 0..206.25, and the fraction argument is clamped to 0..1 in step with it.
        float lastHp = current.getLastHealth() + current.getDamagingHealth();
        render.push(boss_bar_damaging, matrix4f, x + 8.5f, 20, Mth.clamp(lastHp * ratio, 0, 206.25f), 6, 0, 0, 0, Mth.clamp(lastHp / max, 0, 1), 1);
        render.push(boss_bar, matrix4f, x + 8.5f, 20, Mth.clamp(hp * ratio, 0, 206.25f), 6, 0, 0, 0, Mth.clamp(hp / max, 0, 1), 1);
        // The name is drawn at y=2 and the description at y=10, each centered by subtracting half
        // its width from the screen center; the description uses alpha 0x99, so it looks dimmer.
        render.pushText(font, name.getVisualOrderText(), screenWidth / 2f - font.width(name) / 2f, 2, -1, false, matrix4f, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
        render.pushText(font, description.getVisualOrderText(), screenWidth / 2f - font.width(description) / 2f, 10, 0x99FFFFFF, false, matrix4f, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);

        // Each 8x8 element icon sits on a 10x10 background one pixel larger on every side, and
        // icons advance 12 pixels. Hidden elements do not advance i, so they leave no gap: the
        // third visible icon starts at x + 9 + 24.
        TextureAtlasSprite bg = render.atlas.apply(Render.element_bg);
        int i = 0;
        List<ElementRender> elementRenders = current.getRenderElements();
        for (ElementRender elementRender : elementRenders) {
            if (elementRender.hidden) {
                continue;
            }
            TextureAtlasSprite sprite = elementRender.getTexture(render);
            render.push(matrix4f, x + 8 + 1 + i * 12 - 1, offset, 10, 10, 0, bg.getU0(), bg.getV0(), bg.getU1(), bg.getV1(), 1, 1, 1, elementRender.getOpacity());
            render.push(matrix4f, x + 8 + 1 + i * 12, offset + 1, 8, 8, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1(), 1, 1, 1, elementRender.getOpacity());
            i++;
        }
        // The effect row moves down 12 pixels only when the element list is non-empty.
        offset += elementRenders.isEmpty() ? 0 : 12;

        i = 0;
        for (EffectRender effectRender : current.getRenderEffects()) {
            Holder<MobEffect> effect = effectRender.effect();
            // The shown level is capped by the maximum in EffectRender.renderEffects. Unregistered
            // effects get that map's default of 0 and are skipped by the next check.
            int level = Math.min(effectRender.level(), EffectRender.renderEffects.getInt(effect.value()));
            if (level <= 0) {
                continue;
            }
            TextureAtlasSprite sprite = render.effects.apply(effect);
            // Each effect gets its own translated matrix, so the fill, icon and level text all use
            // local coordinates; i advances 13 pixels per shown effect.
            Matrix4f matrix = new Matrix4f(matrix4f).translate(x + 8 + i, offset, 0);

            // Tinted square behind the icon, with alpha 0xC0: bluish for beneficial effects,
            // reddish for harmful ones, dark grey otherwise.
            int color = switch (effect.value().getCategory()) {
                case BENEFICIAL -> 0xC0101060;
                case HARMFUL -> 0xC0601010;
                default -> 0xC0101010;
            };
            render.fill(matrix, 0, 0, 10, 10, 0, color);
            render.pushEffect(matrix, 0, 0, 10, 10, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1());
            // A number appears only for levels above 1; it is right-aligned to local x=12, two
            // pixels past the 10-pixel square.
            if (level > 1) {
                FormattedCharSequence charSequence = Component.literal(Integer.toString(level)).withStyle(Fonts.uniform).getVisualOrderText();
                render.pushText(font, charSequence, 12 - font.width(charSequence), 4, 0xFFFFFFFF, false, matrix, Font.DisplayMode.SEE_THROUGH, 0, LightTexture.FULL_BRIGHT);
            }
            i += 13;
        }
        render.draw();
    }
}
