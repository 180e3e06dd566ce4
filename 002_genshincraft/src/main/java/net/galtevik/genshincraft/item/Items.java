/*
 * Creates every mod item once, during class initialisation, and records each one with its registry
 * name in registers, in field order. The items are the seven element items plus primogems, five
 * foods, an explosive, seven VisionItems each given a hex int and an element type, a fate item and
 * ten skill items. visions groups the seven vision items in element order. creativeTab returns the
 * same 32 items in a different order, with intertwined_fate placed right after primogems rather
 * than after the visions.
 */
package net.galtevik.genshincraft.item;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.skill.AstableAnemohypostasisCreation6308Item;
import net.galtevik.genshincraft.item.skill.ChonghuasLayeredFrostItem;
import net.galtevik.genshincraft.item.skill.CloudPartingStarItem;
import net.galtevik.genshincraft.item.skill.FatalRainscreenItem;
import net.galtevik.genshincraft.item.skill.ForbiddenCreationIsomer75TypeIIItem;
import net.galtevik.genshincraft.item.skill.FrostgnawItem;
import net.galtevik.genshincraft.item.skill.GlacialWaltzItem;
import net.galtevik.genshincraft.item.skill.LightningRoseItem;
import net.galtevik.genshincraft.item.skill.RaincutterItem;
import net.galtevik.genshincraft.item.skill.VioletArcItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Items {
    /**
     * This must stay above the item fields: static initialisers run top to bottom, and each field
     * calls register, which would hit a null list if it were declared later. It is protected, so
     * code in this package or in a subclass can read the pairs.
     */
    protected static final List<Pair<String, Item>> registers = new ArrayList<>();

    public static final PyroItem pyro = register("pyro", new PyroItem());
    public static final HydroItem hydro = register("hydro", new HydroItem());
    public static final ElectroItem electro = register("electro", new ElectroItem());
    public static final CryoItem cryo = register("cryo", new CryoItem());
    public static final DendroItem dendro = register("dendro", new DendroItem());
    public static final AnemoItem anemo = register("anemo", new AnemoItem());
    public static final GeoItem geo = register("geo", new GeoItem());
    public static final PrimogemsItem primogems = register("primogems", new PrimogemsItem());

    /**
     * The int argument is passed to GenshinCraftFood as given: sweet_madame and
     * northern_apple_stew share 0, golden_chicken_burger uses 1, and wakatakeni and mint_jelly use
     * 2.
     */
    public static final GenshinCraftFood sweet_madame = register("sweet_madame", new GenshinCraftFood(0));
    public static final GenshinCraftFood golden_chicken_burger = register("golden_chicken_burger", new GenshinCraftFood(1));
    public static final GenshinCraftFood northern_apple_stew = register("northern_apple_stew", new GenshinCraftFood(0));
    public static final GenshinCraftFood wakatakeni = register("wakatakeni", new GenshinCraftFood(2));
    public static final GenshinCraftFood mint_jelly = register("mint_jelly", new GenshinCraftFood(2));

    public static final PortableExplosives portable_explosives = register("portable_explosives", new PortableExplosives());

    /**
     * Each vision pairs a hex int with its Element.Type, in the same Pyro-to-Geo order as the
     * element items above.
     */
    public static final VisionItem pyro_vision = register("pyro_vision", new VisionItem(0xFEA76C, Element.Type.Pyro));
    public static final VisionItem hydro_vision = register("hydro_vision", new VisionItem(0x169FCC, Element.Type.Hydro));
    public static final VisionItem electro_vision = register("electro_vision", new VisionItem(0x9B66C4, Element.Type.Electro));
    public static final VisionItem cryo_vision = register("cryo_vision", new VisionItem(0x7AE7E0, Element.Type.Cryo));
    public static final VisionItem dendro_vision = register("dendro_vision", new VisionItem(0x94CC12, Element.Type.Dendro));
    public static final VisionItem anemo_vision = register("anemo_vision", new VisionItem(0x73F9CC, Element.Type.Anemo));
    public static final VisionItem geo_vision = register("geo_vision", new VisionItem(0xF2D258, Element.Type.Geo));

    public static final IntertwinedFate intertwined_fate = register("intertwined_fate", new IntertwinedFate());

    public static final FrostgnawItem frostgnaw = register("frostgnaw", new FrostgnawItem());
    public static final GlacialWaltzItem glacial_waltz = register("glacial_waltz", new GlacialWaltzItem());
    public static final VioletArcItem violet_arc = register("violet_arc", new VioletArcItem());
    public static final LightningRoseItem lightning_rose = register("lightning_rose", new LightningRoseItem());
    public static final AstableAnemohypostasisCreation6308Item astable_anemohypostasis_creation_6308 = register("astable_anemohypostasis_creation_6308", new AstableAnemohypostasisCreation6308Item());

    /**
     * The registry name is written as "typeii" in lower case while the field keeps "typeII",
     * because Minecraft resource paths accept only lower-case characters.
     */
    public static final ForbiddenCreationIsomer75TypeIIItem forbidden_creation_isomer75_typeII = register("forbidden_creation_isomer75_typeii", new ForbiddenCreationIsomer75TypeIIItem());
    public static final FatalRainscreenItem fatal_rainscreen = register("fatal_rainscreen", new FatalRainscreenItem());
    public static final RaincutterItem raincutter = register("raincutter", new RaincutterItem());
    public static final ChonghuasLayeredFrostItem chonghuas_layered_frost = register("chonghuas_layered_frost", new ChonghuasLayeredFrostItem());
    public static final CloudPartingStarItem cloud_parting_star = register("cloud_parting_star", new CloudPartingStarItem());

    /**
     * This is declared after the vision fields, so all seven are already set when the list is
     * built; ImmutableList.of would throw on a null. The result cannot be modified by callers.
     */
    public static final List<VisionItem> visions = ImmutableList.of(pyro_vision, hydro_vision, electro_vision, cryo_vision, dendro_vision, anemo_vision, geo_vision);

    /**
     * Returns the same instance it records, so a field initialiser can register an item and keep a
     * reference of its concrete type T without a cast. Duplicate names are not rejected here.
     */
    private static <T extends Item> T register(String name, T item) {
        registers.add(new Pair<>(name, item));
        return item;
    }

    /**
     * Builds a new immutable list on each call from the static fields. Calling it before class
     * initialisation has finished would pass nulls, which ImmutableList.of rejects.
     */
    protected static List<ItemLike> creativeTab() {
        return ImmutableList.of(
                pyro, hydro, electro, cryo, dendro, anemo, geo, primogems,
                intertwined_fate,
                sweet_madame, golden_chicken_burger, northern_apple_stew, wakatakeni, mint_jelly,
                portable_explosives,
                pyro_vision, hydro_vision, electro_vision, cryo_vision, dendro_vision, anemo_vision, geo_vision,
                frostgnaw, glacial_waltz, violet_arc, lightning_rose, astable_anemohypostasis_creation_6308,
                forbidden_creation_isomer75_typeII, fatal_rainscreen, raincutter, chonghuas_layered_frost, cloud_parting_star
        );
    }
}
