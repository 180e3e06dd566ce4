/*
 * Draws overlays above living entities in the world each frame: a row of effect icons, a health
 * bar and a row of element icons, all turned to face the camera. render walks the level's
 * renderable entities and records bosses in BossBarOverlay instead of drawing them. For every
 * other entity it builds a camera-relative matrix and hands it to renderEffect, renderHealth and
 * renderElements, which queue quads onto the shared Render batch. Each helper skips the local
 * player. The bar sprites are looked up once per call in Resources and shared by every entity.
 */
package net.galtevik.genshincraft.render;

import com.mojang.math.Axis;

import java.util.List;

import net.galtevik.genshincraft.entity.mob.BossMonster;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class EntityOverlay {
    /**
     * Holds the three bar sprites, resolved from the atlas once per call to render so that each
     * entity reuses them.
     */
    private static class Resources {
        TextureAtlasSprite bg;
        TextureAtlasSprite damaging;
        TextureAtlasSprite bar;
    }

    /**
     * Counts only elements that are not hidden, at 64 units each, so three visible elements give
     * 192.
     */
    private static int getWidth(List<ElementRender> elements) {
        int count = 0;
        for (ElementRender element : elements) {
            if (element.hidden) continue;
            count++;
        }
        return count * 64;
    }

    /**
     * Places the visible element icons in a centred row 0.6 blocks above the bounding box. Half
     * the total width, w, shifts the row left. With three icons w is 96, so the icons start at
     * -96, -32 and 32 units. At 1/200 scale each 64-unit icon spans 0.32 blocks. Each icon works
     * on its own copy of the incoming matrix, so the caller's matrix is left unchanged.
     */
    private static void renderElements(Render render, LocalPlayer player, LivingEntity entity, Matrix4f matrix4f) {
        if (entity == player) return;
        var elements = entity.getRenderElements();
        float w = getWidth(elements) / 2.0f;
        int index = 0;
        for (ElementRender element : elements) {
            if (element.hidden) continue;
            float offsetY = entity.getBbHeight() + 0.6f;
            float scale = 1 / 200f;
            Matrix4f elementMatrix = new Matrix4f(matrix4f);
            elementMatrix.translate(0, offsetY, 0);
            // The camera rotation keeps the quad facing the viewer. The negative Y scale flips the
            // axis so that positive y runs downward, as in screen space.
            elementMatrix.rotate(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            elementMatrix.scale(scale, -scale, scale);
            elementMatrix.translate(-w + index * 64, 0, 0);
            var texture = element.getTexture(render);
            render.push(elementMatrix, 0, 0, 64, 64, 0, texture.getU0(), texture.getV0(), texture.getU1(), texture.getV1(), 1, 1, 1, element.getOpacity());
            index++;
        }
    }

    /**
     * Unlike the other helpers, this translates, rotates and scales the given matrix in place, so
     * the caller must pass a copy. The bar is 78 by 12 units at 1/60 scale, which makes it 1.3
     * blocks wide, and the -39 shift centres it.
     */
    private static void renderHealth(Render render, Resources resources, LocalPlayer player, LivingEntity entity, Matrix4f matrix4f) {
        if (entity == player) return;
        var bg = resources.bg;
        var damaging = resources.damaging;
        var bar = resources.bar;
        float offsetY = entity.getBbHeight() + 0.3f;
        float scale = 1 / 60f;
        matrix4f.translate(0, offsetY, 0);
        matrix4f.rotate(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
        matrix4f.scale(scale, -scale, scale);
        matrix4f.translate(-39, 0, 0);
        render.push(matrix4f, 0, 0, 78, 12, 0, bg.getU0(), bg.getV0(), bg.getU1(), bg.getV1());
        float maxHealth = entity.getMaxHealth();
        float health = entity.getHealth();
        // Units of bar per health point. With max health 20 this is 3.9, so 10 health fills 39
        // units. Any value past the maximum is clamped to 78.
        float healthLength = 78 / entity.getMaxHealth();
        float damagedHealth = entity.getLastHealth() + entity.getDamagingHealth();
        // The trailing layer spans last health plus damaging health. It is pushed before the
        // current bar, so the bar covers it and only the lost part stays visible. The U coordinate
        // is cut by the same fraction and clamped to the sprite, so the texture is cropped rather
        // than squeezed.
        render.push(matrix4f, 0, 0, Mth.clamp(damagedHealth * healthLength, 0, 78), 12, 0,
                damaging.getU0(),
                damaging.getV0(),
                Mth.clamp(damaging.getU(damagedHealth / maxHealth), damaging.getU0(), damaging.getU1()),
                damaging.getV1()
        );
        render.push(matrix4f, 0, 0, Mth.clamp(health * healthLength, 0, 78), 12, 0,
                bar.getU0(),
                bar.getV0(),
                Mth.clamp(bar.getU(health / maxHealth), bar.getU0(), bar.getU1()),
                bar.getV1()
        );
    }

    /**
     * Lays the effect icons in a row that starts at the bar's left edge, 10 units lower. The row
     * advances 13 units per shown effect (a 12-unit icon plus a 1-unit gap), so skipped effects
     * leave no gaps.
     */
    private static void renderEffect(Render render, Font font, LocalPlayer player, LivingEntity entity, Matrix4f matrix4f) {
        if (entity == player) return;
        float offsetX = 0;
        for (var effect : entity.getRenderEffects()) {
            var effectHolder = effect.effect();
            // The shown level is capped by the value that EffectRender.renderEffects holds for
            // this effect. A result of zero or less hides the effect.
            int level = Math.min(effect.level(), EffectRender.renderEffects.getInt(effectHolder.value()));
            if (level <= 0) continue;
            var texture = render.effects.apply(effectHolder);
            float offsetY = entity.getBbHeight() + 0.3f;
            float scale = 1 / 60f;
            Matrix4f effectMatrix = new Matrix4f(matrix4f);
            effectMatrix.translate(0, offsetY, 0);
            effectMatrix.rotate(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            effectMatrix.scale(scale, -scale, scale);
            effectMatrix.translate(-39 + offsetX, 10, 0);
            int backgroundColor = switch (effectHolder.value().getCategory()) {
                case HARMFUL -> 0xc0601010;
                case BENEFICIAL -> 0xc0101060;
                default -> 0xc0101010;
            };
            render.fill(effectMatrix, 0, 0, 12, 12, 0, backgroundColor);
            render.pushEffect(effectMatrix, 0, 0, 12, 12, 0, texture.getU0(), texture.getV0(), texture.getU1(), texture.getV1());
            // Levels above one get a number right-aligned inside the 12-unit icon, 4 units down.
            // It is drawn see-through at full brightness.
            if (level > 1) {
                var text = Component.literal(Integer.toString(level)).withStyle(Fonts.uniform).getVisualOrderText();
                render.pushText(font, text, 12 - font.width(text), 4, 0xffffffff, false, effectMatrix, Font.DisplayMode.SEE_THROUGH, 0, LightTexture.FULL_BRIGHT);
            }
            offsetX += 13;
        }
    }

    /**
     * Asserts that a level and a player exist, so it is meant to run only while a world is loaded.
     */
    public static void render(Render render, float partialTick) {
        var mc = Minecraft.getInstance();
        var player = mc.player;
        var camera = mc.gameRenderer.getMainCamera();
        Resources resources = new Resources();
        var atlas = render.atlas;
        var font = mc.font;
        assert mc.level != null && player != null;
        resources.bg = atlas.apply(Render.health_bar_bg);
        resources.damaging = atlas.apply(Render.health_bar_damaging);
        resources.bar = atlas.apply(Render.health_bar_low);
        mc.level.entitiesForRendering().forEach(entity -> {
            if (entity instanceof BossMonster monster) {
                if (monster.hideBossBar(player)) return;
                // track the nearest visible boss for the boss bar
                if (BossBarOverlay.current == null) BossBarOverlay.current = monster;
                else if (player.distanceToSqr(monster) < player.distanceToSqr(BossBarOverlay.current)) {
                    BossBarOverlay.current = monster;
                }
            } else if (entity instanceof LivingEntity livingEntity && !(entity instanceof ArmorStand)) {
                // Other living entities are drawn when shouldRenderHealth is true or when they are
                // within 16 blocks of the player. Armor stands are never drawn.
                if (!livingEntity.shouldRenderHealth() && !player.getPosition(0).closerThan(entity.getPosition(0), 16)) return;
                EntityRenderer<? super Entity> renderer = mc.getEntityRenderDispatcher().getRenderer(entity);
                var cameraPos = camera.getPosition();
                var renderOffset = renderer.getRenderOffset(entity, 0);
                var matrix4f = new Matrix4f();
                // Interpolates between the last and current tick positions by partialTick, then
                // subtracts the camera position so the coordinates are relative to the camera.
                float x = (float) (Mth.lerp(partialTick, entity.xOld, entity.getX()) - cameraPos.x + renderOffset.x());
                float y = (float) (Mth.lerp(partialTick, entity.yOld, entity.getY()) - cameraPos.y + renderOffset.y());
                float z = (float) (Mth.lerp(partialTick, entity.zOld, entity.getZ()) - cameraPos.z + renderOffset.z());
                // Camera pitch and then yaw plus 180 are applied before the translation, which
                // places the camera-relative point in view space.
                matrix4f.rotate(Axis.XP.rotationDegrees(camera.getXRot()));
                matrix4f.rotate(Axis.YP.rotationDegrees(camera.getYRot() + 180.0f));
                matrix4f.translate(x, y, z);
                // The first two helpers get copies because renderHealth mutates its matrix.
                // renderElements copies the matrix per icon itself, so it can take the original.
                renderEffect(render, font, player, livingEntity, new Matrix4f(matrix4f));
                renderHealth(render, resources, player, livingEntity, new Matrix4f(matrix4f));
                renderElements(render, player, livingEntity, matrix4f);
            }
        });
    }
}
