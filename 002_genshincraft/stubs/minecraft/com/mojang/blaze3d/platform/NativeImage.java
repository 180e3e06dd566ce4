// Stand-in for Mojang's Blaze3D NativeImage: only the members this project calls. Pixels are kept in an int array (ABGR, as NativeImage returns them); PNG reading and writing use javax.imageio.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Pixels are stored row by row, at index x + y * width.
 */
public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useCalloc is ignored, and every pixel starts at 0.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream textureStream) throws IOException {
        BufferedImage image = ImageIO.read(textureStream);
        // ImageIO.read returns null when no registered reader accepts the stream.
        if (image == null) {
            throw new IOException("Could not load image");
        }
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                // getRGB gives ARGB, which is converted here to the ABGR this class stores.
                result.setPixelRGBA(x, y, argbToAbgr(image.getRGB(x, y)));
            }
        }
        return result;
    }

    /**
     * Converts each pixel back to ARGB, then encodes the image as PNG.
     */
    public byte[] asByteArray() throws IOException {
        BufferedImage image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                image.setRGB(x, y, argbToAbgr(this.getPixelRGBA(x, y)));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // Swapping red and blue converts both ways.
    private static int argbToAbgr(int color) {
        // Example: 0x11223344 keeps 0x11003300, moves blue to get 0x00440000, and moves red to get
        // 0x22, giving 0x11443322. The mask after >> drops the copied sign bits.
        return color & 0xFF00FF00 | (color & 0xFF) << 16 | color >> 16 & 0xFF;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getPixelRGBA(int x, int y) {
        if (x < 0 || x >= this.width || y < 0 || y >= this.height) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, this.width, this.height));
        }
        return this.pixels[x + y * this.width];
    }

    public void setPixelRGBA(int x, int y, int abgrColor) {
        if (x < 0 || x >= this.width || y < 0 || y >= this.height) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, this.width, this.height));
        }
        this.pixels[x + y * this.width] = abgrColor;
    }

    /**
     * Every pixel is bounds-checked, so a rectangle that reaches outside throws after filling the
     * part that came before.
     */
    public void fillRect(int x, int y, int width, int height, int value) {
        for (int i = y; i < y + height; i++) {
            for (int j = x; j < x + width; j++) {
                this.setPixelRGBA(j, i, value);
            }
        }
    }

    /**
     * Copies only the overlapping top-left region, row by row, using each image's own width as its
     * stride. For example, a 2x3 source into a 4x4 image copies 2 pixels on each of 3 rows.
     */
    public void copyFrom(NativeImage other) {
        int w = Math.min(this.width, other.width);
        int h = Math.min(this.height, other.height);
        for (int y = 0; y < h; y++) {
            System.arraycopy(other.pixels, y * other.width, this.pixels, y * this.width, w);
        }
    }

    /**
     * Reads from and writes to this image, at an offset of (xToDelta, yToDelta). With mirrorX and
     * width 3, source column 0 lands in target column 2.
     */
    public void copyRect(int xFrom, int yFrom, int xToDelta, int yToDelta, int width, int height, boolean mirrorX, boolean mirrorY) {
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int x = mirrorX ? width - 1 - j : j;
                int y = mirrorY ? height - 1 - i : i;
                int value = this.getPixelRGBA(xFrom + j, yFrom + i);
                this.setPixelRGBA(xFrom + xToDelta + x, yFrom + yToDelta + y, value);
            }
        }
    }

    /**
     * Nothing to free, since the pixels are a Java array.
     */
    @Override
    public void close() {
    }
}
