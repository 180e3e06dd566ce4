// Stand-in for a loader's transforming class loader: defines the game's and the mods' classes,
// each passed through Mixin's transformer, and leaves libraries to the class path.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameClassLoader extends ClassLoader {
    static {
        // Lets different classes load in parallel. getClassLoadingLock then gives each class name
        // its own lock.
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("game", parent);
        this.transformer = transformer;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A per-name lock, so two threads asking for one class get the same Class rather than two
        // defines.
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = ownBytes(name);
                if (bytes == null) {
                    try {
                        return getParent().loadClass(name);
                    } catch (ClassNotFoundException e) {
                        // Not on the class path: a class Mixin generates (synthetic or inner
                        // classes of mixins), or none.
                    }
                }
                // Also reached with null bytes when the parent lacks the class. Mixin may generate
                // it then; null back means not found.
                bytes = transformer.transformClassBytes(name, name, bytes);
                if (bytes == null)
                    throw new ClassNotFoundException(name);
                // Defined here rather than by the parent, so this class's own references load
                // through this loader and are transformed too.
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve)
                resolveClass(c);
            return c;
        }
    }

    /**
     * The bytes of a class of the game, a stand-in or a mod: one in a class folder rather than a
     * library jar. The boot classes of this package stay with the class path.
     */
    private byte[] ownBytes(String name) throws ClassNotFoundException {
        // Only classes directly in launcher, such as launcher.Main, go to the parent;
        // launcher.fabric.FabricLoader does not.
        if (name.startsWith("launcher.") && name.indexOf('.', "launcher.".length()) < 0)
            return null;
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        // A class inside a jar has a jar URL, not a file URL, so library classes go to the parent.
        if (url == null || !url.getProtocol().equals("file"))
            return null;
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
