/*
 * Index-based search and edit over a single ASM InsnList passed in at construction. findMethodCall
 * locates a call by owner and name, and also tries a remapped name from ASMHelper.mappings. The
 * find methods return an index or −1. The get methods cast the node at a found index. insert
 * splices new instructions after an index. Indexes go stale once the list is edited, so they
 * should be searched again after an insert.
 */
package net.galtevik.genshincraft.misc;

import java.util.function.Predicate;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;

public class InstructionHelper {
    private final InsnList nodes;

    public InstructionHelper(InsnList nodes) {
        this.nodes = nodes;
    }

    public int findMethodCall(String method) {
        return findMethodCall(method, node -> true);
    }

    /**
     * method is given as owner.name: the part before the first dot must equal the call's owner and
     * the part after it must equal the name. It therefore must contain a dot. The index counts
     * every node, including labels and line numbers, so it can be used directly with get and
     * insert.
     */
    public int findMethodCall(String method, Predicate<MethodInsnNode> predicate) {
        int i = 0;
        for (AbstractInsnNode node : nodes) {
            if (node instanceof MethodInsnNode methodInsnNode) {
                String[] split = method.split("\\.");
                // When a mapping exists, the mapped owner.name is tried as well, so the same
                // search works under either naming.
                String map = ASMHelper.mappings.getOrDefault(method, null);
                if (methodInsnNode.owner.equals(split[0]) && methodInsnNode.name.equals(split[1]) && predicate.test(methodInsnNode)) return i;
                if (map != null) {
                    split = map.split("\\.");
                    if (methodInsnNode.owner.equals(split[0]) && methodInsnNode.name.equals(split[1]) && predicate.test(methodInsnNode)) return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * Walks backward from just before id and returns the index of the count-th node of the given
     * type. A count of 1 gives the nearest match. The method returns −1 when fewer matches exist.
     */
    public <T extends AbstractInsnNode> int findBefore(int id, int count, Class<T> type) {
        for (int i = id - 1; i >= 0; i--) {
            AbstractInsnNode node = nodes.get(i);
            if (type.isInstance(node)) count--;
            if (count == 0) return i;
        }
        return -1;
    }

    public <T extends AbstractInsnNode> int findAfter(int id, int count, Class<T> type) {
        for (int i = id + 1; i < nodes.size(); i++) {
            AbstractInsnNode node = nodes.get(i);
            if (type.isInstance(node)) count--;
            if (count == 0) return i;
        }
        return -1;
    }

    public <T extends AbstractInsnNode> int findAfter(AbstractInsnNode node, int count, Class<T> type) {
        return findAfter(nodes.indexOf(node), count, type);
    }

    /**
     * Matches by identity, not equality, and returns −1 when the label is absent.
     */
    public int findLabel(LabelNode node) {
        int i = 0;
        for (AbstractInsnNode n : nodes) {
            if (n == node) return i;
            i++;
        }
        return -1;
    }

    /**
     * Feeds the found index straight into nodes.get, so callers must be sure that a match exists.
     */
    public <T extends AbstractInsnNode> T getBefore(int id, int count, Class<T> type) {
        AbstractInsnNode node = nodes.get(findBefore(id, count, type));
        return type.cast(node);
    }

    public <T extends AbstractInsnNode> T getBefore(AbstractInsnNode node, int count, Class<T> type) {
        return type.cast(nodes.get(findBefore(nodes.indexOf(node), count, type)));
    }

    public <T extends AbstractInsnNode> T getAfter(int id, int count, Class<T> type) {
        AbstractInsnNode node = nodes.get(findAfter(id, count, type));
        return type.cast(node);
    }

    public <T extends AbstractInsnNode> T get(int id, Class<T> type) {
        AbstractInsnNode node = nodes.get(id);
        return type.cast(node);
    }

    /**
     * InsnList.insert places the list after the node at id, not before it.
     */
    public void insert(int id, InsnList list) {
        nodes.insert(nodes.get(id), list);
    }
}
