/*
 * Evaluable form of a script node; callers pass args down to child expressions.
 */
package net.galtevik.genshincraft.script;

public interface Expression {
    Object eval(Object... args);
}
