// Stand-in for a loader's scan of a mod's files: the classes of the mod's folder, by the annotations they carry.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Reads every class file under the folder that holds a given metadata file and records which
 * class-level annotations each class carries. A loader can then pick the mod's annotated classes
 * by annotation name without loading any of them.
 */
public final class ModScan {
    /**
     * One record per class-and-annotation pair, so a class with two annotations appears twice.
     */
    private record Annotated(String className, String annotation) {
    }

    /**
     * Filled once by the constructor in sorted path order. annotatedWith only filters this list
     * and never changes it.
     */
    private final List<Annotated> annotated = new ArrayList<>();

    /** Scans the class folder that holds the mod's metadata file. */
    public ModScan(String metadata) {
        URL url = ModScan.class.getClassLoader().getResource(metadata);
        if (url == null)
            throw new IllegalStateException("No " + metadata + " on the class path");
        try {
            // The resource URL must map to a path on the default file system, which is the case
            // for a class folder.
            Path root = Paths.get(url.toURI());
            // Climbs one parent per path segment. For example, "META-INF/neoforge.mods.toml" has
            // two segments, so the walk rises from classes/META-INF/neoforge.mods.toml up to
            // classes.
            for (String ignored : metadata.split("/"))
                root = root.getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                // Sorting fixes the order, because Files.walk does not promise any order. The
                // results of annotatedWith follow this order.
                classes = files.filter(p -> p.toString().endsWith(".class")).sorted().toList();
            }
            for (Path file : classes) {
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        private String name;

                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            // The internal name uses slashes, as in net/x/Foo. It becomes
                            // net.x.Foo to match binary class names.
                            this.name = name.replace('/', '.');
                        }

                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            // Only annotations on the class itself reach this method. The
                            // descriptor loses its leading L and trailing semicolon and takes
                            // dots, so "Lnet/x/Ann;" becomes net.x.Ann. Returning null skips the
                            // annotation's values.
                            annotated.add(new Annotated(name, descriptor.substring(1, descriptor.length() - 1).replace('/', '.')));
                            return null;
                        }
                    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The names of the classes annotated with the given annotation, in file order. */
    public List<String> annotatedWith(String annotation) {
        return annotated.stream().filter(a -> a.annotation().equals(annotation)).map(Annotated::className).toList();
    }
}
