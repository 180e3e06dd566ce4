// Stand-in for Minecraft's AttributeMap: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return this.attributes.computeIfAbsent(attribute, key -> this.supplier.createInstance(instance -> {
        }, key));
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        return instance != null ? instance.getValue() : this.supplier.getValue(attribute);
    }
}
