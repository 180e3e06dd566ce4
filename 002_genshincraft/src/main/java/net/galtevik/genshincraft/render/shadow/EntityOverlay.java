/*
 * Queues world-space overlays above nearby living entities into the Render it is given: a row of
 * effect icons, a health bar and a row of element icons. render walks every entity in the client
 * world. Boss monsters only compete for the static BossBarOverlay.current, which is only ever set
 * here. Other living entities get a matrix placed at their position between ticks, relative to the
 * camera. Each helper skips the player itself, and nothing here calls draw.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.entity.mob.shadow.BossMonster;
import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_746;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class EntityOverlay {
    /**
     * Width in overlay units of the visible icons, 64 each; hidden icons take no slot.
     */
    private static int getWidth(List<ElementRender> list) {
        int i = 0;
        for (ElementRender render : list) {
            if (render.hidden) continue;
            i++;
        }
        return i * 64;
    }

    private static void renderElements(Render render, class_746 player, class_1309 entity, Matrix4f matrix4f) {
        if (entity == player) return;
        var list = entity.getRenderElements();
        // Half the width becomes the left edge, so the row is centered: three visible icons give
        // 192 and are placed at -96, -32 and 32.
        float f = (float) getWidth(list) / 2;
        int i = 0;
        for (var e : list) {
            if (e.hidden) continue;
            // Sits 0.6 above method_17682, higher than the health bar's 0.3.
            float h = entity.method_17682() + 0.6f;
            float size = 0.005f;
            // Copied per icon so translations do not pile up across the loop.
            Matrix4f m = new Matrix4f(matrix4f);
            m.translate(0, h, 0);
            m.rotate(class_310.method_1551().method_1561().method_24197());
            // The negative y scale flips the quad's y axis; at 0.005 per unit a 64-unit icon spans
            // 0.32.
            m.scale(size, -size, size);
            m.translate(-f + i * 64, 0, 0);
            class_1058 texture = e.getTexture(render);
            // The last four arguments are 1, 1, 1 and the element opacity, so fading icons also
            // fade here.
            render.push(m, 0, 0, 64, 64, 0, texture.method_4594(), texture.method_4593(), texture.method_4577(), texture.method_4575(), 1, 1, 1, e.getOpacity());
            i++;
        }
    }

    /**
     * Changes the matrix it receives, so the caller passes a copy.
     */
    private static void renderHealth(Render render, Resources resources, class_746 player, class_1309 entity, Matrix4f matrix4f) {
        if (entity == player) return;
        class_1058 bg = resources.bg, damaging = resources.damaging, bar = resources.bar;
        float h = entity.method_17682() + 0.3f;
        float size = 1f / 60;
        matrix4f.translate(0, h, 0);
        matrix4f.rotate(class_310.method_1551().method_1561().method_24197());
        matrix4f.scale(size, -size, size);
        // The bar is 78 units wide, so shifting it by 39 centers it on the anchor.
        matrix4f.translate(-39, 0, 0);
        render.push(matrix4f, 0, 0, 78, 12, 0, bg.method_4594(), bg.method_4593(), bg.method_4577(), bg.method_4575());
        float maxHealth = entity.method_6063(), health = entity.method_6032();
        // Units per health point: with a max of 20, i is 3.9, so 10 health gives a bar 39 wide.
        float i = 78f / entity.method_6063();
        float l = entity.getLastHealth() + entity.getDamagingHealth();
        // The damaging layer spans last health plus damaging health and is pushed before the
        // health bar. With 10 and 4 it is 54.6 wide, so 15.6 units show past the health bar.
        render.push(matrix4f, 0, 0, class_3532.method_15363(l * i, 0, 78), 12, 0, damaging.method_4594(), damaging.method_4593(), class_3532.method_15363(damaging.method_4580(l / maxHealth), damaging.method_4594(), damaging.method_4577()), damaging.method_4575());
        // Always the health_bar_low texture here, whereas HealthOverlay picks its texture by
        // health.
        render.push(matrix4f, 0, 0, class_3532.method_15363(health * i, 0, 78), 12, 0, bar.method_4594(), bar.method_4593(), class_3532.method_15363(bar.method_4580(health / maxHealth), bar.method_4594(), bar.method_4577()), bar.method_4575());
    }

    private static void renderEffect(Render render, class_327 textRenderer, class_746 player, class_1309 entity, Matrix4f matrix4f) {
        if (entity == player) return;
        float i = 0;
        for (EffectRender e : entity.getRenderEffects()) {
            var effect = e.effect();
            // The level is capped per effect type by EffectRender.renderEffects; a capped level of
            // zero or less skips the effect, and it takes no slot.
            int level = Math.min(e.level(), EffectRender.renderEffects.getInt(effect.comp_349()));
            if (level <= 0) continue;
            class_1058 effectSprite = render.effects.apply(effect);
            float h = entity.method_17682() + 0.3f;
            float size = 1f / 60;
            Matrix4f matrix4f1 = new Matrix4f(matrix4f);
            matrix4f1.translate(0, h, 0);
            matrix4f1.rotate(class_310.method_1551().method_1561().method_24197());
            matrix4f1.scale(size, -size, size);
            // Same anchor and scale as the health bar but 10 units further along y. The bar is 12
            // tall, so the icons overlap its edge by 2. Each drawn icon moves the next one 13
            // units: 12 wide plus a gap of 1.
            matrix4f1.translate(-39 + i, 10, 0);
            // background color by effect category
            int color = switch (effect.comp_349().method_18792()) {
                case field_18272 -> 0xC0601010;
                case field_18271 -> 0xC0101060;
                default -> 0xC0101010;
            };
            // Background square first, then the effect icon over it.
            render.fill(matrix4f1, 0, 0, 12, 12, 0, color);
            render.pushEffect(matrix4f1, 0, 0, 12, 12, 0, effectSprite.method_4594(), effectSprite.method_4593(), effectSprite.method_4577(), effectSprite.method_4575());
            if (level > 1) {
                var text = class_2561.method_43470(Integer.toString(level)).method_27696(Fonts.uniform).method_30937();
                // Right-aligned inside the 12-wide square at y 4; level 1 shows no number.
                render.pushText(textRenderer, text, 12 - textRenderer.method_30880(text), 4, -1, false, matrix4f1, class_327.class_6415.field_33994, 0, 15728880);
            }
            i += 13;
        }
    }

    public static void render(Render render, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_4184 camera = client.field_1773.method_19418();
        Resources resources = new Resources();
        Function<class_2960, class_1058> atlas = render.atlas;
        class_327 textRenderer = client.field_1772;
        assert client.field_1687 != null && player != null;
        // Looked up once per frame and shared by every entity's health bar.
        resources.bg = atlas.apply(Render.health_bar_bg);
        resources.damaging = atlas.apply(Render.health_bar_damaging);
        resources.bar = atlas.apply(Render.health_bar_low);
        client.field_1687.method_18112().forEach(e -> {
            // the nearest visible boss gets the boss bar
            if (e instanceof BossMonster bossMonster) {
                if (bossMonster.hideBossBar(player)) {
                    return;
                }
                if (BossBarOverlay.current == null) {
                    BossBarOverlay.current = bossMonster;
                } else if (player.method_5858(bossMonster) < player.method_5858(BossBarOverlay.current)) {
                    BossBarOverlay.current = bossMonster;
                }
                return;
            }
            // Non-living entities and class_1531 entities get nothing.
            if (!(e instanceof class_1309 livingEntity) || e instanceof class_1531) return;
            // Drawn when shouldRenderHealth is true, or when method_24802 reports the two
            // method_30950(0) positions within 16.
            if (livingEntity.shouldRenderHealth() || player.method_30950(0).method_24802(e.method_30950(0), 16)) {
                class_897<? super class_1297> entityRenderer = client.method_1561().method_3953(e);
                class_243 cameraPos = camera.method_19326();
                class_243 offset = entityRenderer.method_23169(e, 0);
                Matrix4f matrix4f = new Matrix4f();
                // Each axis blends the entity's earlier field and its current coordinate by
                // tickDelta, subtracts the camera position and adds the offset from the entity
                // renderer.
                float x = (float) (class_3532.method_16436(tickDelta, e.field_6038, e.method_23317()) - cameraPos.field_1352 + offset.method_10216());
                float y = (float) (class_3532.method_16436(tickDelta, e.field_5971, e.method_23318()) - cameraPos.field_1351 + offset.method_10214());
                float z = (float) (class_3532.method_16436(tickDelta, e.field_5989, e.method_23321()) - cameraPos.field_1350 + offset.method_10215());
                // The two camera-angle rotations come before the translation, so the entity offset
                // is applied in the rotated frame.
                matrix4f.rotate(class_7833.field_40714.rotationDegrees(camera.method_19329()));
                matrix4f.rotate(class_7833.field_40716.rotationDegrees(camera.method_19330() + 180));
                matrix4f.translate(x, y, z);
                // renderHealth alters its matrix, so the first two helpers get copies;
                // renderElements, which copies per icon, gets the original last.
                renderEffect(render, textRenderer, player, livingEntity, new Matrix4f(matrix4f));
                renderHealth(render, resources, player, livingEntity, new Matrix4f(matrix4f));
                renderElements(render, player, livingEntity, matrix4f);
            }
        });
    }

    private static class Resources {
        class_1058 bg, damaging, bar;
    }
}
