/*
 * Batches textured, tinted and flat-coloured quads plus text for HUD drawing into one immediate
 * buffer source, then flushes them with draw(). Each push variant writes four vertices for a
 * render type defined in the nested class, and all of those types blend and skip depth testing, so
 * draw order decides what ends up on top. UVs for the atlas-bound types come from the sprite
 * lookups held in atlas and effects, while one overload binds any single texture directly. Callers
 * create an instance, queue quads and text against a pose matrix, and call draw() to flush what is
 * still pending. renderItem is a static helper that draws an item model through the GUI's own
 * buffer source instead.
 */
package net.galtevik.genshincraft.render;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
@SuppressWarnings("deprecation")
public class Render {
    /**
     * Short names without a textures/ prefix, in the form that atlas lookups take; the skill
     * overlay resolves e_icon and q_icon this way.
     */
    public static final ResourceLocation health_bar = ResourceLocation.fromNamespaceAndPath("genshincraft", "health_bar");
    public static final ResourceLocation health_bar_damaging = ResourceLocation.fromNamespaceAndPath("genshincraft", "health_bar_damage");
    public static final ResourceLocation health_bar_bg = ResourceLocation.fromNamespaceAndPath("genshincraft", "health_bar_bg");
    public static final ResourceLocation health_bar_low = ResourceLocation.fromNamespaceAndPath("genshincraft", "health_bar_low");
    public static final ResourceLocation health_bar_mask = ResourceLocation.fromNamespaceAndPath("genshincraft", "health_bar_mask");
    public static final ResourceLocation pyro_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s5");
    public static final ResourceLocation hydro_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s7");
    public static final ResourceLocation electro_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s2");
    public static final ResourceLocation cryo_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s6");
    public static final ResourceLocation dendro_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s1");
    public static final ResourceLocation anemo_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s3");
    public static final ResourceLocation geo_element = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s4");
    public static final ResourceLocation element_bg = ResourceLocation.fromNamespaceAndPath("genshincraft", "element_bg");
    public static final ResourceLocation e_icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "e_icon");
    public static final ResourceLocation q_icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "q_icon");
    /**
     * Unlike the names above this is a full texture file path, which fits the push overload that
     * binds its own texture.
     */
    public static final ResourceLocation slot = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/slot.png");
    /**
     * Static, so the buffer source of every Render instance writes into this one byte buffer; its
     * capacity is the same value passed as each render type's buffer size.
     */
    private static final ByteBufferBuilder buffer = new ByteBufferBuilder(2097152);
    /**
     * Maps a sprite name to its sprite on the block atlas; the sprite's U/V values match the
     * BLOCK_SHEET texture bound by Texture and TextureWithColor.
     */
    public final Function<ResourceLocation, TextureAtlasSprite> atlas;
    /**
     * Mob effect sprite lookup, to pair with pushEffect, whose Effect type binds the mob effect
     * atlas.
     */
    public final Function<Holder<MobEffect>, TextureAtlasSprite> effects;
    /**
     * Immediate source over the static buffer; queued geometry is drawn when draw() ends the
     * batch.
     */
    private final MultiBufferSource.BufferSource bufferSource;

    /**
     * Both lookups are taken from the running Minecraft client, so an instance can only be built
     * once that client and its textures exist.
     */
    public Render() {
        atlas = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS);
        effects = Minecraft.getInstance().getMobEffectTextures()::get;
        bufferSource = MultiBufferSource.immediate(buffer);
    }

    /**
     * Queues one block-atlas quad whose top-left corner is (x, y), mapping (u0, v0) to that corner
     * and (u1, v1) to (x + width, y + height); x=10, y=5, width=20, height=20 gives corners
     * spanning 10..30 by 5..25. Vertices go bottom-left, bottom-right, top-right, top-left, the
     * same corner order used by every push variant.
     */
    public void push(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        var x1 = x + width;
        var y1 = y + height;
        var vertexConsumer = bufferSource.getBuffer(CustomRenderType.Texture);
        vertexConsumer.addVertex(matrix4f, x, y1, z).setUv(u0, v1);
        vertexConsumer.addVertex(matrix4f, x1, y1, z).setUv(u1, v1);
        vertexConsumer.addVertex(matrix4f, x1, y, z).setUv(u1, v0);
        vertexConsumer.addVertex(matrix4f, x, y, z).setUv(u0, v0);
    }

    /**
     * Same quad as the atlas overload, but the render type binds texture itself, so the UVs are in
     * that texture's own space; a new render type object is built on each call.
     */
    public void push(ResourceLocation texture, Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        var x1 = x + width;
        var y1 = y + height;
        var vertexConsumer = bufferSource.getBuffer(CustomRenderType.singleTexture(texture));
        vertexConsumer.addVertex(matrix4f, x, y1, z).setUv(u0, v1);
        vertexConsumer.addVertex(matrix4f, x1, y1, z).setUv(u1, v1);
        vertexConsumer.addVertex(matrix4f, x1, y, z).setUv(u1, v0);
        vertexConsumer.addVertex(matrix4f, x, y, z).setUv(u0, v0);
    }

    /**
     * Adds one r, g, b, a tint shared by all four corners, which the POSITION_TEX_COLOR shader
     * multiplies into the sampled texel; the overlay passes values below 1 to darken icons.
     */
    public void push(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1, float r, float g, float b, float a) {
        var x1 = x + width;
        var y1 = y + height;
        var vertexConsumer = bufferSource.getBuffer(CustomRenderType.TextureWithColor);
        vertexConsumer.addVertex(matrix4f, x, y1, z).setUv(u0, v1).setColor(r, g, b, a);
        vertexConsumer.addVertex(matrix4f, x1, y1, z).setUv(u1, v1).setColor(r, g, b, a);
        vertexConsumer.addVertex(matrix4f, x1, y, z).setUv(u1, v0).setColor(r, g, b, a);
        vertexConsumer.addVertex(matrix4f, x, y, z).setUv(u0, v0).setColor(r, g, b, a);
    }

    /**
     * Same quad as the atlas overload, but the UVs must come from effects, since the Effect type
     * binds the mob effect atlas.
     */
    public void pushEffect(Matrix4f matrix4f, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1) {
        var x1 = x + width;
        var y1 = y + height;
        var vertexConsumer = bufferSource.getBuffer(CustomRenderType.Effect);
        vertexConsumer.addVertex(matrix4f, x, y1, z).setUv(u0, v1);
        vertexConsumer.addVertex(matrix4f, x1, y1, z).setUv(u1, v1);
        vertexConsumer.addVertex(matrix4f, x1, y, z).setUv(u1, v0);
        vertexConsumer.addVertex(matrix4f, x, y, z).setUv(u0, v0);
    }

    /**
     * Draws an item model into a 16 by 16 slot with top-left (x, y), using the GuiGraphics buffer
     * source rather than this class's, and flushes it at once; an empty stack draws nothing.
     */
    public static void renderItem(LivingEntity entity, Level level, ItemStack stack, float x, float y, int seed, float guiOffset, GuiGraphics guiGraphics) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!stack.isEmpty()) {
            BakedModel bakedmodel = minecraft.getItemRenderer().getModel(stack, level, entity, seed);
            PoseStack poseStack = guiGraphics.pose();
            poseStack.pushPose();
            // Moves to the slot centre (8 is half of 16) and sets z to 150, adding guiOffset only
            // for models that report 3D GUI rendering.
            poseStack.translate(x + 8, y + 8, 150 + (bakedmodel.isGui3d() ? guiOffset : 0));

            try {
                // Scales the unit-sized model to 16 pixels and flips Y, since GUI y grows downward
                // while model y grows upward.
                poseStack.scale(16, -16, 16);
                // Models that do not use block light get flat item lighting for this one draw, and
                // 3D item lighting is set back after the flush.
                boolean flag = !bakedmodel.usesBlockLight();
                if (flag) {
                    Lighting.setupForFlatItems();
                }

                minecraft.getItemRenderer().render(stack, ItemDisplayContext.GUI, false, poseStack, guiGraphics.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY, bakedmodel);
                // Flushing here makes the queued item draw while the flat lighting is still set,
                // before the lighting is reset below.
                guiGraphics.flush();
                if (flag) {
                    Lighting.setupFor3DItems();
                }
            } catch (Throwable throwable) {
                CrashReport crashreport = CrashReport.forThrowable(throwable, "Rendering item");
                CrashReportCategory crashreportcategory = crashreport.addCategory("Item being rendered");
                crashreportcategory.setDetail("Item Type", () -> String.valueOf(stack.getItem()));
                crashreportcategory.setDetail("Item Components", () -> String.valueOf(stack.getComponents()));
                crashreportcategory.setDetail("Item Foil", () -> String.valueOf(stack.hasFoil()));
                throw new ReportedException(crashreport);
            }

            poseStack.popPose();
        }
    }

    /**
     * Queues text into this class's buffer source by passing every argument, in order, to
     * Font.drawInBatch; it is drawn at draw().
     */
    public void pushText(Font font, FormattedCharSequence formattedCharSequence, float f, float g, int i, boolean bl, Matrix4f pose, Font.DisplayMode displayMode, int j, int k) {
        font.drawInBatch(formattedCharSequence, f, g, i, bl, pose, bufferSource, displayMode, j, k);
    }

    /**
     * Plain String form of the text call above.
     */
    public void pushText(Font font, String s, float f, float g, int i, boolean bl, Matrix4f pose, Font.DisplayMode displayMode, int j, int k) {
        font.drawInBatch(s, f, g, i, bl, pose, bufferSource, displayMode, j, k);
    }

    /**
     * Queues a solid rectangle between two corners given in either order, with color as one packed
     * int. The swaps make x0 and y0 the larger values: for corners (10, 5) and (2, 8), x stays 10
     * and 2 while y becomes 8 and 5, so the four vertices always go round in the same direction.
     */
    public void fill(Matrix4f matrix4f, float x0, float y0, float x1, float y1, float z, int color) {
        if (x0 < x1) {
            float i = x0;
            x0 = x1;
            x1 = i;
        }
        if (y0 < y1) {
            float j = y0;
            y0 = y1;
            y1 = j;
        }
        // Overlay uses the GUI shader with translucent blending and binds no texture.
        var vertexConsumer = bufferSource.getBuffer(CustomRenderType.Overlay);
        vertexConsumer.addVertex(matrix4f, x0, y0, z).setColor(color);
        vertexConsumer.addVertex(matrix4f, x0, y1, z).setColor(color);
        vertexConsumer.addVertex(matrix4f, x1, y1, z).setColor(color);
        vertexConsumer.addVertex(matrix4f, x1, y0, z).setColor(color);
    }

    /**
     * Hands out the raw consumer for the Color type so callers write their own position and colour
     * vertices; it draws as a triangle strip with culling off, so facing does not hide any
     * triangle.
     */
    public VertexConsumer posColor() {
        return bufferSource.getBuffer(CustomRenderType.Color);
    }

    /**
     * Ends the batch, drawing everything still queued in this source.
     */
    public void draw() {
        bufferSource.endBatch();
    }

    /**
     * Render type definitions used by the push methods; subclassing RenderType gives access to the
     * protected state shards of RenderStateShard.
     */
    private static class CustomRenderType extends RenderType {
        private static final ShaderStateShard POSITION_TEX_COLOR_SHADER = new ShaderStateShard(GameRenderer::getPositionTexColorShader);
        /**
         * Turns on blending with the default blend function while a type using it draws, and turns
         * it off again afterwards.
         */
        private static final TransparencyStateShard DEFAULT_TRANSPARENCY = new TransparencyStateShard("default_transparency", () -> {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        }, RenderSystem::disableBlend);
        /**
         * Block-atlas quads with position and UV only, no lightmap, no depth test, and colour-only
         * writes so the depth buffer is left unchanged.
         */
        private static final RenderType Texture = create(
                "pos_texture", DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS, 2097152, true, false,
                CompositeState.builder()
                        .setLightmapState(NO_LIGHTMAP).setShaderState(POSITION_TEX_SHADER).setTextureState(BLOCK_SHEET)
                        .setTransparencyState(DEFAULT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)
        );
        /**
         * Identical to Texture except that it binds the mob effect atlas; it shares the name
         * pos_texture with Texture and singleTexture.
         */
        private static final RenderType Effect = create(
                "pos_texture", DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS, 2097152, true, false,
                CompositeState.builder()
                        .setLightmapState(NO_LIGHTMAP).setShaderState(POSITION_TEX_SHADER).setTextureState(new TextureStateShard(ResourceLocation.withDefaultNamespace("textures/atlas/mob_effects.png"), false, false))
                        .setTransparencyState(DEFAULT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)
        );
        /**
         * Adds a per-vertex colour to the Texture setup, for the tinted push overload.
         */
        private static final RenderType TextureWithColor = create(
                "pos_texture_color", DefaultVertexFormat.POSITION_TEX_COLOR, VertexFormat.Mode.QUADS, 2097152, true, false,
                CompositeState.builder()
                        .setLightmapState(NO_LIGHTMAP).setShaderState(POSITION_TEX_COLOR_SHADER).setTextureState(BLOCK_SHEET)
                        .setTransparencyState(DEFAULT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)
        );
        /**
         * Used by posColor: position and colour vertices drawn as a triangle strip with no face
         * culling.
         */
        private static final RenderType Color = create(
                "pos_color", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_STRIP, 2097152, true, false,
                CompositeState.builder()
                        .setCullState(NO_CULL).setLightmapState(NO_LIGHTMAP).setShaderState(POSITION_COLOR_SHADER).setTextureState(BLOCK_SHEET)
                        .setTransparencyState(DEFAULT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)
        );
        /**
         * Used by fill; built with the shorter create overload, with the GUI shader, translucent
         * blending and no depth test.
         */
        private static final CompositeRenderType Overlay = create(
                "overlay", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 2097152,
                CompositeState.builder()
                        .setShaderState(RENDERTYPE_GUI_SHADER).setTransparencyState(TRANSLUCENT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST)
                        .createCompositeState(false)
        );

        /**
         * Builds a fresh render type bound to rl on each call; every other state matches Texture.
         */
        private static RenderType singleTexture(ResourceLocation rl) {
            return create(
                    "pos_texture", DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS, 2097152, true, false,
                    CompositeState.builder()
                            .setLightmapState(NO_LIGHTMAP).setShaderState(POSITION_TEX_SHADER).setTextureState(new TextureStateShard(rl, false, false))
                            .setTransparencyState(DEFAULT_TRANSPARENCY).setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE)
                            .createCompositeState(false)
            );
        }

        private CustomRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
