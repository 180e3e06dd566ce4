/*
 * Subclass of class_1329 with no added behaviour; it forwards the name, default, minimum and
 * maximum to the super constructor.
 */
package net.galtevik.genshincraft.attribute.shadow;

import net.minecraft.class_1329;

public class PercentAttribute extends class_1329 {
    public PercentAttribute(String name, double value, double min, double max) {
        super(name, value, min, max);
    }
}
