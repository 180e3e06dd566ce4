// Stand-in for Minecraft's ItemCooldowns: only the members this project and the game stand-in call.
// An item on cooldown cannot be used until its end tick; the player ticks it down.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Mth;

public class ItemCooldowns {
    private final Map<Item, ItemCooldowns.CooldownInstance> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        // Measured at partial tick 0, so the item stays on cooldown until the tick count reaches
        // its end time.
        return this.getCooldownPercent(item, 0.0F) > 0.0F;
    }

    /** The part of the cooldown still to run, from 1 when it starts to 0 when it ends. */
    public float getCooldownPercent(Item item, float partialTicks) {
        ItemCooldowns.CooldownInstance cooldown = this.cooldowns.get(item);
        if (cooldown != null) {
            // For example, a cooldown started at tick 100 for 20 ticks gives (120 - 110) / 20 =
            // 0.5 at tick 110.
            float total = (float) (cooldown.endTime - cooldown.startTime);
            float left = (float) cooldown.endTime - ((float) this.tickCount + partialTicks);
            return Mth.clamp(left / total, 0.0F, 1.0F);
        }
        return 0.0F;
    }

    public void tick() {
        // The counter is raised before ends are checked, so a cooldown added for n ticks is
        // removed on the nth tick() call.
        this.tickCount++;
        this.cooldowns.entrySet().removeIf(entry -> {
            if (entry.getValue().endTime <= this.tickCount) {
                this.onCooldownEnded(entry.getKey());
                return true;
            }
            return false;
        });
    }

    public void addCooldown(Item item, int ticks) {
        // Adding again replaces and restarts the cooldown without firing onCooldownEnded for the
        // old one.
        this.cooldowns.put(item, new ItemCooldowns.CooldownInstance(this.tickCount, this.tickCount + ticks));
        this.onCooldownStarted(item, ticks);
    }

    public void removeCooldown(Item item) {
        // The end hook fires only if a cooldown was actually running.
        if (this.cooldowns.remove(item) != null) {
            this.onCooldownEnded(item);
        }
    }

    protected void onCooldownStarted(Item item, int ticks) {
    }

    protected void onCooldownEnded(Item item) {
    }

    record CooldownInstance(int startTime, int endTime) {
    }
}
