// Stand-in for Minecraft's AttributeMap: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

/**
 * Holds one entity's attribute instances, created lazily from the supplier's templates on the
 * first getInstance call and given a no-op dirty callback. getValue uses a live instance when one
 * exists and otherwise the supplier's template value.
 */
public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        // If the supplier lacks the attribute, createInstance returns null, computeIfAbsent stores
        // nothing, and this method returns null.
        return this.attributes.computeIfAbsent(attribute, key -> this.supplier.createInstance(instance -> {
        }, key));
    }

    /** Every attribute the entity type has, as sent to clients. */
    public Collection<AttributeInstance> getSyncableAttributes() {
        // Makes an instance for every attribute the supplier has, so none is missing from the
        // returned view of the map.
        this.supplier.instances.keySet().forEach(this::getInstance);
        return this.attributes.values();
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        // Without a live instance this falls back to the supplier, which throws
        // IllegalArgumentException for an attribute it does not have.
        return instance != null ? instance.getValue() : this.supplier.getValue(attribute);
    }
}
