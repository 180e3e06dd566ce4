// Stand-in for Minecraft's Stat: only the members this project calls.
package net.minecraft.stats;

public class Stat<T> {
    private final StatFormatter formatter;
    private final T value;
    private final StatType<T> type;

    protected Stat(StatType<T> type, T value, StatFormatter formatter) {
        this.type = type;
        this.value = value;
        this.formatter = formatter;
    }
}
