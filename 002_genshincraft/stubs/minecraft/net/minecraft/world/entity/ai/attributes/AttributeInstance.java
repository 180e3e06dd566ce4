// Stand-in for Minecraft's AttributeInstance: only the members this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds the live value of one attribute for one owner: a base value plus modifiers keyed by id.
 * Modifiers are stored in two insertion-ordered maps kept in step, one by id and one grouped by
 * operation. Every change that actually alters state calls the owner-supplied onDirty callback.
 * getValue folds base and modifiers together in three passes, then passes the result through the
 * attribute's sanitizeValue.
 */
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    /**
     * The inner map for an operation is created on first use and left in place when it becomes
     * empty.
     */
    private final Map<AttributeModifier.Operation, Map<ResourceLocation, AttributeModifier>> modifiersByOperation = new EnumMap<>(AttributeModifier.Operation.class);
    /**
     * Enforces at most one modifier per id, and is always updated together with
     * modifiersByOperation.
     */
    private final Map<ResourceLocation, AttributeModifier> modifierById = new LinkedHashMap<>();
    private final Consumer<AttributeInstance> onDirty;
    /**
     * A direct write to this public field does not call onDirty; setBaseValue is the path that
     * notifies.
     */
    public double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        // Starts at the attribute's default without any dirty notification.
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public void setBaseValue(double baseValue) {
        // Setting the same value again does not fire onDirty.
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            this.onDirty.accept(this);
        }
    }

    public boolean hasModifier(ResourceLocation id) {
        return this.modifierById.containsKey(id);
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        // Removing first means a modifier with the same id is replaced instead of causing the
        // duplicate exception.
        this.removeModifier(modifier.id());
        this.addTransientModifier(modifier);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        // putIfAbsent checks and inserts in one step; on a duplicate id the map is left as it was
        // and the call throws.
        if (this.modifierById.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.modifiersByOperation.computeIfAbsent(modifier.operation(), operation -> new LinkedHashMap<>()).put(modifier.id(), modifier);
        this.onDirty.accept(this);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        // Handled the same as a transient add; both kinds go into the same maps.
        this.addTransientModifier(modifier);
    }

    public void removeModifier(AttributeModifier modifier) {
        this.removeModifier(modifier.id());
    }

    public boolean removeModifier(ResourceLocation id) {
        AttributeModifier modifier = this.modifierById.remove(id);
        if (modifier == null) {
            return false;
        }
        // The operation's group is present here, because adding a modifier always creates the
        // group for its operation.
        this.modifiersByOperation.get(modifier.operation()).remove(id);
        this.onDirty.accept(this);
        return true;
    }

    public Set<AttributeModifier> getModifiers() {
        // Returns a copy, so callers can remove modifiers while iterating it, as removeModifiers
        // does.
        return new LinkedHashSet<>(this.modifierById.values());
    }

    public Holder<Attribute> getAttribute() {
        return this.attribute;
    }

    public void removeModifiers() {
        // Each removal fires onDirty, once per modifier.
        for (AttributeModifier modifier : this.getModifiers()) {
            this.removeModifier(modifier);
        }
    }

    public Collection<AttributeModifier> getModifiersOrEmpty(AttributeModifier.Operation operation) {
        return this.modifiersByOperation.getOrDefault(operation, Map.of()).values();
    }

    /**
     * Example: base 10 with ADD_VALUE +2, ADD_MULTIPLIED_BASE 0.5 and ADD_MULTIPLIED_TOTAL 0.5.
     * The base becomes 12, then 12 + 12×0.5 = 18, then 18×1.5 = 27, and only then is the value
     * sanitised.
     */
    public double getValue() {
        double base = this.getBaseValue();
        for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_VALUE)) {
            base += modifier.amount();
        }
        // ADD_MULTIPLIED_BASE amounts scale the post-addition base, not the running total, so two
        // of 0.5 add 100% rather than compounding to 125%.
        double value = base;
        for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_BASE)) {
            value += base * modifier.amount();
        }
        for (AttributeModifier modifier : this.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)) {
            value *= 1.0 + modifier.amount();
        }
        return this.attribute.value().sanitizeValue(value);
    }
}
