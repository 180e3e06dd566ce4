// Stand-in for Minecraft's HttpTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import java.io.File;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class HttpTexture extends SimpleTexture {
    @Nullable
    public final File file;
    public final boolean processLegacySkin;

    /**
     * Keeps the cache file, which may be null, and the legacy-skin flag; location goes to
     * SimpleTexture.
     */
    public HttpTexture(@Nullable File file, String urlString, ResourceLocation location, boolean processLegacySkin, @Nullable Runnable onDownloaded) {
        super(location);
        this.file = file;
        this.processLegacySkin = processLegacySkin;
    }
}
