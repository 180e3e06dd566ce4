/*
 * Builds every mod item once, as the class initialises, and appends each one with its registry
 * name to registers, in the order the fields appear. The set is seven element items and primogems,
 * five GenshinCraftFood items, portable_explosives, seven VisionItems each built from a hex int
 * and an Element.Type, intertwined_fate, and ten skill items. visions holds the seven vision items
 * in element order. creativeTab returns all 32 items as class_1935 values, ordered differently
 * from registration.
 */
package net.galtevik.genshincraft.item.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.item.skill.shadow.AstableAnemohypostasisCreation6308Item;
import net.galtevik.genshincraft.item.skill.shadow.ChonghuasLayeredFrostItem;
import net.galtevik.genshincraft.item.skill.shadow.CloudPartingStarItem;
import net.galtevik.genshincraft.item.skill.shadow.FatalRainscreenItem;
import net.galtevik.genshincraft.item.skill.shadow.ForbiddenCreationIsomer75TypeIIItem;
import net.galtevik.genshincraft.item.skill.shadow.FrostgnawItem;
import net.galtevik.genshincraft.item.skill.shadow.GlacialWaltzItem;
import net.galtevik.genshincraft.item.skill.shadow.LightningRoseItem;
import net.galtevik.genshincraft.item.skill.shadow.RaincutterItem;
import net.galtevik.genshincraft.item.skill.shadow.VioletArcItem;
import net.minecraft.class_1792;
import net.minecraft.class_1935;

public class Items {
    /**
     * Must be declared before the item fields, because Java runs static initialisers in textual
     * order and every field below calls register on this list. Protected access lets same-package
     * code and subclasses read the recorded name/class_1792 pairs.
     */
    protected static final List<Pair<String, class_1792>> registers = new ArrayList<>();

    public static final PyroItem pyro = register("pyro", new PyroItem());
    public static final HydroItem hydro = register("hydro", new HydroItem());
    public static final ElectroItem electro = register("electro", new ElectroItem());
    public static final CryoItem cryo = register("cryo", new CryoItem());
    public static final DendroItem dendro = register("dendro", new DendroItem());
    public static final AnemoItem anemo = register("anemo", new AnemoItem());
    public static final GeoItem geo = register("geo", new GeoItem());
    public static final PrimogemsItem primogems = register("primogems", new PrimogemsItem());

    /**
     * The constructor argument is passed through untouched: 0 for sweet_madame and
     * northern_apple_stew, 1 for golden_chicken_burger, and 2 for wakatakeni and mint_jelly.
     */
    public static final GenshinCraftFood sweet_madame = register("sweet_madame", new GenshinCraftFood(0));
    public static final GenshinCraftFood golden_chicken_burger = register("golden_chicken_burger", new GenshinCraftFood(1));
    public static final GenshinCraftFood northern_apple_stew = register("northern_apple_stew", new GenshinCraftFood(0));
    public static final GenshinCraftFood wakatakeni = register("wakatakeni", new GenshinCraftFood(2));
    public static final GenshinCraftFood mint_jelly = register("mint_jelly", new GenshinCraftFood(2));

    public static final PortableExplosives portable_explosives = register("portable_explosives", new PortableExplosives());

    /**
     * The seven visions follow the Pyro, Hydro, Electro, Cryo, Dendro, Anemo, Geo order, each
     * built from a hex int and the matching Element.Type.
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
     * The field name keeps "typeII", but the registry string is "typeii", because Minecraft
     * resource paths must be lower case.
     */
    public static final ForbiddenCreationIsomer75TypeIIItem forbidden_creation_isomer75_typeII = register("forbidden_creation_isomer75_typeii", new ForbiddenCreationIsomer75TypeIIItem());
    public static final FatalRainscreenItem fatal_rainscreen = register("fatal_rainscreen", new FatalRainscreenItem());
    public static final RaincutterItem raincutter = register("raincutter", new RaincutterItem());
    public static final ChonghuasLayeredFrostItem chonghuas_layered_frost = register("chonghuas_layered_frost", new ChonghuasLayeredFrostItem());
    public static final CloudPartingStarItem cloud_parting_star = register("cloud_parting_star", new CloudPartingStarItem());

    /**
     * Built only after all seven vision fields above have been assigned, since ImmutableList.of
     * rejects null elements; callers get a list they cannot change.
     */
    public static final List<VisionItem> visions = ImmutableList.of(pyro_vision, hydro_vision, electro_vision, cryo_vision, dendro_vision, anemo_vision, geo_vision);

    /**
     * The generic bound keeps each field's concrete type while still storing it as class_1792. The
     * same object is returned, and repeated names would simply be appended twice.
     */
    private static <T extends class_1792> T register(String name, T item) {
        registers.add(new Pair<>(name, item));
        return item;
    }

    /**
     * Creates a new immutable list on every call. intertwined_fate comes right after primogems
     * here, unlike its place in registers, and the call only works once all fields are
     * initialised.
     */
    protected static List<class_1935> creativeTab() {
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
