/*
 * Finds methods in ASM class trees. isName accepts either the readable name or the runtime name
 * registered for it in mappings. findMethod returns the first method the predicate accepts, or
 * null when none does. getMethod matches only the exact name and throws when no method has it.
 */
package net.galtevik.genshincraft.misc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class ASMHelper {
	
	/**
	 * Maps readable names to runtime names; it is filled once in the static block below.
	 */
	static final Map<String, String> mappings = new HashMap<>();
	
	static {
		addMapping("tick", "method_5773");
		addMapping("createLivingAttributes", "method_26827");
	}
	
	private static void addMapping(String mapped, String real) {
		mappings.put(mapped, real);
	}
	
	public static boolean isName(MethodNode method, String searchName) {
		return method.name.equals(searchName) || method.name.equals(mappings.get(searchName));
	}
	
	public static MethodNode findMethod(List<MethodNode> methods, Predicate<MethodNode> filter) {
		MethodNode method = null;
		for (MethodNode methodNode : methods)
			if (filter.test(methodNode)) {
				method = methodNode;
				break;
			}
		return method;
	}
	
	public static MethodNode getMethod(ClassNode cls, String name) {
		for (MethodNode method : cls.methods)
			if (method.name.equals(name))
				return method;
		// The cause is a NoSuchMethodException wrapped in an unchecked exception, so callers need
		// no throws clause.
		throw new RuntimeException(new NoSuchMethodException(cls.name + name));
	}
	
}
