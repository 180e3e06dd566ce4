/*
 * Wraps the parsed root node; every node builds an Expression bound to a given Environment.
 */
package net.galtevik.genshincraft.script;

public class AbstractSyntaxTree {
    public final Node root;

    public AbstractSyntaxTree(Node root) {
        this.root = root;
    }

    public static abstract class Node {
        public abstract Expression create(Environment environment);
    }
}
