/*
 * A callable resolved by name; it receives already-evaluated arguments and may throw.
 */
package net.galtevik.genshincraft.util.parser;

public interface Function {
    Object accept(Object... args) throws Exception;
}
