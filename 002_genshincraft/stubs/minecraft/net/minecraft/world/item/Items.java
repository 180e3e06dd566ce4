// Stand-in for Minecraft's Items: only the members this project calls, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.alchemy.PotionContents;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/**
 * Each constant is built and registered once, when the class loads, in field order. Each one is
 * the object held in the item registry under the default namespace, so identity checks such as
 * ItemStack.is compare against these fields.
 */
public class Items {
    /**
     * Every empty stack reports this item from getItem, and isEmpty treats it as empty. It is
     * registered first.
     */
    public static final Item AIR = registerItem("air", new AirItem(Blocks.AIR, new Item.Properties()));
    /**
     * A block item tied to the dirt block.
     */
    public static final Item DIRT = registerItem("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
    public static final Item COAL = registerItem("coal", new Item(new Item.Properties()));
    public static final Item CHARCOAL = registerItem("charcoal", new Item(new Item.Properties()));
    public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = registerItem("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item RAW_IRON = registerItem("raw_iron", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = registerItem("iron_ingot", new Item(new Item.Properties()));
    public static final Item RAW_COPPER = registerItem("raw_copper", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = registerItem("copper_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = registerItem("netherite_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_SCRAP = registerItem("netherite_scrap", new Item(new Item.Properties()));
    public static final Item REDSTONE = registerItem("redstone", new Item(new Item.Properties()));
    public static final Item CLAY = registerItem("clay", new Item(new Item.Properties()));
    /**
     * Must stay an ArrowItem: when ammunition is not an ArrowItem, ProjectileWeaponItem casts this
     * constant to ArrowItem to build the projectile.
     */
    public static final Item ARROW = registerItem("arrow", new ArrowItem(new Item.Properties()));
    public static final Item FEATHER = registerItem("feather", new Item(new Item.Properties()));
    public static final Item FLINT = registerItem("flint", new Item(new Item.Properties()));
    public static final Item LEATHER = registerItem("leather", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = registerItem("slime_ball", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = registerItem("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item ENCHANTED_GOLDEN_APPLE = registerItem("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item GOLD_NUGGET = registerItem("gold_nugget", new Item(new Item.Properties()));
    /**
     * Holds one per stack and starts with empty potion contents, so the component is always
     * present unless a stack removes it.
     */
    public static final Item POTION = registerItem("potion", new PotionItem(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
    public static final Item GLASS_BOTTLE = registerItem("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLOW_INK_SAC = registerItem("glow_ink_sac", new Item(new Item.Properties()));
    public static final Item EXPERIENCE_BOTTLE = registerItem("experience_bottle", new Item(new Item.Properties()));
    /**
     * Holds one per stack.
     */
    public static final Item ENCHANTED_BOOK = registerItem("enchanted_book", new EnchantedBookItem(new Item.Properties().stacksTo(1)));
    /**
     * Stacks to 16.
     */
    public static final Item ENDER_PEARL = registerItem("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item FIRE_CHARGE = registerItem("fire_charge", new Item(new Item.Properties()));
    public static final Item SPLASH_POTION = registerItem("splash_potion", new SplashPotionItem(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
    /**
     * Durability 250 is the maximum damage that getDamageValue clamps to and that hurtAndBreak
     * breaks at.
     */
    public static final Item TRIDENT = registerItem("trident", new Item(new Item.Properties().durability(250)));
    /**
     * Both tools build their attribute modifiers from the iron tier and the given numbers;
     * ItemStack.forEachModifier reports them per slot.
     */
    public static final Item IRON_PICKAXE = registerItem("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties().attributes(PickaxeItem.createAttributes(Tiers.IRON, 1.0F, -2.8F))));
    public static final Item IRON_SWORD = registerItem("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));

    /**
     * The id is name under the default namespace. The registered item is returned, so each
     * constant is the same object the registry holds.
     */
    private static Item registerItem(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
