/*
 * Resolves an identifier against an instance; VariableExpression treats null as not found and
 * tries the next provider.
 */
package net.galtevik.genshincraft.script;

@FunctionalInterface
public interface VariableLookupContext {
    Object lookup(String identifier, Object instance);
}
