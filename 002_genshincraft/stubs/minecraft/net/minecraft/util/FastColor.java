// Stand-in for Minecraft's FastColor: only the members this project calls.
package net.minecraft.util;

/**
 * Packs and unpacks 32-bit colors with 8 bits per channel, in two byte orders. ABGR32 keeps red in
 * the low byte and alpha in the high byte; ARGB32 keeps blue in the low byte.
 */
public class FastColor {
    public static class ABGR32 {
        public static int alpha(int packedColor) {
            // The unsigned shift gives alpha as 0..255 even when the top bit is set; a signed
            // shift would give a negative number for alpha above 127.
            return packedColor >>> 24;
        }

        public static int red(int packedColor) {
            return packedColor & 0xFF;
        }

        public static int green(int packedColor) {
            return packedColor >> 8 & 0xFF;
        }

        public static int blue(int packedColor) {
            return packedColor >> 16 & 0xFF;
        }

        /**
         * Arguments follow storage order, alpha first and red last; the inputs are not masked, so
         * each must already be in 0..255.
         */
        public static int color(int alpha, int blue, int green, int red) {
            return alpha << 24 | blue << 16 | green << 8 | red;
        }
    }

    public static class ARGB32 {
        public static int alpha(int packedColor) {
            return packedColor >>> 24;
        }

        public static int red(int packedColor) {
            return packedColor >> 16 & 0xFF;
        }

        public static int green(int packedColor) {
            return packedColor >> 8 & 0xFF;
        }

        public static int blue(int packedColor) {
            return packedColor & 0xFF;
        }

        // Each channel is floored to 8 bits, as the game does.
        public static int colorFromFloat(float alpha, float red, float green, float blue) {
            // Example: (1.0, 1.0, 0.5, 0.0) gives 255, 255, floor(127.5)=127 and 0, packed as
            // 0xFFFF7F00.
            return Mth.floor(alpha * 255.0F) << 24 | Mth.floor(red * 255.0F) << 16 | Mth.floor(green * 255.0F) << 8 | Mth.floor(blue * 255.0F);
        }
    }
}
