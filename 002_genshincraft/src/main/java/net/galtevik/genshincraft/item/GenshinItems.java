/*
 * Creates and registers every item of the mod with the game's item registry while the class
 * initializes. Each static field is built and registered in declaration order, so a field may only
 * use fields declared above it. Named items get an id under the genshincraft namespace, and block
 * items reuse their block's id. init() first forces this class to initialize, then forces the
 * holder classes it calls to register their own items through the same package-private register
 * overloads, and initializes the creative tab last.
 */
package net.galtevik.genshincraft.item;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.item.artifact.circlet.BerserkerSBattleMask;
import net.galtevik.genshincraft.item.artifact.circlet.CrownOfTheBrave;
import net.galtevik.genshincraft.item.artifact.circlet.InstructorSCap;
import net.galtevik.genshincraft.item.artifact.flower.BerserkerSRose;
import net.galtevik.genshincraft.item.artifact.flower.InstructorSBrooch;
import net.galtevik.genshincraft.item.artifact.flower.MedalOfTheBrave;
import net.galtevik.genshincraft.item.artifact.goblet.BerserkerSBoneGoblet;
import net.galtevik.genshincraft.item.artifact.goblet.InstructorSTeaCup;
import net.galtevik.genshincraft.item.artifact.goblet.OutsetOfTheBrave;
import net.galtevik.genshincraft.item.artifact.plume.BerserkerSIndigoFeather;
import net.galtevik.genshincraft.item.artifact.plume.InstructorSFeatherAccessory;
import net.galtevik.genshincraft.item.artifact.plume.ProspectOfTheBrave;
import net.galtevik.genshincraft.item.artifact.sands.BerserkerSTimepiece;
import net.galtevik.genshincraft.item.artifact.sands.FortitudeOfTheBrave;
import net.galtevik.genshincraft.item.artifact.sands.InstructorSPocketWatch;
import net.galtevik.genshincraft.item.skill.AstableAnemohypostasisCreation6308Item;
import net.galtevik.genshincraft.item.skill.ChihayaburuItem;
import net.galtevik.genshincraft.item.skill.ChonghuasLayeredFrostItem;
import net.galtevik.genshincraft.item.skill.CloudPartingStarItem;
import net.galtevik.genshincraft.item.skill.ExplosivePuppetItem;
import net.galtevik.genshincraft.item.skill.FatalRainscreenItem;
import net.galtevik.genshincraft.item.skill.FieryRainItem;
import net.galtevik.genshincraft.item.skill.FloralBrushItem;
import net.galtevik.genshincraft.item.skill.ForbiddenCreationIsomer75TypeIIItem;
import net.galtevik.genshincraft.item.skill.FrostgnawItem;
import net.galtevik.genshincraft.item.skill.GlacialWaltzItem;
import net.galtevik.genshincraft.item.skill.GuobaAttackItem;
import net.galtevik.genshincraft.item.skill.GyoeiNarukamiKariyamaRiteItem;
import net.galtevik.genshincraft.item.skill.JadeScreenItem;
import net.galtevik.genshincraft.item.skill.KazuhaSlashItem;
import net.galtevik.genshincraft.item.skill.LightningRoseItem;
import net.galtevik.genshincraft.item.skill.PyronadoItem;
import net.galtevik.genshincraft.item.skill.RaincutterItem;
import net.galtevik.genshincraft.item.skill.SanctifyingRingItem;
import net.galtevik.genshincraft.item.skill.StarshatterItem;
import net.galtevik.genshincraft.item.skill.TrumpCardKittyItem;
import net.galtevik.genshincraft.item.skill.VioletArcItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;

/**
 * Holds no state beyond the registered item instances. Each field holds the exact object that sits
 * in the registry, so other code can compare stacks against these fields.
 */
