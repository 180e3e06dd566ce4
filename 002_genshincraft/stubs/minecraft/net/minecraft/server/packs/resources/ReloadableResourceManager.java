// Stand-in for Minecraft's ReloadableResourceManager, as the client's resource manager: only what the
// project and the stand-ins call. Its resources are the assets/ folders on the class path (a class
// folder or a jar), where the real one reads the resource packs.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Resolves resource locations to class-path entries under assets/<namespace>/<path>. getResource
 * looks up one file. listResources walks every assets folder the class loader can see, whether it
 * sits in a directory or a jar.
 */
public class ReloadableResourceManager implements ResourceManager {
    private final ClassLoader classLoader = ReloadableResourceManager.class.getClassLoader();

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        // For example, mod:textures/a.png becomes assets/mod/textures/a.png. A missing entry gives
        // an empty Optional. The Resource opens a new stream from the URL each time open is
        // called.
        return Optional.ofNullable(this.classLoader.getResource("assets/" + location.getNamespace() + "/" + location.getPath()))
                .map(url -> new Resource(null, url::openStream));
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        // The TreeMap keeps results sorted by location. A later class-path root with the same
        // location replaces an earlier one.
        Map<ResourceLocation, Resource> resources = new TreeMap<>();
        try {
            // The class loader returns one URL for each class-path root that has an assets entry.
            for (URL url : Collections.list(this.classLoader.getResources("assets"))) {
                Path assets = folder(url);
                try (Stream<Path> namespaces = Files.list(assets)) {
                    for (Path namespace : namespaces.toList()) {
                        Path folder = namespace.resolve(path);
                        if (!Files.isDirectory(folder)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                // The namespace is the folder's name with any slash removed. The
                                // path uses forward slashes on every platform: listing
                                // player_animation with file a/b.json gives
                                // player_animation/a/b.json.
                                ResourceLocation location = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), path + "/" + folder.relativize(file).toString().replace('\\', '/'));
                                if (filter.test(location)) {
                                    resources.put(location, new Resource(null, () -> Files.newInputStream(file)));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // I/O and URI failures become an unchecked exception that names the listed folder.
            throw new IllegalStateException("Couldn't list the resources in " + path, e);
        }
        return resources;
    }

    private static Path folder(URL url) throws IOException, URISyntaxException {
        // A directory URL converts straight to a Path.
        if (!url.getProtocol().equals("jar")) {
            return Path.of(url.toURI());
        }
        FileSystem jar;
        try {
            // The jar is opened as a zip file system, or the already open one is reused. It is
            // never closed, so the file paths captured in Resource suppliers stay readable later.
            jar = FileSystems.newFileSystem(url.toURI(), Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            jar = FileSystems.getFileSystem(url.toURI());
        }
        return jar.getPath("assets");
    }
}
