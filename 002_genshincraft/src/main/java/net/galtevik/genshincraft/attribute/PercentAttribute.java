/*
 * RangedAttribute subclass with no added behaviour; only its type sets the percentage-valued
 * attributes apart.
 */
package net.galtevik.genshincraft.attribute;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class PercentAttribute extends RangedAttribute {
    public PercentAttribute(String name, double value, double min, double max) {
        super(name, value, min, max);
    }
}
