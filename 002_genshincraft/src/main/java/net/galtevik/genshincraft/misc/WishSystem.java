/*
 * Reward tables for three rarity tiers: blue, purple and golden. Each Wish entry makes a fresh
 * ItemStack every time it is read, so callers can change the result freely. The golden table is
 * built in the static block: the vision items come first, followed by 23 fixed entries. createShop
 * and get(index) expose it in that same order, so a shop position matches get's index. REILinkage
 * registers one display per entry, colored by tier.
 */
package net.galtevik.genshincraft.misc;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;

import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.linkage.rei.WishDisplay;
import net.minecraft.util.FastColor;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class WishSystem {
    private static final List<Wish> blue = ImmutableList.of(
            of(Items.COAL, 12),
            of(Items.RAW_IRON, 4),
            of(Items.RAW_COPPER, 5),
            of(Items.SLIME_BALL, 8),
            of(Items.FLINT, 4),
            of(Items.BONE_MEAL, 7),
            of(Items.CHARCOAL, 9),
            of(Items.FEATHER, 5),
            of(Items.LEATHER, 4),
            of(Items.CLAY, 6),
            of(Items.GLOW_INK_SAC, 3),
            of(Items.GOLD_NUGGET, 7),
            of(GenshinItems.sanctifying_unction, 6)
    );
    private static final List<Wish> purple = ImmutableList.of(
            of(Items.IRON_INGOT, 15),
            of(Items.GOLD_INGOT, 5),
            of(Items.LAPIS_LAZULI, 8),
            of(Items.COPPER_INGOT, 10),
            of(Items.EXPERIENCE_BOTTLE, 3),
            of(Items.NETHERITE_SCRAP, 1),
            of(Items.ENCHANTED_GOLDEN_APPLE, 1),
            of(GenshinItems.sanctifying_essence, 3)
    );
    private static final List<Wish> golden;

    /**
     * Rarity 1 draws from purple and 2 from golden; any other value draws from blue. The index is
     * nextDouble × size truncated, which is always below size and gives each entry an equal
     * chance. For example, 0.5 × 13 blue entries gives index 6, which is charcoal.
     */
    public static ItemStack rollItem(int rarity, RandomSource random) {
        return switch (rarity) {
            case 1 -> purple.get((int) (random.nextDouble() * purple.size())).get();
            case 2 -> golden.get((int) (random.nextDouble() * golden.size())).get();
            default -> blue.get((int) (random.nextDouble() * blue.size())).get();
        };
    }

    public static List<ItemStack> createShop() {
        // Stream.toList returns an unmodifiable list of new stacks in golden order.
        return golden.stream().map(Wish::get).toList();
    }

    public static ItemStack get(int index) {
        // The index must lie within the golden list; otherwise the list's get throws.
        return golden.get(index).get();
    }

    private static Wish of(Item item, int count) {
        return new Wish(item, count);
    }

    private record Wish(Item item, int count) {
        private ItemStack get() {
            return new ItemStack(item, count);
        }
    }

    static {
        // The static block runs after the blue and purple initializers above it, so all three
        // tables exist before any method can be called.
        ImmutableList.Builder<Wish> builder = ImmutableList.builder();
        GenshinItems.visions.forEach(item -> builder.add(of(item, 1)));
        builder.add(of(GenshinItems.frostgnaw, 1));
        builder.add(of(GenshinItems.glacial_waltz, 1));
        builder.add(of(GenshinItems.violet_arc, 1));
        builder.add(of(GenshinItems.lightning_rose, 1));

        builder.add(of(GenshinItems.astable_anemohypostasis_creation_6308, 1));
        builder.add(of(GenshinItems.forbidden_creation_isomer75_typeII, 1));

        builder.add(of(GenshinItems.fatal_rainscreen, 1));
        builder.add(of(GenshinItems.raincutter, 1));
        builder.add(of(GenshinItems.chonghuas_layered_frost, 1));
        builder.add(of(GenshinItems.cloud_parting_star, 1));

        builder.add(of(GenshinItems.guoba_attack, 1));
        builder.add(of(GenshinItems.pyronado, 1));
        builder.add(of(GenshinItems.chihayaburu, 1));
        builder.add(of(GenshinItems.kazuha_slash, 1));

        builder.add(of(GenshinItems.floral_brush, 1));
        builder.add(of(GenshinItems.trump_card_kitty, 1));
        builder.add(of(GenshinItems.jade_screen, 1));
        builder.add(of(GenshinItems.starshatter, 1));

        builder.add(of(GenshinItems.sanctifying_ring, 1));
        builder.add(of(GenshinItems.gyoei_narukami_kariyama_rite, 1));
        builder.add(of(GenshinItems.explosive_puppet, 1));
        builder.add(of(GenshinItems.fiery_rain, 1));

        builder.add(of(Items.DIAMOND, 16));
        builder.add(of(Items.EMERALD, 32));
        builder.add(of(Items.NETHERITE_INGOT, 2));
        builder.add(of(GenshinItems.sanctifying_essence, 18));
        builder.add(of(MiscItems.quantum_core, 1));
        golden = builder.build();
    }

    public static class REILinkage {
        public static void registerDisplays(DisplayRegistry helper) {
            // colorFromFloat takes alpha first, then red, green and blue. Each tier passes its own
            // fixed color.
            blue.forEach(wish -> helper.add(new WishDisplay(FastColor.ARGB32.colorFromFloat(1, 0.2666666F, 0.7176471F, 0.9764705F), wish.get())));
            purple.forEach(wish -> helper.add(new WishDisplay(FastColor.ARGB32.colorFromFloat(1, 0.772549F, 0.247058F, 0.8117647F), wish.get())));
            golden.forEach(wish -> helper.add(new WishDisplay(FastColor.ARGB32.colorFromFloat(1, 1F, 0.792156F, 0.0941176F), wish.get())));
        }
    }
}
