// Stand-in for Minecraft's CollectionTag: only the members this project uses.
package net.minecraft.nbt;

import java.util.AbstractList;

/**
 * AbstractList derives iteration, stream and add(tag) from the subclass's index methods.
 */
public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
}
