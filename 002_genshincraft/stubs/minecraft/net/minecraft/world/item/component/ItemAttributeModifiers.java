// Stand-in for Minecraft's ItemAttributeModifiers: only the members this project calls.
package net.minecraft.world.item.component;

import com.google.common.collect.ImmutableList;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Immutable list of the attribute modifiers an item gives, each tied to an equipment slot group.
 * It is built by chaining Builder.add and finishing with build, as SwordItem.createAttributes
 * does.
 */
public record ItemAttributeModifiers(List<ItemAttributeModifiers.Entry> modifiers) {
    /**
     * Prints amounts with at most two decimals and a dot, whatever the default locale: 5.0 prints
     * as 5.
     */
    public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public static ItemAttributeModifiers.Builder builder() {
        return new ItemAttributeModifiers.Builder();
    }

    public static class Builder {
        /**
         * Entries keep the order of the add calls, and duplicates are kept.
         */
        private final ImmutableList.Builder<ItemAttributeModifiers.Entry> entries = ImmutableList.builder();

        /**
         * Package-private, so code outside the package gets a builder only through builder().
         */
        Builder() {
        }

        public ItemAttributeModifiers.Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            this.entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() {
            // Each call returns a new record over the entries added so far, and the builder can
            // still be added to afterwards.
            return new ItemAttributeModifiers(this.entries.build());
        }
    }

    public static record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }
}
