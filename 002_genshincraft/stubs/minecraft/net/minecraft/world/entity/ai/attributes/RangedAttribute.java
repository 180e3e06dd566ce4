// Stand-in for Minecraft's RangedAttribute: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/**
 * Attribute whose values are kept between a fixed minimum and maximum when
 * AttributeInstance.getValue sanitises them.
 */
public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min;
        this.maxValue = max;
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    @Override
    public double sanitizeValue(double value) {
        // NaN is sent to the minimum explicitly. Other values are clamped: with min 0 and max 1,
        // 1.5 gives 1 and -3 gives 0.
        return Double.isNaN(value) ? this.minValue : Mth.clamp(value, this.minValue, this.maxValue);
    }
}
