/*
 * Defines seven item tag keys in the "genshincraft" namespace, one per element, and uses them to
 * give tagged items elemental damage and tooltips. The class is a loader-specific subclass of the
 * linkage Tags: its static block writes the tag list into the parent's static ElementInfusion
 * field, and init() stores a new instance in the parent's instance field. Calling init() loads
 * this class, so the list is shared before the instance exists. All three overrides test the tags
 * in the same fixed order, Pyro, Hydro, Electro, Cryo, Anemo, Geo, Dendro, and the first match
 * wins.
 */
package net.galtevik.genshincraft.forge;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.linkage.ModList;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Tags extends net.galtevik.genshincraft.linkage.Tags {
    /**
     * Each key pairs the registry handle Registries.f_256913_ with a path ending in "_infusion";
     * items join these tags through data, not code.
     */
    public static final TagKey<Item> PyroInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "pyro_infusion"));
    public static final TagKey<Item> HydroInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "hydro_infusion"));
    public static final TagKey<Item> ElectroInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "electro_infusion"));
    public static final TagKey<Item> CryoInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "cryo_infusion"));
    public static final TagKey<Item> AnemoInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "anemo_infusion"));
    public static final TagKey<Item> GeoInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "geo_infusion"));
    public static final TagKey<Item> DendroInfusion = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("genshincraft", "dendro_infusion"));
    /**
     * The order of this list sets the search order in isElement; it matches the if-chains below,
     * so any added element must be added to this list and to both chains.
     */
    public static final List<TagKey<Item>> ElementInfusion = ImmutableList.of(
            PyroInfusion,
            HydroInfusion,
            ElectroInfusion,
            CryoInfusion,
            AnemoInfusion,
            GeoInfusion,
            DendroInfusion
    );
    // Share the loader-specific tag list with the common linkage layer
    static {
        net.galtevik.genshincraft.linkage.Tags.ElementInfusion = ElementInfusion;
    }
    /**
     * Must run before the parent's instance is used, since only this line assigns it.
     */
    public static void init() {
        instance = new Tags();
    }
    @Override
    public boolean isElement(ItemStack stack) {
        // Returns true as soon as any one of the seven tags matches, so an empty or untagged stack
        // yields false.
        for (TagKey<Item> tag : ElementInfusion) {
            if (stack.m_204117_(tag)) return true;
        }
        return false;
    }
    @Override
    public ElementDamageSource getElement(ItemStack stack, DamageSources sources, Player player) {
        // Only items whose registry key has its m_135827_ part listed in ModList.list can carry an
        // element; any other item gets null here even if it is tagged.
        if (ModList.list.contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135827_())) {
            // Each branch uses strength 1 and Element.getDelta(1), so elements differ only by
            // type; a stack tagged both Hydro and Cryo yields Hydro because Hydro is tested first.
            if (stack.m_204117_(PyroInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1)));
            else if (stack.m_204117_(HydroInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)));
            else if (stack.m_204117_(ElectroInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
            else if (stack.m_204117_(CryoInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)));
            else if (stack.m_204117_(AnemoInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1)));
            else if (stack.m_204117_(GeoInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Geo, 1, Element.getDelta(1)));
            else if (stack.m_204117_(DendroInfusion)) return new ElementDamageSource(sources.m_269075_(player), Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1)));
        }
        // Callers get null both for an unlisted item and for a listed item with none of the seven
        // tags.
        return null;
    }
    @Override
    public boolean hasElementInfusion(ItemStack stack, List<Either<FormattedText, TooltipComponent>> list, int i) {
        // Precondition: i must be a valid index in list, since remove(i) on a List throws for an
        // out-of-range index.
        if (stack.m_204117_(PyroInfusion)) {
            // Removing before inserting at the same index keeps the list length unchanged and puts
            // the element tooltip exactly where the replaced line was.
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Pyro), Element.Type.Pyro)));
            return true;
        }
        else if (stack.m_204117_(HydroInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Hydro), Element.Type.Hydro)));
            return true;
        }
        else if (stack.m_204117_(ElectroInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Electro), Element.Type.Electro)));
            return true;
        }
        else if (stack.m_204117_(CryoInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Cryo), Element.Type.Cryo)));
            return true;
        }
        else if (stack.m_204117_(AnemoInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Anemo), Element.Type.Anemo)));
            return true;
        }
        else if (stack.m_204117_(GeoInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Geo), Element.Type.Geo)));
            return true;
        }
        else if (stack.m_204117_(DendroInfusion)) {
            list.remove(i);
            list.add(i, Either.right(new ElementTooltip(ElementItem.getTooltip(Element.Type.Dendro), Element.Type.Dendro)));
            return true;
        }
        // When no tag matches, the list is left untouched, so the caller can rely on false meaning
        // no change was made.
        return false;
    }
}
