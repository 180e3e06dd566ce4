/*
 * Registers the mod's four creative-mode tabs in the built-in tab registry when the class is first
 * initialised. All the work sits in the static block, so the first call to the empty init method
 * is what triggers registration, and it runs only once per class load. Each tab gets a translated
 * title, an icon supplier and a displayItems callback that rebuilds its fixed item list whenever
 * the tab contents are generated. The order of each list is the order items appear in that tab.
 */
package net.galtevik.genshincraft.item;

import com.google.common.collect.ImmutableList;

import net.galtevik.genshincraft.effect.GenshinPotions;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.ItemLike;

/**
 * Has no fields or instances; its only effect is the registrations done in the static block.
 */
public final class GenshinCraftTab {
    static {
        // Main tab, id genshincraft:genshincraft_tab. The icon is a bound method reference, so
        // GenshinItems.primogems is read as soon as this block runs and must already be set,
        // unlike the later tabs, whose icon lambdas read their items only when called. The item
        // list is built inside the callback, so those fields are read only when contents are
        // generated; ImmutableList.of throws NullPointerException if any is still null then. Each
        // entry goes to the output through accept, which adds one default stack of that item.
        register("genshincraft_tab", CreativeModeTab.builder(CreativeModeTab.Row.TOP, 1)
                .title(Component.translatable("itemGroup.GenshinCraft"))
                .icon(GenshinItems.primogems::getDefaultInstance)
                .displayItems((p, o) -> ImmutableList.of(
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
                                GenshinItems.primogems_anvil).forEach(o::accept))
                .build());

        // Materials tab, id genshincraft:materials_tab; its icon lambda creates a new sunsettia
        // stack each time it is asked for. The eight plain item references go straight to the
        // output.
        register("materials_tab", CreativeModeTab.builder(CreativeModeTab.Row.TOP, 1)
                .title(Component.translatable("itemGroup.GenshinCraftMaterials"))
                .icon(() -> new ItemStack(Materials.sunsettia))
                .displayItems((p, o) -> ImmutableList.of(
                                Materials.sunsettia,
                                Materials.valberry,
                                Materials.wolfhook,
                                Materials.berry,
                                Materials.sweet_flower,
                                Materials.mint,
                                Materials.vajrada_amethyst_gemstone,
                                Materials.lightning_prism).forEach(o::accept))
                .build());

        // Misc tab, id genshincraft:misc_tab. The list holds entries of more than one type, the
        // GenshinPotions values alongside item references, so it is a list of Object and every
        // entry is converted in the stream below before reaching the output. The potion values are
        // fetched with get() each time the contents are generated.
        register("misc_tab", CreativeModeTab.builder(CreativeModeTab.Row.TOP, 1)
                .title(Component.translatable("itemGroup.GenshinCraftMisc"))
                .icon(() -> new ItemStack(GenshinItems.portable_explosives))
                .displayItems((p, o) -> ImmutableList.of(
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
                                MiscItems.electro_musket).stream().map(entry -> {
                            // Entries that are already ItemStacks are passed through as they are,
                            // so any components they carry are kept.
                            if (entry instanceof ItemStack stack) return stack;
                            // Everything else is cast to ItemLike and wrapped in a one-item stack;
                            // an entry of any other type would throw ClassCastException here.
                            return new ItemStack((ItemLike) entry);
                        })
                        .forEach(o::accept))
                .build());

        // Mob tab, id genshincraft:mob_tab, listing the seven slime spawn eggs. Its icon is one
        // primogems stack built through Holder.direct with CUSTOM_MODEL_DATA set to
        // Short.MAX_VALUE, 32767, so an item model override keyed on that value can give this tab
        // an icon that differs from an ordinary primogems item.
        register("mob_tab", CreativeModeTab.builder(CreativeModeTab.Row.TOP, 1)
                .title(Component.translatable("itemGroup.GenshinCraftMob"))
                .icon(() -> new ItemStack(Holder.direct(GenshinItems.primogems), 1, DataComponentPatch.builder()
                        .set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(Short.MAX_VALUE)).build()))
                .displayItems((p, o ) -> ImmutableList.of(
                                SpawnEggs.anemo_slime,
                                SpawnEggs.hydro_slime,
                                SpawnEggs.pyro_slime,
                                SpawnEggs.electro_slime,
                                SpawnEggs.cryo_slime,
                                SpawnEggs.dendro_slime,
                                SpawnEggs.geo_slime)
                        .forEach(o::accept))
                .build());
    }

    private static void register(String name, CreativeModeTab tab) {
        // Builds the id in the genshincraft namespace from the given path, so "misc_tab" becomes
        // genshincraft:misc_tab; each name is passed once from the static block.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("genshincraft", name), tab);
    }

    /**
     * A call to this static method forces class initialisation, which runs the static block and
     * registers all four tabs; later calls do nothing.
     */
    static void init() {
    }
}
