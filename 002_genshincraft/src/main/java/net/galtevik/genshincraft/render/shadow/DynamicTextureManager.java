/*
 * Produces and caches frosted copies of textures. Each source image is soft-light blended against
 * the packed ice block texture, tiled across it, then registered under a new genshincraft
 * identifier under dynamic/ and remembered in Textures. The ice image is read once when the class
 * loads, and class initialization fails if that read throws. getTexture returns a cached result,
 * passes through identifiers that are already results, and otherwise calls load. For file-backed
 * textures with their flag set, the image is first normalized by the nested
 * Texture.processLegacySkin before blending.
 */
package net.galtevik.genshincraft.render.shadow;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1046;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_5253;

public class DynamicTextureManager {
    private static final class_1011 blendSource;
    /**
     * Keys are source identifiers and values the generated ones. An entry is added only after a
     * successful load and registration.
     */
    public static final HashMap<class_2960, class_2960> Textures;

    static {
        try (InputStream inputStream = class_310.method_1551().method_1478().getResourceOrThrow(class_2960.method_60656("textures/block/packed_ice.png")).method_14482()) {
            blendSource = class_1011.method_4309(inputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Textures = new HashMap<>();
    }

    public static class_2960 getTexture(class_2960 identifier) {
        if (Textures.containsKey(identifier)) return Textures.get(identifier);
        // Checking values lets a caller hand back an already-generated identifier without it being
        // blended again. containsValue scans the whole map.
        if (Textures.containsValue(identifier)) return identifier;
        return load(identifier);
    }

    /**
     * Soft-light curve: blend 0.5 leaves base unchanged, lower blends darken by a multiple of base
     * − base², and higher ones lighten toward sqrt(base). Example: base 0.25, blend 1 gives 0.25 +
     * 1·(0.5 − 0.25) = 0.5.
     */
    private static float blendSoftLight(float base, float blend) {
        float res;
        if (blend <= 0.5) res = base + (2 * blend - 1) * (base - base * base);
        else res = base + (2 * blend - 1) * ((float) Math.sqrt(base) - base);
        return res;
    }

    private static class_2960 load(class_2960 resource) {
        try {
            InputStream inputStream;
            // If the texture manager already holds a file-backed texture for this id with its file
            // set, pixels come from that file. Otherwise they come from the resource manager,
            // which throws when the resource is absent.
            if (class_310.method_1551().method_1531().method_4619(resource) instanceof class_1046 texture && texture.field_5210 != null) {
                inputStream = new FileInputStream(texture.field_5210);
                // With the flag set, the file is decoded, passed through processLegacySkin and
                // re-encoded to bytes. The decode below then reads the normalized image instead of
                // the raw file.
                if (texture.field_20842) {
                    try (class_1011 origin = class_1011.method_4309(inputStream); class_1011 nativeImage = Texture.processLegacySkin(origin)) {
                        inputStream = new ByteArrayInputStream(nativeImage.method_24036());
                    }
                }
            } else inputStream = class_310.method_1551().method_1478().getResourceOrThrow(resource).method_14482();
            try (class_1011 image = class_1011.method_4309(inputStream)) {
                // The new id keeps the source path under dynamic/ in the genshincraft namespace.
                class_2960 identifier = class_2960.method_60655("genshincraft", "dynamic/" + resource.method_12832());
                // Starts as a blank image with the source's dimensions; the loop below fills every
                // pixel of it.
                Texture texture = new Texture(image.method_4307(), image.method_4323(), false);
                class_1011 result = texture.method_4525();
                // Soft-light blend the tiled packed ice texture with the source image
                int xi = 0;
                // xi and yi walk the ice image and wrap to 0 at its edges, tiling it. With a
                // 16-pixel ice image, source pixel 37 samples ice pixel 5.
                for (int x = 0; x < result.method_4323(); x++) {
                    int yi = 0;
                    if (xi >= blendSource.method_4323()) xi = 0;
                    for (int y = 0; y < result.method_4307(); y++) {
                        if (yi >= blendSource.method_4307()) yi = 0;
                        int blend = blendSource.method_4315(yi, xi);
                        int base = image.method_4315(y, x);
                        // The ice pixel is the base and the source pixel the blend layer. A source
                        // channel of 128 (about 0.502) therefore leaves the ice channel almost
                        // unchanged.
                        float
                                r = blendSoftLight(class_5253.class_8045.method_48345(blend) / 255.0f, class_5253.class_8045.method_48345(base) / 255.0f),
                                g = blendSoftLight(class_5253.class_8045.method_48346(blend) / 255.0f, class_5253.class_8045.method_48346(base) / 255.0f),
                                b = blendSoftLight(class_5253.class_8045.method_48347(blend) / 255.0f, class_5253.class_8045.method_48347(base) / 255.0f);
                        // Alpha is the product of both alphas, so opaque ice under a
                        // half-transparent source gives about half. Every value is truncated by
                        // the int casts, and the channels are passed in a, b, g, r order.
                        result.method_4305(y, x, class_5253.class_8045.method_48344(
                                (int) (class_5253.class_8045.method_48342(blend) / 255.0f * class_5253.class_8045.method_48342(base) / 255.0f * 255),
                                (int) (b * 255),
                                (int) (g * 255),
                                (int) (r * 255)
                        ));
                        yi++;
                    }
                    xi++;
                }
                // Registered before it is cached, so any identifier stored in Textures names a
                // registered texture.
                class_310.method_1551().method_1531().method_4616(identifier, texture);
                Textures.put(resource, identifier);
                return identifier;
            }
        } catch (IOException ignored) {
            // On a read failure the source id itself is returned and nothing is cached, so the
            // next call tries to load again.
            return resource;
        }
    }

    /**
     * Image-backed texture with a custom upload path, plus static helpers that reshape and fix
     * alpha on skin-sized images.
     */
    private static class Texture extends class_1043 {
        public Texture(int width, int height, boolean useMax) {
            super(width, height, useMax);
        }

        public void method_4625(class_3300 manager) {
            class_1011 nativeImage = method_4525();
            assert nativeImage != null;
            // Off the render thread, the prepare-and-upload steps are queued with
            // RenderSystem.recordRenderCall. On the render thread they run at once, so both paths
            // do the same work.
            if (!RenderSystem.isOnRenderThread())
                RenderSystem.recordRenderCall(() -> {
                    TextureUtil.prepareImage(method_4624(), nativeImage.method_4307(), nativeImage.method_4323());
                    method_4524();
                });
            else {
                TextureUtil.prepareImage(method_4624(), nativeImage.method_4307(), nativeImage.method_4323());
                method_4524();
            }
        }

        public static class_1011 processLegacySkin(class_1011 origin) {
            int height = origin.method_4323();
            // Only 64-wide images that are 32 or 64 tall are changed; any other size is returned
            // as given.
            if (origin.method_4307() != 64 || (height != 32 && height != 64)) return origin;
            boolean b = height == 32;
            // A 64x32 image is copied into a new 64x64 image and the original is closed. From here
            // on, origin refers to the taller copy that the following calls fill in.
            if (b) {
                class_1011 nativeImage = new class_1011(64, 64, true);
                nativeImage.method_4317(origin);
                origin.close();
                origin = nativeImage;
                origin.method_4326(0, 32, 64, 32, 0);
                origin.method_4304(4, 16, 16, 32, 4, 4, true, false);
                origin.method_4304(8, 16, 16, 32, 4, 4, true, false);
                origin.method_4304(0, 20, 24, 32, 4, 12, true, false);
                origin.method_4304(4, 20, 16, 32, 4, 12, true, false);
                origin.method_4304(8, 20, 8, 32, 4, 12, true, false);
                origin.method_4304(12, 20, 16, 32, 4, 12, true, false);
                origin.method_4304(44, 16, -8, 32, 4, 4, true, false);
                origin.method_4304(48, 16, -8, 32, 4, 4, true, false);
                origin.method_4304(40, 20, 0, 32, 4, 12, true, false);
                origin.method_4304(44, 20, -8, 32, 4, 12, true, false);
                origin.method_4304(48, 20, -16, 32, 4, 12, true, false);
                origin.method_4304(52, 20, -8, 32, 4, 12, true, false);
            }
            // Rectangles are given as x from, y from, x to, y to (exclusive) and are forced
            // opaque. Columns 32–64 of the top rows are left to doNotchTransparencyHack, which
            // runs only for converted 64x32 images.
            setNoAlpha(origin, 0, 0, 32, 16);
            if (b) doNotchTransparencyHack(origin);
            setNoAlpha(origin, 0, 16, 64, 32);
            setNoAlpha(origin, 16, 48, 48, 64);
            return origin;
        }

        /**
         * ORs 0xFF000000 into each pixel from (i, j) inclusive to (k, l) exclusive, keeping the
         * color bits.
         */
        private static void setNoAlpha(class_1011 image, int i, int j, int k, int l) {
            for (int m = i; m < k; m++)
                for (int n = j; n < l; n++)
                    image.method_4305(m, n, image.method_4315(m, n) | 0xFF000000);
        }

        /**
         * Two passes over columns 32–64, rows 0–32. The first returns at the first pixel with
         * alpha under 128, leaving the image untouched. Only if every pixel there has alpha of 128
         * or more does the second pass clear alpha to 0 across that region.
         */
        private static void doNotchTransparencyHack(class_1011 image) {
            for (int i = 32; i < 64; i++)
                for (int j = 0; j < 32; j++) {
                    int k = image.method_4315(i, j);
                    if ((k >> 24 & 0xFF) < 128) return;
                }
            for (int i = 32; i < 64; i++)
                for (int j = 0; j < 32; j++) image.method_4305(i, j, image.method_4315(i, j) & 0xFFFFFF);
        }
    }
}
