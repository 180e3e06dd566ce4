/*
 * Registers the three custom effects in the built-in mob effect registry under the genshincraft
 * namespace as the class initializes, and keeps the returned holders as constants. Calling init
 * forces that initialization. Potions refer to these holders, as GenshinPotions does with
 * ENLARGER.
 */
package net.galtevik.genshincraft.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class GenshinEffects {
    public static final Holder<MobEffect> ENTANGLEMENT = register("entanglement", new Entanglement());
    public static final Holder<MobEffect> ENLARGER = register("enlarger", new Enlarger());
    public static final Holder<MobEffect> FRAGILE = register("fragile", new Fragile());

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath("genshincraft", name), effect);
    }

    public static void init() {
        // Loading this class runs the static registrations above.
    }
}
