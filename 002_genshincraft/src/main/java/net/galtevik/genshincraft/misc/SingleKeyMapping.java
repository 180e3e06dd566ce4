/*
 * Key mapping whose consumeClick reports true only while exactly one click is queued and never
 * lowers the count.
 */
package net.galtevik.genshincraft.misc;

import net.minecraft.client.KeyMapping;

// Not instant react
public class SingleKeyMapping extends KeyMapping {
    public SingleKeyMapping(String description, int key, String category) {
        super(description, key, category);
    }

    @Override
    public boolean consumeClick() {
        // Unlike the base method, this does not decrement clickCount. It stays true until the
        // count changes, and two queued clicks give false.
        return clickCount == 1;
    }
}
