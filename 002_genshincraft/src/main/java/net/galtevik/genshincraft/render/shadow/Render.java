/*
 * Batches textured quads, tinted quads, flat-coloured quads and text into one vertex buffer source
 * and renders them together only when draw() is called. The push, pushEffect, fill and pushText
 * methods each take the builder for one render type defined in the nested CustomRenderType and
 * write four corner vertices or forward text into the same source. Every Render instance wraps the
 * same static byte allocation. The callers in SkillOverlay and TypeTooltip each create an
 * instance, push, and call draw within one method. renderItem is static and separate: it draws an
 * item model through the supplied GUI graphics instead of this batch.
 */
package net.galtevik.genshincraft.render.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_148;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4668;
import net.minecraft.class_5481;
import net.minecraft.class_6880;
import net.minecraft.class_757;
import net.minecraft.class_811;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class Render {
    /**
     * Sprite identifiers in the mod's namespace, looked up through atlas; the seven element
     * entries point at numbered sprites under element/, and the mapping between them lives only in
     * these field names.
     */
    public static final class_2960 health_bar = class_2960.method_60655("genshincraft", "health_bar");
    public static final class_2960 health_bar_damaging = class_2960.method_60655("genshincraft", "health_bar_damage");
    public static final class_2960 health_bar_bg = class_2960.method_60655("genshincraft", "health_bar_bg");
    public static final class_2960 health_bar_low = class_2960.method_60655("genshincraft", "health_bar_low");
    public static final class_2960 health_bar_mask = class_2960.method_60655("genshincraft", "health_bar_mask");
    public static final class_2960 pyro_element = class_2960.method_60655("genshincraft", "element/s5");
    public static final class_2960 hydro_element = class_2960.method_60655("genshincraft", "element/s7");
    public static final class_2960 electro_element = class_2960.method_60655("genshincraft", "element/s2");
    public static final class_2960 cryo_element = class_2960.method_60655("genshincraft", "element/s6");
    public static final class_2960 dendro_element = class_2960.method_60655("genshincraft", "element/s1");
    public static final class_2960 anemo_element = class_2960.method_60655("genshincraft", "element/s3");
    public static final class_2960 geo_element = class_2960.method_60655("genshincraft", "element/s4");
    public static final class_2960 element_bg = class_2960.method_60655("genshincraft", "element_bg");
    public static final class_2960 e_icon = class_2960.method_60655("genshincraft", "e_icon");
    public static final class_2960 q_icon = class_2960.method_60655("genshincraft", "q_icon");
    /**
     * Unlike the other identifiers this is a full texture path, so it suits the push overload that
     * binds a whole texture rather than an atlas sprite.
     */
    public static final class_2960 slot = class_2960.method_60655("genshincraft", "textures/gui/slot.png");
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, allocated once and shared by every Render instance's
     * bufferSource.
     */
    private static final class_9799 buffer = new class_9799(2 * 1024 * 1024);

    /**
     * Maps a sprite identifier to its sprite in the atlas named by class_1723.field_21668; callers
     * read the sprite's UV bounds from it and pass them to push.
     */
    public final Function<class_2960, class_1058> atlas = class_310.method_1551()
            .method_1549(class_1723.field_21668);
    /**
     * Maps an effect holder to its sprite; pushEffect binds the mob_effects atlas texture, so its
     * UVs are meant to come from this function.
     */
    public final Function<class_6880<class_1291>, class_1058> effects = class_310.method_1551()
            .method_18505()::method_18663;

    private final class_4597.class_4598 bufferSource = class_4597.method_22991(buffer);

    /**
     * Writes one textured quad. y1 = y + height is the lower edge in screen space, so v1 goes at
     * the bottom. Example: x=10, y=20, width=height=20 gives corners (10,40), (30,40), (30,20),
     * (10,20), each paired with u0/v1, u1/v1, u1/v0 and u0/v0.
     */
    public void push(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        float x1 = x + width;
        float y1 = y + height;
        class_4588 bufferBuilder = bufferSource.getBuffer(CustomRenderType.Texture);
        bufferBuilder.method_22918(matrix4f, x, y1, z).method_22913(u0, v1);
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_22913(u1, v1);
        bufferBuilder.method_22918(matrix4f, x1, y, z).method_22913(u1, v0);
        bufferBuilder.method_22918(matrix4f, x, y, z).method_22913(u0, v0);
    }

    /**
     * Same quad as the first push, but the render type is built from texture on every call through
     * singleTexture, so the UVs address the whole texture and not an atlas region.
     */
    @SuppressWarnings("SameParameterValue")
    public void push(class_2960 texture, Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        float x1 = x + width;
        float y1 = y + height;
        class_4588 bufferBuilder = bufferSource.getBuffer(CustomRenderType.singleTexture(texture));
        bufferBuilder.method_22918(matrix4f, x, y1, z).method_22913(u0, v1);
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_22913(u1, v1);
        bufferBuilder.method_22918(matrix4f, x1, y, z).method_22913(u1, v0);
        bufferBuilder.method_22918(matrix4f, x, y, z).method_22913(u0, v0);
    }

    /**
     * Textured quad whose four vertices all carry the same RGBA multiplier. SkillOverlay passes
     * 0.4 per channel to dim an icon and 1 to keep it unchanged.
     */
    public void push(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1, float r, float g, float b, float a) {
        float x1 = x + width;
        float y1 = y + height;
        var bufferBuilder = bufferSource.getBuffer(CustomRenderType.TextureWithColor);
        bufferBuilder.method_22918(matrix4f, x, y1, z).method_22913(u0, v1).method_22915(r, g, b, a);
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_22913(u1, v1).method_22915(r, g, b, a);
        bufferBuilder.method_22918(matrix4f, x1, y, z).method_22913(u1, v0).method_22915(r, g, b, a);
        bufferBuilder.method_22918(matrix4f, x, y, z).method_22913(u0, v0).method_22915(r, g, b, a);
    }

    /**
     * Same layout as the first push, but drawn with the Effect type, which binds the mob_effects
     * atlas.
     */
    public void pushEffect(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        float x1 = x + width;
        float y1 = y + height;
        class_4588 bufferBuilder = bufferSource.getBuffer(CustomRenderType.Effect);
        bufferBuilder.method_22918(matrix4f, x, y1, z).method_22913(u0, v1);
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_22913(u1, v1);
        bufferBuilder.method_22918(matrix4f, x1, y, z).method_22913(u1, v0);
        bufferBuilder.method_22918(matrix4f, x, y, z).method_22913(u0, v0);
    }

    /**
     * Draws the stack's model centred on a 16-pixel cell at (x, y). Nothing is drawn for an empty
     * stack. The pose push here is matched by the pop after the try block, which runs only when
     * rendering does not throw.
     */
    public static void renderItem(class_1309 entity, class_1937 level, class_1799 stack, float x, float y, int seed, float zOffset, class_332 guiGraphics) {
        class_310 minecraft = class_310.method_1551();
        if (!stack.method_7960()) {
            class_1087 bakedModel = minecraft.method_1480().method_4019(stack, level, entity, seed);
            class_4587 poseStack = guiGraphics.method_51448();
            poseStack.method_22903();
            // x + 8 and y + 8 move to the cell centre. Depth is 150, and zOffset is added only
            // when the model's method_4712 is true.
            poseStack.method_46416(x + 8.0F, y + 8.0F, 150.0F + (bakedModel.method_4712() ? zOffset : 0.0F));

            try {
                // The negative Y factor flips the model vertically, and the factor 16 scales the
                // unit-sized model to the 16-pixel cell.
                poseStack.method_22905(16.0F, -16.0F, 16.0F);
                // The lighting change from method_24210 is made only for models whose method_24304
                // is false, and method_24211 is called for the same condition after the flush on
                // guiGraphics, so both calls stay paired.
                boolean flag = !bakedModel.method_24304();
                if (flag) {
                    class_308.method_24210();
                }

                minecraft.method_1480().method_23179(stack, class_811.field_4317, false, poseStack, guiGraphics.method_51450(), 15728880, class_4608.field_21444, bakedModel);
                guiGraphics.method_51452();
                if (flag) {
                    class_308.method_24211();
                }
            } catch (Throwable throwable) {
                // Any failure is wrapped in a crash report. The suppliers record the item type,
                // components and foil flag, and the wrapped report is thrown on.
                class_128 crashReport = class_128.method_560(throwable, "Rendering item");
                class_129 crashReportCategory = crashReport.method_562("Item being rendered");
                crashReportCategory.method_577("Item Type", () -> String.valueOf(stack.method_7909()));
                crashReportCategory.method_577("Item Components", () -> String.valueOf(stack.method_57353()));
                crashReportCategory.method_577("Item Foil", () -> String.valueOf(stack.method_7958()));
                throw new class_148(crashReport);
            }

            poseStack.method_22909();
        }
    }

    /**
     * Text overloads forward to the font with this instance's bufferSource, so glyphs join the
     * same batch and show only after draw(). One takes a formatted sequence, the other a plain
     * String.
     */
    public void pushText(class_327 font, class_5481 text, float x, float y, int color, boolean dropShadow, Matrix4f matrix4f, class_327.class_6415 displayMode, int backgroundColor, int packedLightCoords) {
        font.method_22942(text, x, y, color, dropShadow, matrix4f, bufferSource, displayMode, backgroundColor, packedLightCoords);
    }

    public void pushText(class_327 font, String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix4f, class_327.class_6415 displayMode, int backgroundColor, int packedLightCoords) {
        font.method_27521(text, x, y, color, dropShadow, matrix4f, bufferSource, displayMode, backgroundColor, packedLightCoords);
    }

    /**
     * Fills an axis-aligned rectangle with a packed colour, using the Overlay type and no texture.
     */
    public void fill(Matrix4f matrix4f, float x1, float y1, float x2, float y2, float z, int color) {
        // Order the corners so that x1 >= x2 and y1 >= y2
        if (x1 < x2) {
            float i = x1;
            x1 = x2;
            x2 = i;
        }
        if (y1 < y2) {
            float i = y1;
            y1 = y2;
            y2 = i;
        }
        var bufferBuilder = bufferSource.getBuffer(CustomRenderType.Overlay);
        // After the swaps the corners are visited in the same order for any input order. Example:
        // (0,0)-(10,5) becomes x1=10, x2=0, y1=5, y2=0, giving (10,5), (10,0), (0,0), (0,5).
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_39415(color);
        bufferBuilder.method_22918(matrix4f, x1, y2, z).method_39415(color);
        bufferBuilder.method_22918(matrix4f, x2, y2, z).method_39415(color);
        bufferBuilder.method_22918(matrix4f, x2, y1, z).method_39415(color);
    }

    /**
     * Hands the caller the raw builder for the Color type. That type uses mode field_27380 instead
     * of the field_27382 used by the others, so callers must write vertices grouped for that mode.
     */
    public class_4588 posColor() {
        return bufferSource.getBuffer(CustomRenderType.Color);
    }

    /**
     * Renders everything batched in bufferSource; without this call nothing pushed through this
     * instance appears.
     */
    public void draw() {
        bufferSource.method_22993();
    }

    /**
     * Subclasses class_1921 only to reach its inherited static factories and state-shard fields;
     * every render type below is built through those factories.
     */
    private static class CustomRenderType extends class_1921 {
        /**
         * Shader state from class_757.method_34543, used only by TextureWithColor, whose format
         * carries per-vertex colour.
         */
        private static final class_4668.class_5942 POSITION_TEX_COLOR_SHADER = new class_4668.class_5942(class_757::method_34543);
        /**
         * Enables blending with the default blend function when a batch is set up, and disables it
         * again when the batch is cleared.
         */
        private static final class_4668.class_4685 DEFAULT_TRANSPARENCY = new class_4668.class_4685("default_transparency", () -> {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        }, RenderSystem::disableBlend);

        /**
         * Texture, Effect and TextureWithColor share size, mode and all shards except shader,
         * texture and format. Per the constructor parameter order, the true and false mean
         * affectsCrumbling is set and sortOnUpload is not.
         */
        private static final class_1921 Texture = method_24049(
                "pos_texture",
                class_290.field_1585,
                class_293.class_5596.field_27382,
                2 * 1024 * 1024,
                true,
                false,
                class_1921.class_4688.method_23598()
                        .method_23608(field_21384)
                        .method_34578(field_29440)
                        .method_34577(field_21377)
                        .method_23615(DEFAULT_TRANSPARENCY)
                        .method_23604(field_21346)
                        .method_23616(field_21350)
                        .method_23617(false)
        );

        /**
         * Differs from Texture only by binding the mob_effects atlas; it also reuses the name
         * "pos_texture".
         */
        private static final class_1921 Effect = method_24049(
                "pos_texture",
                class_290.field_1585,
                class_293.class_5596.field_27382,
                2 * 1024 * 1024,
                true,
                false,
                class_4688
                        .method_23598()
                        .method_23608(field_21384)
                        .method_34578(field_29440)
                        .method_34577(new class_4683(class_2960.method_60656("textures/atlas/mob_effects.png"), false, false))
                        .method_23615(DEFAULT_TRANSPARENCY)
                        .method_23604(field_21346)
                        .method_23616(field_21350)
                        .method_23617(false)
        );

        private static final class_1921 TextureWithColor = method_24049(
                "pos_texture_color",
                class_290.field_1575,
                class_293.class_5596.field_27382,
                2 * 1024 * 1024,
                true,
                false,
                class_1921.class_4688.method_23598()
                        .method_23608(field_21384)
                        .method_34578(POSITION_TEX_COLOR_SHADER)
                        .method_34577(field_21377)
                        .method_23615(DEFAULT_TRANSPARENCY)
                        .method_23604(field_21346)
                        .method_23616(field_21350)
                        .method_23617(false)
        );

        /**
         * Untextured type with its own shader, the extra method_23603 shard and mode field_27380;
         * posColor is its only user.
         */
        private static final class_1921 Color = method_24049(
                "pos_color",
                class_290.field_1576,
                class_293.class_5596.field_27380,
                2 * 1024 * 1024,
                true,
                false,
                class_1921.class_4688.method_23598()
                        .method_23603(field_21345)
                        .method_23608(field_21384)
                        .method_34578(field_29442)
                        .method_34577(field_21377)
                        .method_23615(DEFAULT_TRANSPARENCY)
                        .method_23604(field_21346)
                        .method_23616(field_21350)
                        .method_23617(false)
        );

        /**
         * Built with method_24048, so it takes no crumbling or sort flags. It uses transparency
         * field_21370 instead of DEFAULT_TRANSPARENCY, shader field_44817, and no texture shard.
         */
        private static final class_1921.class_4687 Overlay = method_24048(
                "overlay",
                class_290.field_1576,
                class_293.class_5596.field_27382,
                2 * 1024 * 1024,
                class_1921.class_4688.method_23598()
                        .method_34578(field_44817)
                        .method_23615(field_21370)
                        .method_23604(field_21346)
                        .method_23617(false)
        );

        /**
         * Returns a new render type on each call that binds the given texture directly, with the
         * same shards as Texture otherwise.
         */
        private static class_1921 singleTexture(class_2960 texture) {
            return method_24049(
                    "pos_texture",
                    class_290.field_1585,
                    class_293.class_5596.field_27382,
                    2 * 1024 * 1024,
                    true,
                    false,
                    class_4688.method_23598()
                            .method_23608(field_21384)
                            .method_34578(field_29440)
                            .method_34577(new class_4683(texture, false, false))
                            .method_23615(DEFAULT_TRANSPARENCY)
                            .method_23604(field_21346)
                            .method_23616(field_21350)
                            .method_23617(false));
        }

        /**
         * Only passes its arguments to the superclass; nothing in this file calls it.
         */
        private CustomRenderType(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
