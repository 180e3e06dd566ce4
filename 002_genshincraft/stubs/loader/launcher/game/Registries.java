// Part of the start (loader stand-in): prints how many entries of a namespace each registry holds.
package launcher.game;

import java.io.PrintStream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Registries {
    private Registries() {
    }

    public static void print(PrintStream out, String namespace) {
        // Prints one line per registry, in BuiltInRegistries.REGISTRY's order, including
        // registries holding none of the namespace, which print 0.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY)
            out.println("registry " + registry.key().location() + ": " + count(registry, namespace));
    }

    /**
     * The namespace must match exactly, and every entry of the registry is streamed.
     */
    private static <T> long count(Registry<T> registry, String namespace) {
        return registry.stream().filter(value -> namespace.equals(registry.getKey(value).getNamespace())).count();
    }
}
