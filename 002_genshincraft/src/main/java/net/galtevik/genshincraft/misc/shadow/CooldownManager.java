/*
 * Tracks per-key cooldowns in one map, where ticks and times gate isCooledDown while interval
 * separately gates canHurt; tick must run once per game tick for the counters to fall, and entries
 * are never removed. For example, after set(key) gives 50 ticks and 3 times, three hit calls bring
 * times to 0, so isCooledDown turns true again before the 50 ticks run out.
 */
package net.galtevik.genshincraft.misc.shadow;

import java.util.HashMap;
import java.util.Map;

public class CooldownManager {
    private final Map<Object, Cooldown> cooldownMap = new HashMap<>();

    public void set(Object key) {
        Cooldown cooldown = cooldownMap.computeIfAbsent(key, o -> new Cooldown());
        cooldown.ticks = 20 * 2 + 10;
        cooldown.times = 3;
    }

    public void set(Object key, int ticks, int times) {
        Cooldown cooldown = cooldownMap.computeIfAbsent(key, o -> new Cooldown());
        cooldown.ticks = ticks;
        cooldown.times = times;
    }

    public void set(Object key, int interval) {
        Cooldown cooldown = cooldownMap.computeIfAbsent(key, o -> new Cooldown());
        cooldown.interval = interval;
    }

    public void hit(Object key) {
        Cooldown cooldown = cooldownMap.get(key);
        if (cooldown != null && cooldown.times > 0) cooldown.times--;
    }

    public void tick() {
        for (Cooldown cooldown : cooldownMap.values()) {
            if (cooldown.ticks > 0) cooldown.ticks--;
            if (cooldown.interval > 0) cooldown.interval--;
        }
    }

    public boolean isCooledDown(Object key) {
        Cooldown cooldown = cooldownMap.get(key);
        // A key with no entry counts as cooled down, so the first use of any key passes.
        return cooldown == null || cooldown.ticks <= 0 || cooldown.times <= 0;
    }

    public boolean canHurt(Object key) {
        Cooldown cooldown = cooldownMap.get(key);
        return cooldown == null || cooldown.interval <= 0;
    }

    private static class Cooldown {
        private int ticks, times, interval;
    }
}
