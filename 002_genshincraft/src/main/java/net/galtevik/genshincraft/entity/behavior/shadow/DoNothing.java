/*
 * Idle behavior that holds its slot for duration ticks: duration 2 returns true at ticks 0 and 1
 * and ends at 2.
 */
package net.galtevik.genshincraft.entity.behavior.shadow;

import net.minecraft.class_1308;

public class DoNothing<T extends class_1308> extends Behavior<T> {
    private final int duration;

    public DoNothing(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean tick(T mob, int ticks) {
        return ticks < duration;
    }
}
