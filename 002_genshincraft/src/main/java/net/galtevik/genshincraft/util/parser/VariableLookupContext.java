/*
 * A base variable resolver; unless overridden, lookup returns the name itself.
 */
package net.galtevik.genshincraft.util.parser;

public abstract class VariableLookupContext {
    public Object lookup(String name, Object target) {
        return name;
    }
}
