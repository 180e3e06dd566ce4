/*
 * Evaluation contract for parsed nodes; callers pass a context array through eval.
 */
package net.galtevik.genshincraft.util.parser;

public interface Expression {
    Object eval(Object... args);
}
