// Stand-in for Minecraft's DynamicTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import javax.annotation.Nullable;

import net.minecraft.server.packs.resources.ResourceManager;

public class DynamicTexture extends AbstractTexture {
    @Nullable
    private NativeImage pixels;

    public DynamicTexture(int width, int height, boolean useCalloc) {
        // The pixels exist from construction. useCalloc is passed to NativeImage as given.
        this.pixels = new NativeImage(width, height, useCalloc);
    }

    @Override
    public void load(ResourceManager manager) {
    }

    // Uploading to the GPU is not done by the stand-in.
    public void upload() {
    }

    @Nullable
    public NativeImage getPixels() {
        return this.pixels;
    }
}
