/*
 * Tracks cooldowns per key. Each key gets a tick countdown, a count of remaining hits and a
 * separate hurt interval, created with zeros on first set. tick() counts down every key, and hit()
 * uses up one hit. After set(o), isCooledDown(o) stays false until fifty tick() calls have run or
 * hit(o) has been called three times. A key that was never set passes both checks.
 */
package net.galtevik.genshincraft.misc;

import java.util.HashMap;
import java.util.Map;

public class CooldownManager {
	
	private final Map<Object, Cooldown> cooldownMap;
	
	public CooldownManager() {
		cooldownMap = new HashMap<>();
	}
	
	public void set(Object o) {
		Cooldown cooldown = cooldownMap.computeIfAbsent(o, (x) -> new Cooldown());
		cooldown.ticks = 50;
		cooldown.times = 3;
	}
	
	public void set(Object o, int ticks, int times) {
		Cooldown cooldown = cooldownMap.computeIfAbsent(o, (x) -> new Cooldown());
		cooldown.ticks = ticks;
		cooldown.times = times;
	}
	
	/**
	 * Changes only the interval. On a new key, ticks and times stay 0, so isCooledDown is already
	 * true for it.
	 */
	public void set(Object o, int interval) {
		Cooldown cooldown = cooldownMap.computeIfAbsent(o, (x) -> new Cooldown());
		cooldown.interval = interval;
	}
	
	public void hit(Object o) {
		Cooldown cooldown = cooldownMap.get(o);
		if (cooldown == null) return;
		if (cooldown.times > 0) cooldown.times--;
	}
	
	public void tick() {
		for (Cooldown cooldown : cooldownMap.values()) {
			if (cooldown.ticks > 0) cooldown.ticks--;
			if (cooldown.interval > 0) cooldown.interval--;
		}
	}
	
	public boolean isCooledDown(Object o) {
		Cooldown cooldown = cooldownMap.get(o);
		if (cooldown == null) return true;
		return cooldown.ticks <= 0 || cooldown.times <= 0;
	}
	
	public boolean canHurt(Object o) {
		Cooldown cooldown = cooldownMap.get(o);
		if (cooldown == null) return true;
		return cooldown.interval <= 0;
	}
	
	private static class Cooldown {
		
		private int ticks, times, interval;
		
	}
	
}
