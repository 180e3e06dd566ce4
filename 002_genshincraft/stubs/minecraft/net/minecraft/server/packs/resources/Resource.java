// Stand-in for Minecraft's Resource: only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public class Resource {
    private final IoSupplier<InputStream> streamSupplier;

    public Resource(PackResources source, IoSupplier<InputStream> streamSupplier) {
        this.streamSupplier = streamSupplier;
    }

    /**
     * Each call opens a fresh stream from the supplier, and the caller closes it.
     */
    public InputStream open() throws IOException {
        return streamSupplier.get();
    }
}
