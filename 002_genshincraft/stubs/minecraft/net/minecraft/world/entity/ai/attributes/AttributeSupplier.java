// Stand-in for Minecraft's AttributeSupplier: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Holder;

/**
 * Immutable per-entity-type table of attribute templates, built through Builder and used by
 * AttributeMap to create fresh instances. Builder collects one instance per attribute, with a base
 * value where one is given. build copies the map, so later builder changes do not reach the
 * supplier. Value and base-value lookups throw for an attribute not in the table, while
 * createInstance returns null instead.
 */
public class AttributeSupplier {
    /**
     * Read directly by AttributeMap and by Builder's copying constructor; after build it is the
     * unmodifiable map returned by Map.copyOf.
     */
    public final Map<Holder<Attribute>, AttributeInstance> instances;

    AttributeSupplier(Map<Holder<Attribute>, AttributeInstance> instances) {
        this.instances = instances;
    }

    private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
        AttributeInstance instance = this.instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance;
    }

    public double getValue(Holder<Attribute> attribute) {
        return this.getAttributeInstance(attribute).getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return this.getAttributeInstance(attribute).getBaseValue();
    }

    public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Holder<Attribute> attribute) {
        AttributeInstance template = this.instances.get(attribute);
        if (template == null) {
            // Returns null rather than throwing; AttributeMap.getInstance depends on this so that
            // nothing gets stored.
            return null;
        }
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        // Only the base value is copied, not the template's modifiers. A base that differs from
        // the default fires onDirty once.
        instance.setBaseValue(template.getBaseValue());
        return instance;
    }

    public static AttributeSupplier.Builder builder() {
        return new AttributeSupplier.Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return this.instances.containsKey(attribute);
    }

    public static class Builder {
        private final Map<Holder<Attribute>, AttributeInstance> builder = new HashMap<>();

        public Builder() {
        }

        // NeoForge's: a builder that starts from an existing supplier's attributes.
        public Builder(AttributeSupplier attributeMap) {
            // Copies base values only, into fresh instances, so changing this builder does not
            // touch the source supplier.
            attributeMap.instances.forEach((attribute, instance) -> this.create(attribute).setBaseValue(instance.getBaseValue()));
        }

        // NeoForge's: adds or replaces the attributes of another builder.
        public void combine(AttributeSupplier.Builder other) {
            // putAll lets the other builder win on any attribute both contain, and its instance
            // objects are shared rather than copied.
            this.builder.putAll(other.builder);
        }

        private AttributeInstance create(Holder<Attribute> attribute) {
            AttributeInstance instance = new AttributeInstance(attribute, changed -> {
            });
            // put replaces any earlier entry, so adding the same attribute twice keeps only the
            // last base value.
            this.builder.put(attribute, instance);
            return instance;
        }

        public AttributeSupplier.Builder add(Holder<Attribute> attribute) {
            // The base stays at the attribute's default.
            this.create(attribute);
            return this;
        }

        public AttributeSupplier.Builder add(Holder<Attribute> attribute, double baseValue) {
            this.create(attribute).setBaseValue(baseValue);
            return this;
        }

        public AttributeSupplier build() {
            // Map.copyOf gives an unmodifiable snapshot and rejects null keys or values.
            return new AttributeSupplier(Map.copyOf(this.builder));
        }
    }
}
