/*
 * Builds six attributes, three as PercentAttribute and three as class_1329. Each has the key
 * attribute.genshincraft.<name>, a default, a minimum and a maximum. The field stores what
 * register returns as class_6880<class_1320>, and calling the empty init triggers this static
 * setup.
 */
package net.galtevik.genshincraft.attribute.shadow;

import net.galtevik.genshincraft.GenshinCraft;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class GenshinAttributes {
    /**
     * Arguments follow the order of PercentAttribute's super call: key, default, minimum, maximum.
     * Here that is a default of 0 within 0 to 99999.
     */
    public static final class_6880<class_1320> ELEMENTAL_MASTERY = register("elemental_mastery", new class_1329("attribute." + GenshinCraft.MOD_ID + ".elemental_mastery", 0, 0, 99999));
    public static final class_6880<class_1320> CRITICAL_RATE = register("critical_rate", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".critical_rate", 0.05, 0, 1));
    public static final class_6880<class_1320> CRITICAL_DAMAGE = register("critical_damage", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".critical_damage", 0.5, 0, 10));
    public static final class_6880<class_1320> REACTION_INTENSITY = register("reaction_intensity", new class_1329("attribute." + GenshinCraft.MOD_ID + ".reaction_intensity", 0, 0, 3));
    public static final class_6880<class_1320> ENERGY_RECHARGE = register("energy_recharge", new PercentAttribute("attribute." + GenshinCraft.MOD_ID + ".energy_recharge", 1, 0, 10));
    public static final class_6880<class_1320> DEFENSE = register("defense", new class_1329("attribute." + GenshinCraft.MOD_ID + ".defense", 0, 0, 99999));

    @SuppressWarnings("unused")
    public static void init() {
    }

    /**
     * Passes class_7923.field_41190, the identifier from class_2960.method_60655(MOD_ID, name) and
     * the attribute to class_2378.method_47985, and returns its result unchanged.
     */
    @SuppressWarnings("SameParameterValue")
    private static class_6880<class_1320> register(String name, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655(GenshinCraft.MOD_ID, name), attribute);
    }
}
