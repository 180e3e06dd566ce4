/*
 * Draws the player's HUD health block: a 78-wide bar anchored 91 left of screen center and 39
 * above the bottom, an optional absorption bar above it, a row of element icons, and the values as
 * text. All quads go into a fresh Render and are flushed by draw() before any text is drawn. The
 * health bar switches to its low texture below a third of max health. When the absorption bar is
 * shown, the element row moves up to clear it.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1657;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_8828;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class HealthOverlay {
    public static void render(class_1657 player, class_332 context, int scaledWidth, int scaledHeight) {
        int x = scaledWidth / 2 - 91;
        int y = scaledHeight - 39;
        Matrix4f matrix4f = context.method_51448().method_23760().method_23761();
        Render render = new Render();
        Function<class_2960, class_1058> atlas = render.atlas;
        class_1058 bg = atlas.apply(Render.health_bar_bg), damaging = atlas.apply(Render.health_bar_damaging);
        // The bars span y - 2 to y + 10, around the health text drawn at y.
        render.push(matrix4f, x, y - 2, 78, 12, 0, bg.method_4594(), bg.method_4593(), bg.method_4577(), bg.method_4575());
        float maxHealth = player.method_6063(), health = player.method_6032();
        // 78 units per max health: with a max of 20, i is 3.9, so 10 health is 39 wide.
        float i = 78f / player.method_6063();
        float l = player.getLastHealth() + player.getDamagingHealth();
        // Pushed before the health bar, so only the part past current health stays visible,
        // covering last health plus damaging health.
        render.push(matrix4f, x, y - 2, class_3532.method_15363(l * i, 0, 78), 12, 0, damaging.method_4594(), damaging.method_4593(), class_3532.method_15363(damaging.method_4580(l / maxHealth), damaging.method_4594(), damaging.method_4577()), damaging.method_4575());
        // With a max of 20 the limit is about 6.67, so 6 health uses health_bar_low and 7 uses
        // health_bar.
        class_1058 bar = atlas.apply(health < maxHealth / 3 ? Render.health_bar_low : Render.health_bar);
        render.push(matrix4f, x, y - 2, class_3532.method_15363(health * i, 0, 78), 12, 0, bar.method_4594(), bar.method_4593(), class_3532.method_15363(bar.method_4580(health / maxHealth), bar.method_4594(), bar.method_4577()), bar.method_4575());
        float maxAbsorptionAndCrystallize = player.getMaxAbsorptionAndCrystallize();
        // A maximum of zero or less leaves out the absorption bar and its text, and j is only
        // computed when the maximum is positive.
        boolean hasAbsorption = maxAbsorptionAndCrystallize > 0;
        if (hasAbsorption) {
            class_1058 mask = atlas.apply(Render.health_bar_mask);
            float j = 78f / maxAbsorptionAndCrystallize;
            float absorptionAndCrystallize = player.getAbsorptionAndCrystallize();
            // 8 units above the health bar, on the same background; its fill is 78 times current
            // over maximum absorption.
            render.push(matrix4f, x, y - 10, 78, 12, 0, bg.method_4594(), bg.method_4593(), bg.method_4577(), bg.method_4575());
            render.push(matrix4f, x, y - 10, class_3532.method_15363(absorptionAndCrystallize * j, 0, 78), 12, 0, mask.method_4594(), mask.method_4593(), class_3532.method_15363(mask.method_4580(absorptionAndCrystallize / maxAbsorptionAndCrystallize), mask.method_4594(), mask.method_4577()), mask.method_4575());
        }
        // element icons move up when the absorption bar is shown
        int m = 0, n = hasAbsorption ? y - 24 : y - 17, o = hasAbsorption ? y - 23 : y - 16;
        class_1058 element_bg = atlas.apply(Render.element_bg);
        for (ElementRender e : player.getRenderElements()) {
            if (e.hidden) continue;
            class_1058 texture = e.getTexture(render);
            // Each slot is 14 wide: a 14 by 14 background placed one unit left of and above the 12
            // by 12 icon, both faded by the element opacity.
            render.push(matrix4f, x + m * 14 - 1, n, 14, 14, 0, element_bg.method_4594(), element_bg.method_4593(), element_bg.method_4577(), element_bg.method_4575(), 1, 1, 1, e.getOpacity());
            render.push(matrix4f, x + m * 14, o, 12, 12, 0, texture.method_4594(), texture.method_4593(), texture.method_4577(), texture.method_4575(), 1, 1, 1, e.getOpacity());
            m++;
        }
        // Quads are flushed here so the text drawn afterwards lands on top.
        render.draw();
        class_327 textRenderer = class_310.method_1551().field_1772;
        // Current health goes through class_3532.method_15386 and max health is truncated by the
        // int cast, e.g. "13/20".
        String s = String.format("%d/%d", class_3532.method_15386(health), (int) maxHealth);
        class_5250 mutableText = class_5250.method_43477(new class_8828.class_2585(s)).method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont8x));
        // Centered on the bar middle at x + 39, white and without shadow.
        textRenderer.method_30882(mutableText, x + 39 - textRenderer.method_27525(mutableText) / 2f, y, 0xFFFFFF, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
        if (hasAbsorption) {
            String s2 = String.format("%d/%d", class_3532.method_15386(player.getAbsorptionAndCrystallize()), class_3532.method_15386(maxAbsorptionAndCrystallize));
            class_5250 mutableText2 = class_5250.method_43477(new class_8828.class_2585(s2)).method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont8x));
            var orderedText = mutableText2.method_30937();
            // dark outline drawn around the text before the text itself
            textRenderer.method_22942(orderedText, x + 39.5f - textRenderer.method_27525(mutableText2) / 2f, y - 8.5f, 0, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
            textRenderer.method_22942(orderedText, x + 38.5f - textRenderer.method_27525(mutableText2) / 2f, y - 8.5f, 0, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
            textRenderer.method_22942(orderedText, x + 39 - textRenderer.method_27525(mutableText2) / 2f, y - 9, 0, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
            textRenderer.method_22942(orderedText, x + 39 - textRenderer.method_27525(mutableText2) / 2f, y - 8, 0, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
            // Final pass in 0xF2D258 over the four dark copies, each offset by half a unit.
            textRenderer.method_22942(orderedText, x + 39 - textRenderer.method_27525(mutableText2) / 2f, y - 8.5f, 0xF2D258, false, context.method_51448().method_23760().method_23761(), context.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
        }
        // Called last, after every text draw into context.method_51450().
        context.method_51452();
    }
}
