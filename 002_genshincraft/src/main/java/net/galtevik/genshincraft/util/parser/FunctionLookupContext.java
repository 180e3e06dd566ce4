/*
 * A base function resolver; unless overridden, lookup returns null, so FunctionExpression moves
 * on.
 */
package net.galtevik.genshincraft.util.parser;

public abstract class FunctionLookupContext {
    public Function lookup(String name) {
        return null;
    }
}
