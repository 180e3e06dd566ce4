/*
 * Draws a boss health HUD for the BossMonster held in the static current field. It stacks a
 * background bar, a damage-trail bar and the health bar, then the name and description centered
 * above, then a row of element icons and a row of effect icons with level numbers. isRendering
 * runs first and clears current when the boss is in a different world from the player, is removed,
 * or asks to hide the bar for that player. Every quad and text run is pushed into one Render
 * instance, and its draw call comes last.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.List;

import net.galtevik.genshincraft.entity.mob.shadow.BossMonster;
import net.minecraft.class_1058;
import net.minecraft.class_1291;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_6880;
import net.minecraft.class_746;

import org.joml.Matrix4f;

public class BossBarOverlay {
    private static final class_2960 boss_bar_bg = class_2960.method_60655("genshincraft", "textures/gui/boss_bar_bg.png");
    private static final class_2960 boss_bar = class_2960.method_60655("genshincraft", "textures/gui/boss_bar.png");
    private static final class_2960 boss_bar_damaging = class_2960.method_60655("genshincraft", "textures/gui/boss_bar_damaging.png");
    /**
     * Shared across frames. It is cleared here when the boss stops qualifying, so later calls
     * return early until it is set again.
     */
    static BossMonster current = null;

    public static boolean isRendering(class_746 player) {
        if (current == null) return false;
        // Once any of these conditions clears current, the boss is not shown again even if the
        // condition later passes, unless current is reassigned.
        if (current.method_37908() != player.method_37908() || current.method_31481() || current.hideBossBar(player)) {
            current = null;
            return false;
        }
        return true;
    }

    public static void render(class_746 player, class_332 context, int scaledWidth) {
        if (!isRendering(player)) return;
        Render render = new Render();
        // Centers a 223-wide bar: half of 223 is 111.5, so with a scaled width of 400 the bar
        // starts at x = 88.5.
        float x = (float) scaledWidth / 2 - 111.5f;
        int y1 = 26;
        class_327 fonts = class_310.method_1551().field_1772;
        class_5250 names = (class_5250) current.method_5476();
        class_5250 descriptions = (class_5250) current.description();
        Matrix4f matrix4f = context.method_51448().method_23760().method_23761();
        // The casts require both components to be mutable ones. Their style is set before
        // measuring, so the centering widths below use the mod fonts.
        names.method_10862(names.method_10866().method_27704(Fonts.GenshinFont8x));
        descriptions.method_10862(descriptions.method_10866().method_27704(Fonts.GenshinFont6x));
        render.push(boss_bar_bg, matrix4f, x, 20, 223, 6, 0, 0, 0, 1, 1);
        // l converts health to pixels across the 206.25-wide fill area. With max 200 and health
        // 50, l is 1.03125 and the fill is about 51.6 wide.
        float max = current.method_6063(), value = current.method_6032(), l = 206.25f / max;
        // Trail length is the last health plus the damaging amount. It is pushed before the health
        // bar at the same position, so only the part beyond current health stays visible.
        float damaging = current.getLastHealth() + current.getDamagingHealth();
        // The width is clamped to 0–206.25 and the fraction passed with it to 0–1, so health above
        // max or below zero cannot overdraw the frame.
        render.push(boss_bar_damaging, matrix4f, x + 8.5f, 20, class_3532.method_15363(damaging * l, 0, 206.25f), 6, 0, 0, 0, class_3532.method_15363(damaging / max, 0, 1), 1);
        render.push(boss_bar, matrix4f, x + 8.5f, 20, class_3532.method_15363(value * l, 0, 206.25f), 6, 0, 0, 0, class_3532.method_15363(value / max, 0, 1), 1);
        // Name at y 2 and description at y 10, each centered by subtracting half its width. The
        // description color has alpha 0x99.
        render.pushText(fonts, names.method_30937(), (float) scaledWidth / 2 - (float) fonts.method_27525(names) / 2, 2, -1, false, matrix4f, class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(fonts, descriptions.method_30937(), (float) scaledWidth / 2 - (float) fonts.method_27525(descriptions) / 2, 10, 0x99ffffff, false, matrix4f, class_327.class_6415.field_33993, 0, 15728880);
        class_1058 bg = render.atlas.apply(Render.element_bg);
        int i = 0;
        List<ElementRender> renderElements = current.getRenderElements();
        for (ElementRender element : renderElements) {
            // Hidden elements are skipped without using a slot, so visible icons stay packed from
            // the left at 12-pixel steps.
            if (element.hidden) continue;
            class_1058 sprite = element.getTexture(render);
            // A 10x10 background sprite sits one pixel up and left of each 8x8 element sprite.
            // Both are faded by the element's opacity.
            render.push(matrix4f, x + 9 + i * 12 - 1, y1, 10, 10, 0, bg.method_4594(), bg.method_4593(), bg.method_4577(), bg.method_4575(), 1, 1, 1, element.getOpacity());
            render.push(matrix4f, x + 9 + i * 12, y1 + 1, 8, 8, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575(), 1, 1, 1, element.getOpacity());
            i++;
        }
        // The effect row drops 12 pixels only if the element list is non-empty. If every element
        // is hidden but the list is not empty, the gap remains.
        int y2 = y1 + (renderElements.isEmpty() ? 0 : 12);
        int j = 0;
        for (EffectRender render1 : current.getRenderEffects()) {
            class_6880<class_1291> effect = render1.effect();
            // The shown level is capped by the per-effect maximum in EffectRender. Effects missing
            // from that map read as the map's default of 0, and any level of 0 or less skips the
            // effect.
            int amplifier = Math.min(render1.level(), EffectRender.renderEffects.getInt(effect.comp_349()));
            if (amplifier <= 0) continue;
            class_1058 sprite = render.effects.apply(effect);
            Matrix4f matrix41 = new Matrix4f(matrix4f).translate(x + 8 + j, y2, 0);
            // Background tint chosen by the effect's category: reddish or bluish for the two named
            // categories, dark gray for any other.
            int color = switch (effect.comp_349().method_18792()) {
                case field_18272 -> 0xc0601010;
                case field_18271 -> 0xc0101060;
                default -> 0xc0101010;
            };
            render.fill(matrix41, 0, 0, 10, 10, 0, color);
            render.pushEffect(matrix41, 0, 0, 10, 10, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575());
            // The level number appears only above 1. It is right-aligned so it ends at x 12 in the
            // icon's translated space.
            if (amplifier > 1) {
                class_5481 text = class_2561.method_43470(Integer.toString(amplifier)).method_27696(Fonts.uniform).method_30937();
                render.pushText(fonts, text, 12 - fonts.method_30880(text), 4, -1, false, matrix41, class_327.class_6415.field_33994, 0, 15728880);
            }
            // Each effect takes 13 pixels: a 10-pixel icon plus a 3-pixel gap.
            j += 13;
        }
        render.draw();
    }
}
