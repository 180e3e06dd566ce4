/*
 * Callable found by a function provider, invoked with already evaluated argument values.
 */
package net.galtevik.genshincraft.script;

public interface Function {
    Object accept(Object... args) throws Exception;
}
