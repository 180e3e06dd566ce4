// Stand-in for NeoForge's PercentageAttribute: only the members this project calls.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class PercentageAttribute extends RangedAttribute {
    /**
     * RangedAttribute sets the rules: the default must lie between min and max.
     */
    public PercentageAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue, min, max);
    }
}
