/*
 * A unit of action for a class_1308 subtype, ticked until tick returns false; then() names the
 * follow-up, and null ends the chain.
 */
package net.galtevik.genshincraft.entity.behavior.shadow;

import net.minecraft.class_1308;

public abstract class Behavior<T extends class_1308> {
    int startTick = -1;

    public abstract boolean tick(T mob, int ticks);

    public Behavior<T> then() {
        return null;
    }
}
