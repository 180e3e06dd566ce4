/*
 * Registers six entity attributes under the mod namespace and keeps the returned holders as static
 * fields for other code to use. Each has the translation key attribute.genshincraft.<name>, a
 * default value and an allowed range, and RangedAttribute clamps values into that range.
 * PercentAttribute is used for the three rate-style values. Calling the empty init forces class
 * loading, so registration runs.
 */
package net.galtevik.genshincraft.attribute;

import net.galtevik.genshincraft.GenshinCraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class GenshinAttributes {
    public static final Holder<Attribute> ELEMENTAL_MASTERY = register("elemental_mastery", new RangedAttribute("attribute." + GenshinCraft.MOD_ID + ".elemental_mastery", 0, 0, 99999));
    /**
     * Default 0.05 within 0 to 1, a 5% base rate that clamping keeps at or below 100%.
     */
    public static final Holder<Attribute> CRITICAL_RATE = register("critical_rate", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".critical_rate", 0.05, 0, 1));
    public static final Holder<Attribute> CRITICAL_DAMAGE = register("critical_damage", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".critical_damage", 0.5, 0, 10));
    public static final Holder<Attribute> REACTION_INTENSITY = register("reaction_intensity", new RangedAttribute("attribute." + GenshinCraft.MOD_ID + ".reaction_intensity", 0, 0, 3));
    /**
     * Default 1 is a 100% baseline, with a cap of 10.
     */
    public static final Holder<Attribute> ENERGY_RECHARGE = register("energy_recharge", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".energy_recharge", 1, 0, 10));
    public static final Holder<Attribute> DEFENSE = register("defense", new RangedAttribute("attribute." + GenshinCraft.MOD_ID + ".defense", 0, 0, 99999));

    @SuppressWarnings("unused")
    public static void init() {
    }

    /**
     * Uses registerForHolder so callers get a Holder<Attribute>, the form that attribute lookups
     * and modifiers take.
     */
    @SuppressWarnings("SameParameterValue")
    private static Holder<Attribute> register(String name, Attribute attribute) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath(GenshinCraft.MOD_ID, name), attribute);
    }
}
