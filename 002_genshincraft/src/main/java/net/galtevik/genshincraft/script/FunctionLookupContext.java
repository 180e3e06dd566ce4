/*
 * Resolves a function name; FunctionExpression treats null as not found and tries the next
 * provider.
 */
package net.galtevik.genshincraft.script;

@FunctionalInterface
public interface FunctionLookupContext {
    Function lookup(String name);
}
