// Stand-in for Minecraft's Items: only the members this project calls.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item COAL = new Item(new Item.Properties());
    public static final Item CHARCOAL = new Item(new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item EMERALD = new Item(new Item.Properties());
    public static final Item LAPIS_LAZULI = new Item(new Item.Properties());
    public static final Item RAW_IRON = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item RAW_COPPER = new Item(new Item.Properties());
    public static final Item COPPER_INGOT = new Item(new Item.Properties());
    public static final Item GOLD_INGOT = new Item(new Item.Properties());
    public static final Item NETHERITE_INGOT = new Item(new Item.Properties());
    public static final Item NETHERITE_SCRAP = new Item(new Item.Properties());
    public static final Item REDSTONE = new Item(new Item.Properties());
    public static final Item CLAY = new Item(new Item.Properties());
    public static final Item ARROW = new ArrowItem(new Item.Properties());
    public static final Item FEATHER = new Item(new Item.Properties());
    public static final Item FLINT = new Item(new Item.Properties());
    public static final Item LEATHER = new Item(new Item.Properties());
    public static final Item SLIME_BALL = new Item(new Item.Properties());
    public static final Item BONE_MEAL = new Item(new Item.Properties());
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item(new Item.Properties());
    public static final Item GOLD_NUGGET = new Item(new Item.Properties());
    public static final Item POTION = new Item(new Item.Properties().stacksTo(1));
    public static final Item GLASS_BOTTLE = new Item(new Item.Properties());
    public static final Item GLOW_INK_SAC = new Item(new Item.Properties());
    public static final Item EXPERIENCE_BOTTLE = new Item(new Item.Properties());
    public static final Item ENCHANTED_BOOK = new EnchantedBookItem(new Item.Properties().stacksTo(1));
    public static final Item ENDER_PEARL = new Item(new Item.Properties().stacksTo(16));
    public static final Item FIRE_CHARGE = new Item(new Item.Properties());
    public static final Item SPLASH_POTION = new Item(new Item.Properties().stacksTo(1));
    public static final Item TRIDENT = new Item(new Item.Properties().durability(250));
}