public final class GenshinItems {
    /**
     * Each of these seven element items registers under its element's name. Their name colors
     * match the seven vision items below; for example, geo and geo_vision both use 0xf2d258.
     */
    public static final PyroItem pyro = register("pyro", new PyroItem());
    public static final HydroItem hydro = register("hydro", new HydroItem());
    public static final ElectroItem electro = register("electro", new ElectroItem());
    public static final CryoItem cryo = register("cryo", new CryoItem());
    public static final DendroItem dendro = register("dendro", new DendroItem());
    public static final AnemoItem anemo = register("anemo", new AnemoItem());
    public static final GeoItem geo = register("geo", new GeoItem());
    /**
     * Item ids must be unique in the item registry, so a repeated name here or in the holder
     * classes would fail at registration.
     */
    public static final PrimogemsItem primogems = register("primogems", new PrimogemsItem());
    /**
     * The integer given to each food selects its variant inside GenshinCraftFood, and several
     * foods share a value (0 and 2 each appear twice).
     */
    public static final GenshinCraftFood sweet_madame = register("sweet_madame", new GenshinCraftFood(0));
    public static final GenshinCraftFood golden_chicken_burger = register("golden_chicken_burger", new GenshinCraftFood(1));
    public static final GenshinCraftFood northern_apple_stew = register("northern_apple_stew", new GenshinCraftFood(0));
    public static final GenshinCraftFood wakatakeni = register("wakatakeni", new GenshinCraftFood(2));
    public static final GenshinCraftFood mint_jelly = register("mint_jelly", new GenshinCraftFood(2));
    public static final JudgmentTime judgment_time = register("judgment_time", new JudgmentTime());
    public static final PortableExplosives portable_explosives = register("portable_explosives", new PortableExplosives());
    /**
     * Each vision gets the same RGB name color as its element item and the matching Element.Type
     * constant.
     */
    public static final VisionItem pyro_vision = register("pyro_vision", new VisionItem(0xFEA76C, Element.Type.Pyro));
    public static final VisionItem hydro_vision = register("hydro_vision", new VisionItem(0x169FCC, Element.Type.Hydro));
    public static final VisionItem electro_vision = register("electro_vision", new VisionItem(0x9B66C4, Element.Type.Electro));
    public static final VisionItem cryo_vision = register("cryo_vision", new VisionItem(0x7AE7E0, Element.Type.Cryo));
    public static final VisionItem dendro_vision = register("dendro_vision", new VisionItem(0x94CC12, Element.Type.Dendro));
    public static final VisionItem anemo_vision = register("anemo_vision", new VisionItem(0x73f9cc, Element.Type.Anemo));
    public static final VisionItem geo_vision = register("geo_vision", new VisionItem(0xf2d258, Element.Type.Geo));
    /**
     * Each masterless vision is built around an already registered vision, which activate() later
     * turns a stack into. These lines must stay below the vision fields: static fields initialize
     * top to bottom, so moving one above its target would pass null.
     */
    public static final MasterlessVisionItem freedom_vision = register("freedom_vision", new MasterlessVisionItem(anemo_vision));
    public static final MasterlessVisionItem contracts_vision = register("contracts_vision", new MasterlessVisionItem(geo_vision));
    public static final MasterlessVisionItem eternity_vision = register("eternity_vision", new MasterlessVisionItem(electro_vision));
    public static final MasterlessVisionItem wisdom_vision = register("wisdom_vision", new MasterlessVisionItem(dendro_vision));
    public static final MasterlessVisionItem justice_vision = register("justice_vision", new MasterlessVisionItem(hydro_vision));
    public static final MasterlessVisionItem war_vision = register("war_vision", new MasterlessVisionItem(pyro_vision));
    public static final MasterlessVisionItem purity_vision = register("purity_vision", new MasterlessVisionItem(cryo_vision));
    public static final IntertwinedFate intertwined_fate = register("intertwined_fate", new IntertwinedFate());
    /**
     * Skill items need no arguments and register under snake_case names that mirror their class
     * names.
     */
    public static final FrostgnawItem frostgnaw = register("frostgnaw", new FrostgnawItem());
    public static final GlacialWaltzItem glacial_waltz = register("glacial_waltz", new GlacialWaltzItem());
    public static final VioletArcItem violet_arc = register("violet_arc", new VioletArcItem());
    public static final LightningRoseItem lightning_rose = register("lightning_rose", new LightningRoseItem());
    public static final AstableAnemohypostasisCreation6308Item astable_anemohypostasis_creation_6308 = register("astable_anemohypostasis_creation_6308", new AstableAnemohypostasisCreation6308Item());
    /**
     * Resource location paths must be lowercase, so this id ends in "typeii" while the field name
     * keeps "typeII".
     */
    public static final ForbiddenCreationIsomer75TypeIIItem forbidden_creation_isomer75_typeII = register("forbidden_creation_isomer75_typeii", new ForbiddenCreationIsomer75TypeIIItem());
    public static final FatalRainscreenItem fatal_rainscreen = register("fatal_rainscreen", new FatalRainscreenItem());
    public static final RaincutterItem raincutter = register("raincutter", new RaincutterItem());
    public static final ChonghuasLayeredFrostItem chonghuas_layered_frost = register("chonghuas_layered_frost", new ChonghuasLayeredFrostItem());
    public static final CloudPartingStarItem cloud_parting_star = register("cloud_parting_star", new CloudPartingStarItem());
    public static final GuobaAttackItem guoba_attack = register("guoba_attack", new GuobaAttackItem());
    public static final PyronadoItem pyronado = register("pyronado", new PyronadoItem());
    public static final ChihayaburuItem chihayaburu = register("chihayaburu", new ChihayaburuItem());
    public static final KazuhaSlashItem kazuha_slash = register("kazuha_slash", new KazuhaSlashItem());
    public static final FloralBrushItem floral_brush = register("floral_brush", new FloralBrushItem());
    /**
     * The id contains a hyphen and so differs from the field name; any recipe, model or lang key
     * must use the hyphenated id.
     */
    public static final TrumpCardKittyItem trump_card_kitty = register("trump-card_kitty", new TrumpCardKittyItem());
    public static final JadeScreenItem jade_screen = register("jade_screen", new JadeScreenItem());
    public static final StarshatterItem starshatter = register("starshatter", new StarshatterItem());
    public static final SanctifyingRingItem sanctifying_ring = register("sanctifying_ring", new SanctifyingRingItem());
    public static final GyoeiNarukamiKariyamaRiteItem gyoei_narukami_kariyama_rite = register("gyoei_narukami_kariyama_rite", new GyoeiNarukamiKariyamaRiteItem());
    public static final ExplosivePuppetItem explosive_puppet = register("explosive_puppet", new ExplosivePuppetItem());
    public static final FieryRainItem fiery_rain = register("fiery_rain", new FieryRainItem());
    public static final SanctifyingEssence sanctifying_essence = register("sanctifying_essence", new SanctifyingEssence());
    public static final SanctifyingUnction sanctifying_unction = register("sanctifying_unction", new SanctifyingUnction());
    /**
     * Each artifact set registers one piece per slot type: flower, plume, sands, goblet and
     * circlet. Every field is typed as the shared ArtifactItem supertype.
     */
    public static final ArtifactItem medal_of_the_brave = register("medal_of_the_brave", new MedalOfTheBrave());
    public static final ArtifactItem prospect_of_the_brave = register("prospect_of_the_brave", new ProspectOfTheBrave());
    public static final ArtifactItem fortitude_of_the_brave = register("fortitude_of_the_brave", new FortitudeOfTheBrave());
    public static final ArtifactItem outset_of_the_brave = register("outset_of_the_brave", new OutsetOfTheBrave());
    public static final ArtifactItem crown_of_the_brave = register("crown_of_the_brave", new CrownOfTheBrave());

