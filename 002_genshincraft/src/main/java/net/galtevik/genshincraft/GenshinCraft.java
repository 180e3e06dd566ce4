/*
 * Holds the mod id, a shared logger and two static queues of delayed work. queueServerWork runs an
 * action at once when its tick count is zero or less. Otherwise it stores the action as a
 * TickEvent in the plain list or in the name-keyed map, for later processing.
 */
package net.galtevik.genshincraft;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class GenshinCraft {
    public static final String MOD_ID = "genshincraft";
    public static final Logger Logger = LogUtils.getLogger();
    public static final List<TickEvent> tickEvents = new ArrayList<>();
    public static final Map<String, TickEvent> namedTickEvents = new HashMap<>();

    /**
     * Appends to tickEvents, so queuing the same action twice keeps two separate entries.
     */
    public static void queueServerWork(int tick, Runnable action) {
        if (tick <= 0) {
            action.run();
        } else {
            GenshinCraft.tickEvents.add(new TickEvent(tick, action));
        }
    }

    /**
     * Keyed by name, so a second call with the same name replaces the pending event instead of
     * adding one.
     */
    public static void queueServerWork(String name, int tick, Runnable action) {
        if (tick <= 0) {
            action.run();
        } else {
            GenshinCraft.namedTickEvents.put(name, new TickEvent(tick, action));
        }
    }

    public static void init() {
        GenshinCraft.Logger.info("Genshin Craft Initialized");
    }

    public static class TickEvent {
        public int tick;
        public final Runnable run;

        public TickEvent(int tick, Runnable run) {
            this.tick = tick;
            this.run = run;
        }
    }
}
