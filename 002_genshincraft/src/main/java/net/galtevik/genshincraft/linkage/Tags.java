/*
 * Maps items to elemental types through seven item tags in the genshincraft namespace. Every
 * helper tests a stack against those tags in the same fixed order: Pyro, Hydro, Electro, Cryo,
 * Anemo, Geo, Dendro. A stack that carries several tags is therefore treated as the first one
 * matched. isElement only answers whether any tag applies. getElementDamage wraps an existing
 * damage source with an element, and hasElementInfusion swaps one tooltip entry for an element
 * tooltip component, with no state kept beyond the static keys.
 */
package net.galtevik.genshincraft.linkage;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Tags {
    /**
     * Tag keys hold only an id. Which items carry each tag is decided by data packs loaded at run
     * time, so membership can change without touching this class.
     */
    public static final TagKey<Item> PyroInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "pyro_infusion"));
    public static final TagKey<Item> HydroInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "hydro_infusion"));
    public static final TagKey<Item> ElectroInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "electro_infusion"));
    public static final TagKey<Item> CryoInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "cryo_infusion"));
    public static final TagKey<Item> AnemoInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "anemo_infusion"));
    public static final TagKey<Item> GeoInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "geo_infusion"));
    public static final TagKey<Item> DendroInfusion = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", "dendro_infusion"));
    /**
     * The iteration order of this immutable list sets the priority isElement uses. The other two
     * methods repeat the same order in their own if-chains, so adding an element means updating
     * all three places.
     */
    public static final List<TagKey<Item>> ElementInfusion = ImmutableList.of(PyroInfusion, HydroInfusion, ElectroInfusion, CryoInfusion, AnemoInfusion, GeoInfusion, DendroInfusion);
    /**
     * Stops at the first tag the stack carries and returns true. It returns false only after all
     * seven tags have been checked without a match.
     */
    public static boolean isElement(ItemStack stack) {
        for (TagKey<Item> key : ElementInfusion) {
            if (stack.is(key)) return true;
        }
        return false;
    }
    /**
     * Returns null when the item's registry namespace is not the one checked, and also when the
     * item carries none of the seven tags, so callers must null-check. Example: an item in that
     * namespace tagged both hydro_infusion and cryo_infusion yields a Hydro element, because Hydro
     * is tested before Cryo.
     */
    public static ElementDamageSource getElementDamage(ItemStack stack, DamageSource source) {
        // BuiltInRegistries.ITEM.getKey gives the item's registry id. Only its namespace is
        // compared, so the path part of the id plays no role here.
        if (BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("primogemcraft")) {
            if (stack.is(PyroInfusion)) {
                // Each branch passes the caller's source through unchanged and differs only in the
                // element type. The arguments 1 and Element.getDelta(1) are identical for all
                // seven elements.
                return new ElementDamageSource(source, Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1)));
            } else if (stack.is(HydroInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)));
            } else if (stack.is(ElectroInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
            } else if (stack.is(CryoInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)));
            } else if (stack.is(AnemoInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1)));
            } else if (stack.is(GeoInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Geo, 1, Element.getDelta(1)));
            } else if (stack.is(DendroInfusion)) {
                return new ElementDamageSource(source, Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1)));
            }
        }
        return null;
    }
    /**
     * Replaces the entry at index with an ElementTooltip for the first matching element and
     * returns true. When no tag matches, it returns false and leaves the list untouched. The list
     * must be mutable and index must lie in 0..size-1 or remove throws. Because index is only
     * touched on a match, a bad index passes unnoticed for an untagged stack.
     */
    public static boolean hasElementInfusion(ItemStack stack, List<Either<FormattedText, TooltipComponent>> list, int index) {
        if (stack.is(PyroInfusion)) {
            // Removing and then inserting at the same index keeps the list size and every other
            // entry's position. Example: with three entries and index 1, the second entry is
            // replaced while entries 0 and 2 stay put.
            list.remove(index);
            // Either.right fills the TooltipComponent side of the entry instead of the
            // FormattedText side.
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Pyro), Element.Type.Pyro)));
            return true;
        } else if (stack.is(HydroInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Hydro), Element.Type.Hydro)));
            return true;
        } else if (stack.is(ElectroInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Electro), Element.Type.Electro)));
            return true;
        } else if (stack.is(CryoInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Cryo), Element.Type.Cryo)));
            return true;
        } else if (stack.is(AnemoInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Anemo), Element.Type.Anemo)));
            return true;
        } else if (stack.is(GeoInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Geo), Element.Type.Geo)));
            return true;
        } else if (stack.is(DendroInfusion)) {
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Dendro), Element.Type.Dendro)));
            return true;
        }
        return false;
    }
}