    public static final ArtifactItem instructor_s_brooch = register("instructor_s_brooch", new InstructorSBrooch());
    public static final ArtifactItem instructor_s_feather_accessory = register("instructor_s_feather_accessory", new InstructorSFeatherAccessory());
    public static final ArtifactItem instructor_s_pocket_watch = register("instructor_s_pocket_watch", new InstructorSPocketWatch());
    public static final ArtifactItem instructor_s_tea_cup = register("instructor_s_tea_cup", new InstructorSTeaCup());
    public static final ArtifactItem instructor_s_cap = register("instructor_s_cap", new InstructorSCap());

    public static final ArtifactItem berserker_s_rose = register("berserker_s_rose", new BerserkerSRose());
    public static final ArtifactItem berserker_s_indigo_feather = register("berserker_s_indigo_feather", new BerserkerSIndigoFeather());
    public static final ArtifactItem berserker_s_timepiece = register("berserker_s_timepiece", new BerserkerSTimepiece());
    public static final ArtifactItem berserker_s_bone_goblet = register("berserker_s_bone_goblet", new BerserkerSBoneGoblet());
    public static final ArtifactItem berserker_s_battle_mask = register("berserker_s_battle_mask", new BerserkerSBattleMask());

    /**
     * This uses the block overload, so the item id equals the crafting bench block's registry key.
     * A stack size of 1 keeps these block items from stacking.
     */
    public static final BlockItem crafting_bench = register(GenshinBlocks.crafting_bench, new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final BlockItem primogems_anvil = register(GenshinBlocks.primogems_anvil, new Item.Properties().stacksTo(1));
    /**
     * A plain Item with no behavior of its own. Its only distinction is the RARE rarity, which
     * sets the tooltip color.
     */
    public static final Item original_resin = register("original_resin", new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * An immutable list of the seven element visions, built after all of them exist so it holds no
     * nulls. Masterless visions are not part of it.
     */
    public static final List<VisionItem> visions = ImmutableList.of(pyro_vision, hydro_vision, electro_vision, cryo_vision, dendro_vision, anemo_vision, geo_vision);

    /**
     * Registers an item under genshincraft:name and returns the same instance typed as T, which
     * lets field declarations keep the concrete subclass type. It is package-private so the holder
     * classes in this package can register through it.
     */
    static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("genshincraft", name), item);
    }

    /**
     * Wraps the block in a new BlockItem with the given properties and registers it under the
     * block's own registry key. Placing the item and naming it therefore both follow the block,
     * and the block must be registered before this runs.
     */
    static BlockItem register(Block block, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, properties));
    }

    /**
     * For prebuilt BlockItem subclasses such as the wolfhook wrapper: the id comes from the item's
     * own block, and the item is returned with its subclass type.
     */
    static <T extends BlockItem> T register(T item) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(item.getBlock()), item);
    }

    /**
     * Entry point for item registration. Because this is a static method of this class, calling it
     * first runs every field registration above.
     */
    public static void init() {
        // The Materials and MiscItems init methods have empty bodies, so these calls only force
        // their classes to load and run their static registrations. The order of these calls sets
        // the order in which items enter the registry, and the tab initializes last, after every
        // item exists.
        SpawnEggs.init();
        Materials.init();
        MiscItems.init();
        GenshinCraftTab.init();
    }
}
