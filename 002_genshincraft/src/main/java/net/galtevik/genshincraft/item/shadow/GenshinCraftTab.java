/*
 * Registers four item groups in class_7923.field_44687 under the genshincraft namespace, all from
 * the static initializer, so they exist once the class is initialized. Each group follows the same
 * pattern: a name from method_43471, a supplier for method_47320, and a method_47317 lambda that
 * feeds a fixed list into the content collector in array order, then method_47324 finishes it. The
 * entry lambdas read GenshinItems, Materials, MiscItems, SpawnEggs and GenshinPotions only when
 * they run, not at registration.
 */
package net.galtevik.genshincraft.item.shadow;

import com.google.common.collect.ImmutableList;

import net.galtevik.genshincraft.effect.shadow.GenshinPotions;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

public final class GenshinCraftTab {
    /**
     * The body is empty, but calling it forces class initialization, which runs the static block
     * below once, so this call is what triggers registration.
     */
    static void init() {
    }

    /**
     * Pairs the fixed namespace genshincraft with the given name through method_60655, e.g.
     * misc_tab becomes (genshincraft, misc_tab); the four names used below differ, so each group
     * gets its own id.
     */
    private static void register(String name, class_1761 group) {
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("genshincraft", name), group);
    }

    static {
        // The bound method reference evaluates GenshinItems.primogems right here, so it must be
        // non-null when the static block runs, while the listed fields are read only when the
        // method_47317 lambda is invoked. ImmutableList.copyOf throws NullPointerException on a
        // null element, so every listed field must be set by then.
        register("genshincraft_tab", class_1761.method_47307(class_1761.class_7915.field_41049, 1)
                .method_47321(class_2561.method_43471("itemGroup.GenshinCraft"))
                .method_47320(GenshinItems.primogems::method_7854)
                .method_47317((displayContext, content) -> ImmutableList.copyOf(new class_1792[]{
                        GenshinItems.pyro,
                        GenshinItems.hydro,
                        GenshinItems.electro,
                        GenshinItems.cryo,
                        GenshinItems.dendro,
                        GenshinItems.anemo,
                        GenshinItems.geo,
                        GenshinItems.primogems,
                        GenshinItems.intertwined_fate,
                        GenshinItems.original_resin,
                        GenshinItems.sanctifying_unction,
                        GenshinItems.sanctifying_essence,
                        GenshinItems.sweet_madame,
                        GenshinItems.golden_chicken_burger,
                        GenshinItems.northern_apple_stew,
                        GenshinItems.wakatakeni,
                        GenshinItems.mint_jelly,
                        GenshinItems.judgment_time,
                        GenshinItems.pyro_vision,
                        GenshinItems.hydro_vision,
                        GenshinItems.electro_vision,
                        GenshinItems.cryo_vision,
                        GenshinItems.dendro_vision,
                        GenshinItems.anemo_vision,
                        GenshinItems.geo_vision,
                        GenshinItems.freedom_vision,
                        GenshinItems.contracts_vision,
                        GenshinItems.eternity_vision,
                        GenshinItems.wisdom_vision,
                        GenshinItems.justice_vision,
                        GenshinItems.war_vision,
                        GenshinItems.purity_vision,
                        GenshinItems.frostgnaw,
                        GenshinItems.glacial_waltz,
                        GenshinItems.violet_arc,
                        GenshinItems.lightning_rose,
                        GenshinItems.astable_anemohypostasis_creation_6308,
                        GenshinItems.forbidden_creation_isomer75_typeII,
                        GenshinItems.fatal_rainscreen,
                        GenshinItems.raincutter,
                        GenshinItems.chonghuas_layered_frost,
                        GenshinItems.cloud_parting_star,
                        GenshinItems.guoba_attack,
                        GenshinItems.pyronado,
                        GenshinItems.chihayaburu,
                        GenshinItems.kazuha_slash,
                        GenshinItems.floral_brush,
                        GenshinItems.trump_card_kitty,
                        GenshinItems.jade_screen,
                        GenshinItems.starshatter,
                        GenshinItems.sanctifying_ring,
                        GenshinItems.gyoei_narukami_kariyama_rite,
                        GenshinItems.explosive_puppet,
                        GenshinItems.fiery_rain,
                        GenshinItems.medal_of_the_brave,
                        GenshinItems.prospect_of_the_brave,
                        GenshinItems.fortitude_of_the_brave,
                        GenshinItems.outset_of_the_brave,
                        GenshinItems.crown_of_the_brave,
                        GenshinItems.instructor_s_brooch,
                        GenshinItems.instructor_s_feather_accessory,
                        GenshinItems.instructor_s_pocket_watch,
                        GenshinItems.instructor_s_tea_cup,
                        GenshinItems.instructor_s_cap,
                        GenshinItems.berserker_s_rose,
                        GenshinItems.berserker_s_indigo_feather,
                        GenshinItems.berserker_s_timepiece,
                        GenshinItems.berserker_s_bone_goblet,
                        GenshinItems.berserker_s_battle_mask,
                        GenshinItems.crafting_bench,
                        GenshinItems.primogems_anvil
                }).forEach(content::method_45421)).method_47324());

        // The method_47320 supplier builds a fresh class_1799 from Materials.sunsettia on each
        // call instead of sharing one stack, and the eight Materials entries go through
        // method_45421 in listed order.
        register("materials_tab", class_1761.method_47307(class_1761.class_7915.field_41049, 1)
                .method_47321(class_2561.method_43471("itemGroup.GenshinCraftMaterials"))
                .method_47320(() -> new class_1799(Materials.sunsettia))
                .method_47317((displayContext, content) -> ImmutableList.copyOf(new class_1935[]{
                        Materials.sunsettia,
                        Materials.valberry,
                        Materials.wolfhook,
                        Materials.berry,
                        Materials.sweet_flower,
                        Materials.mint,
                        Materials.vajrada_amethyst_gemstone,
                        Materials.lightning_prism
                }).forEach(content::method_45421)).method_47324());

        // The list mixes GenshinItems and MiscItems fields with GenshinPotions values taken by
        // .get(), so it is typed Object[] and mapped to class_1799 before method_45420 instead of
        // going straight to method_45421. The .get() calls run each time the lambda runs.
        register("misc_tab", class_1761.method_47307(class_1761.class_7915.field_41049, 1)
                .method_47321(class_2561.method_43471("itemGroup.GenshinCraftMisc"))
                .method_47320(() -> new class_1799(GenshinItems.portable_explosives))
                .method_47317((displayContext, content) -> ImmutableList.copyOf(new Object[]{
                        GenshinItems.portable_explosives,
                        GenshinPotions.wither_potion.get(),
                        GenshinPotions.enlarger_potion.get(),
                        GenshinPotions.wither_splash_potion.get(),
                        MiscItems.compress_tnt,
                        MiscItems.primogems_stick,
                        MiscItems.lightning_wand,
                        MiscItems.fireball_wand,
                        MiscItems.tnt_wand,
                        MiscItems.teleport_wand,
                        MiscItems.quantum_core,
                        MiscItems.quantum_sword,
                        MiscItems.quantum_pickaxe,
                        MiscItems.quantum_axe,
                        MiscItems.quantum_shovel,
                        MiscItems.quantum_hoe,
                        MiscItems.quantum_bow,
                        MiscItems.quantum_arrow,
                        MiscItems.cuihua_leaves,
                        MiscItems.cuihua_wood,
                        MiscItems.cuihua_planks,
                        MiscItems.cuihua_sapling,
                        MiscItems.electro_musket
                }).stream().map(stack -> {
                    // Potions are already stacks, everything else gets wrapped
                    if (stack instanceof class_1799) {
                        // Passed through as the same object, keeping whatever components it
                        // already carries.
                        return (class_1799) stack;
                    } else {
                        // An element that is neither class_1799 nor class_1935 throws
                        // ClassCastException here, so any new entry in this array must be one of
                        // those two types.
                        return new class_1799((class_1935) stack);
                    }
                }).forEach(content::method_45420)).method_47324());

        // The method_47320 supplier here builds a stack of GenshinItems.primogems via
        // class_6880.method_40223 with count 1 and a patch that sets class_9334.field_49637 to
        // class_9280(32767), not a spawn egg. The entries are the seven SpawnEggs fields.
        register("mob_tab", class_1761.method_47307(class_1761.class_7915.field_41049, 1)
                .method_47321(class_2561.method_43471("itemGroup.GenshinCraftMob"))
                .method_47320(() -> new class_1799(class_6880.method_40223(GenshinItems.primogems), 1,
                        class_9326.method_57841().method_57854(class_9334.field_49637, new class_9280(32767)).method_57852()))
                .method_47317((displayContext, content) -> ImmutableList.copyOf(new class_1935[]{
                        SpawnEggs.anemo_slime,
                        SpawnEggs.hydro_slime,
                        SpawnEggs.pyro_slime,
                        SpawnEggs.electro_slime,
                        SpawnEggs.cryo_slime,
                        SpawnEggs.dendro_slime,
                        SpawnEggs.geo_slime
                }).forEach(content::method_45421)).method_47324());
    }
}
