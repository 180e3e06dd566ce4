/*
 * Builds and caches a frosted copy of an entity texture; RenderLayerMixin asks for it when a
 * frozen entity is rendered. Each source texture is read as an image and blended pixel by pixel,
 * using soft light, with the tiled vanilla packed ice block texture. The result is registered with
 * the texture manager under genshincraft:dynamic/<path> and stored in Textures so later calls
 * reuse it. Textures loaded over HTTP into a local file are read from that file, with old 64x32
 * layouts converted first. The ice image is read in the static initializer, so the class must
 * first be used after the client's resource manager can supply it.
 */
package net.galtevik.genshincraft.render;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.HttpTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FastColor;

public class DynamicTextureManager {
    private static final NativeImage blendSource;
    /**
     * Maps each source texture to its frosted identifier; entries are added only after a
     * successful load.
     */
    public static final HashMap<ResourceLocation, ResourceLocation> Textures;

    static {
        try (InputStream inputStream = Minecraft.getInstance().getResourceManager().getResourceOrThrow(ResourceLocation.withDefaultNamespace("textures/block/packed_ice.png")).open()) {
            blendSource = NativeImage.read(inputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Textures = new HashMap<>();
    }

    public static ResourceLocation getTexture(ResourceLocation identifier) {
        // If the identifier is already a frosted one, it is returned as is, so a frosted texture
        // is not frosted again. containsValue scans every entry.
        if (Textures.containsKey(identifier)) return Textures.get(identifier);
        if (Textures.containsValue(identifier)) return identifier;
        return load(identifier);
    }

    private static float blendSoftLight(float base, float blend) {
        float res;
        // Soft light: a blend at or below 0.5 darkens and one above 0.5 lightens. Example: base
        // 0.25 gives 0.15625 with blend 0.25, and 0.375 with blend 0.75. Callers pass the ice
        // channel as base and the entity texture's channel as blend.
        if (blend <= 0.5) res = base + (2 * blend - 1) * (base - base * base);
        else res = base + (2 * blend - 1) * ((float) Math.sqrt(base) - base);
        return res;
    }

    private static ResourceLocation load(ResourceLocation resource) {
        try {
            InputStream inputStream;
            // Only an HttpTexture with a file is read from disk; anything else must exist as a
            // resource, or the throw lands in the IOException path.
            if (Minecraft.getInstance().getTextureManager().getTexture(resource) instanceof HttpTexture texture && texture.file != null) {
                inputStream = new FileInputStream(texture.file);
                if (texture.processLegacySkin) {
                    try (NativeImage origin = NativeImage.read(inputStream); NativeImage nativeImage = Texture.processLegacySkin(origin)) {
                        inputStream = new ByteArrayInputStream(nativeImage.asByteArray());
                    }
                }
            } else inputStream = Minecraft.getInstance().getResourceManager().getResourceOrThrow(resource).open();
            try (NativeImage image = NativeImage.read(inputStream)) {
                ResourceLocation identifier = ResourceLocation.fromNamespaceAndPath("genshincraft", "dynamic/" + resource.getPath());
                Texture texture = new Texture(image.getWidth(), image.getHeight(), false);
                NativeImage result = texture.getPixels();
                // Soft-light blend the tiled packed ice texture with the source image
                int xi = 0;
                // Despite the names, x walks rows and y walks columns. xi and yi wrap at the ice
                // image's height and width, so the ice repeats as tiles. Example: 16x16 ice on a
                // 64x32 image repeats four times across and twice down.
                for (int x = 0; x < result.getHeight(); x++) {
                    int yi = 0;
                    if (xi >= blendSource.getHeight()) xi = 0;
                    for (int y = 0; y < result.getWidth(); y++) {
                        if (yi >= blendSource.getWidth()) yi = 0;
                        int blend = blendSource.getPixelRGBA(yi, xi);
                        int base = image.getPixelRGBA(y, x);
                        float
                                r = blendSoftLight(FastColor.ABGR32.red(blend) / 255.0f, FastColor.ABGR32.red(base) / 255.0f),
                                g = blendSoftLight(FastColor.ABGR32.green(blend) / 255.0f, FastColor.ABGR32.green(base) / 255.0f),
                                b = blendSoftLight(FastColor.ABGR32.blue(blend) / 255.0f, FastColor.ABGR32.blue(base) / 255.0f);
                        // Alpha is the product of both alphas: 255 and 128 give 128. The channels
                        // are packed back in ABGR order.
                        result.setPixelRGBA(y, x, FastColor.ABGR32.color(
                                (int) (FastColor.ABGR32.alpha(blend) / 255.0f * FastColor.ABGR32.alpha(base) / 255.0f * 255),
                                (int) (b * 255),
                                (int) (g * 255),
                                (int) (r * 255)
                        ));
                        yi++;
                    }
                    xi++;
                }
                // Registering triggers Texture.load, which uploads the blended pixels.
                Minecraft.getInstance().getTextureManager().register(identifier, texture);
                Textures.put(resource, identifier);
                return identifier;
            }
        } catch (IOException ignored) {
            // On failure the original texture is used and nothing is cached, so the next call
            // tries again.
            return resource;
        }
    }

    /**
     * DynamicTexture whose load prepares the texture at its size and uploads its pixels.
     */
    private static class Texture extends DynamicTexture {
        public Texture(int width, int height, boolean useMax) {
            super(width, height, useMax);
        }

        public void load(ResourceManager manager) {
            NativeImage nativeImage = getPixels();
            assert nativeImage != null;
            // GL calls must run on the render thread; off it, the work is queued with
            // recordRenderCall.
            if (!RenderSystem.isOnRenderThread())
                RenderSystem.recordRenderCall(() -> {
                    TextureUtil.prepareImage(getId(), nativeImage.getWidth(), nativeImage.getHeight());
                    upload();
                });
            else {
                TextureUtil.prepareImage(getId(), nativeImage.getWidth(), nativeImage.getHeight());
                upload();
            }
        }

        /**
         * Only 64x32 and 64x64 images are changed; any other size comes back untouched. A 64x32
         * image is copied into a new 64x64 image and the old one is closed. The lower half is
         * cleared, then filled with twelve horizontally mirrored rectangles copied from the upper
         * half.
         */
        public static NativeImage processLegacySkin(NativeImage origin) {
            int height = origin.getHeight();
            if (origin.getWidth() != 64 || (height != 32 && height != 64)) return origin;
            boolean b = height == 32;
            if (b) {
                NativeImage nativeImage = new NativeImage(64, 64, true);
                nativeImage.copyFrom(origin);
                origin.close();
                origin = nativeImage;
                origin.fillRect(0, 32, 64, 32, 0);
                origin.copyRect(4, 16, 16, 32, 4, 4, true, false);
                origin.copyRect(8, 16, 16, 32, 4, 4, true, false);
                origin.copyRect(0, 20, 24, 32, 4, 12, true, false);
                origin.copyRect(4, 20, 16, 32, 4, 12, true, false);
                origin.copyRect(8, 20, 8, 32, 4, 12, true, false);
                origin.copyRect(12, 20, 16, 32, 4, 12, true, false);
                origin.copyRect(44, 16, -8, 32, 4, 4, true, false);
                origin.copyRect(48, 16, -8, 32, 4, 4, true, false);
                origin.copyRect(40, 20, 0, 32, 4, 12, true, false);
                origin.copyRect(44, 20, -8, 32, 4, 12, true, false);
                origin.copyRect(48, 20, -16, 32, 4, 12, true, false);
                origin.copyRect(52, 20, -8, 32, 4, 12, true, false);
            }
            // Forces the listed regions fully opaque. The 32x16 block at the origin and the 64x16
            // band below it come from the upper half; the third region is in the lower half.
            setNoAlpha(origin, 0, 0, 32, 16);
            if (b) doNotchTransparencyHack(origin);
            setNoAlpha(origin, 0, 16, 64, 32);
            setNoAlpha(origin, 16, 48, 48, 64);
            return origin;
        }

        /**
         * Sets alpha to 255 for columns i to k - 1 and rows j to l - 1.
         */
        private static void setNoAlpha(NativeImage image, int i, int j, int k, int l) {
            for (int m = i; m < k; m++)
                for (int n = j; n < l; n++)
                    image.setPixelRGBA(m, n, image.getPixelRGBA(m, n) | 0xFF000000);
        }

        private static void doNotchTransparencyHack(NativeImage image) {
            // If any pixel in columns 32 to 63 and rows 0 to 31 has alpha below 128, the region is
            // left as it is.
            for (int i = 32; i < 64; i++)
                for (int j = 0; j < 32; j++) {
                    int k = image.getPixelRGBA(i, j);
                    if ((k >> 24 & 0xFF) < 128) return;
                }
            // Otherwise the whole region is made fully transparent by clearing its alpha byte.
            for (int i = 32; i < 64; i++)
                for (int j = 0; j < 32; j++) image.setPixelRGBA(i, j, image.getPixelRGBA(i, j) & 0xFFFFFF);
        }
    }
}
