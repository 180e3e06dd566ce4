/*
 * Resolves methods in ASM class trees by name: mappings pairs a readable method name with an
 * intermediary one so isName accepts either, findMethod returns the first method passing a
 * predicate or null, and getMethod demands an exact name match or throws.
 */
package net.galtevik.genshincraft.misc.shadow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class ASMHelper {
    /**
     * Filled once in the static block; get on an unlisted name yields null, so isName then matches
     * only the name it was given.
     */
    static final Map<String, String> mappings = new HashMap<>();

    static {
        addMapping("tick", "method_5773");
        addMapping("createLivingAttributes", "method_26827");
    }

    private static void addMapping(String name, String intermediary) {
        mappings.put(name, intermediary);
    }

    public static boolean isName(MethodNode node, String mapping) {
        return node.name.equals(mapping) || node.name.equals(mappings.get(mapping));
    }

    public static MethodNode findMethod(List<MethodNode> methods, Predicate<MethodNode> predicate) {
        for (MethodNode node : methods) if (predicate.test(node)) return node;
        return null;
    }

    public static MethodNode getMethod(ClassNode node, String name) {
        for (MethodNode method : node.methods) if (method.name.equals(name)) return method;
        throw new RuntimeException(new NoSuchMethodException(node.name + name));
    }
}
