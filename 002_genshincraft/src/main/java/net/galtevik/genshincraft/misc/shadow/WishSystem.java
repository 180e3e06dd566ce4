/*
 * Holds three fixed tiers of item-and-count entries and turns a rarity number into a new item
 * stack drawn from the matching tier. rollItem scales the random value by the tier's size to pick
 * an index, so the count never weights the draw and only sets the stack size. The nested
 * REILinkage walks the same three lists to register one display per entry, so what the recipe
 * viewer shows matches what can be rolled. No list changes after class initialisation.
 */
package net.galtevik.genshincraft.misc.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;

import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.galtevik.genshincraft.linkage.rei.shadow.WishDisplay;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5253;
import net.minecraft.class_5819;

public final class WishSystem {
    /**
     * Default tier: any rarity other than 1 or 2 draws from these 13 entries.
     */
    private static final List<Wish> blue = ImmutableList.of(
            of(class_1802.field_8713, 12),
            of(class_1802.field_33400, 4),
            of(class_1802.field_33401, 5),
            of(class_1802.field_8777, 8),
            of(class_1802.field_8145, 4),
            of(class_1802.field_8324, 7),
            of(class_1802.field_8665, 9),
            of(class_1802.field_8153, 5),
            of(class_1802.field_8745, 4),
            of(class_1802.field_19060, 6),
            of(class_1802.field_28410, 3),
            of(class_1802.field_8397, 7),
            of(GenshinItems.sanctifying_unction,6)
    );
    /**
     * Rarity 1 tier, holding 8 entries.
     */
    private static final List<Wish> purple = ImmutableList.of(
            of(class_1802.field_8620, 15),
            of(class_1802.field_8695, 5),
            of(class_1802.field_8759, 8),
            of(class_1802.field_27022, 10),
            of(class_1802.field_8287, 3),
            of(class_1802.field_22021, 1),
            of(class_1802.field_8367, 1),
            of(GenshinItems.sanctifying_essence,3)
    );
    /**
     * Rarity 2 tier, assigned in the static block because its entries come from iterating
     * GenshinItems.visions as well as from fixed items.
     */
    private static final List<Wish> golden;

    static {
        ImmutableList.Builder<Wish> builder = ImmutableList.builder();
        // The visions go in first, one item per stack, ahead of the fixed entries, so
        // golden.size() grows with the number of visions.
        GenshinItems.visions.forEach(item -> builder.add(of(item, 1)));
        builder.add(
                of(GenshinItems.frostgnaw, 1),
                of(GenshinItems.glacial_waltz, 1),
                of(GenshinItems.violet_arc, 1),
                of(GenshinItems.lightning_rose, 1)
        );
        builder.add(
                of(GenshinItems.astable_anemohypostasis_creation_6308, 1),
                of(GenshinItems.forbidden_creation_isomer75_typeII, 1)
        );
        builder.add(
                of(GenshinItems.fatal_rainscreen, 1),
                of(GenshinItems.raincutter, 1),
                of(GenshinItems.chonghuas_layered_frost, 1),
                of(GenshinItems.cloud_parting_star, 1)
        );
        builder.add(
                of(GenshinItems.guoba_attack, 1),
                of(GenshinItems.pyronado, 1),
                of(GenshinItems.chihayaburu, 1),
                of(GenshinItems.kazuha_slash, 1)
        );
        builder.add(
                of(GenshinItems.floral_brush, 1),
                of(GenshinItems.trump_card_kitty, 1),
                of(GenshinItems.jade_screen, 1),
                of(GenshinItems.starshatter, 1)
        );
        builder.add(
                of(GenshinItems.sanctifying_ring, 1),
                of(GenshinItems.gyoei_narukami_kariyama_rite, 1),
                of(GenshinItems.explosive_puppet, 1),
                of(GenshinItems.fiery_rain, 1)
        );
        builder.add(
                of(class_1802.field_8477, 16),
                of(class_1802.field_8687, 32),
                of(class_1802.field_22020, 2),
                of(GenshinItems.sanctifying_essence, 18),
                of(MiscItems.quantum_core, 1)
        );
        // build() freezes the list, and rollItem and registerDisplays only read it afterwards.
        golden = builder.build();
    }

    /**
     * Rarity 1 selects purple and 2 selects golden, while any other value, including 0 or a
     * negative number, falls back to blue.
     */
    public static class_1799 rollItem(int rarity, class_5819 random) {
        return switch (rarity) {
            // The index is the random value times the list size, truncated to an int; for example,
            // 0.5 on purple's 8 entries gives index 4.
            case 1 -> purple.get((int) (random.method_43058() * purple.size())).get();
            case 2 -> golden.get((int) (random.method_43058() * golden.size())).get();
            default -> blue.get((int) (random.method_43058() * blue.size())).get();
        };
    }

    private static Wish of(class_1792 item, int count) {
        return new Wish(item, count);
    }

    private record Wish(class_1792 item, int count) {
        /**
         * Builds a new stack on each call, so a rolled or displayed stack can be changed without
         * touching the shared entry.
         */
        private class_1799 get() {
            return new class_1799(item, count);
        }
    }

    public static class REILinkage {
        public static void registerDisplays(DisplayRegistry registry) {
            // Each tier gets one WishDisplay per entry, and every display in a tier carries that
            // tier's own colour value built from four floats.
            blue.forEach(item -> registry.add(new WishDisplay(class_5253.class_5254.method_59554(1.0F, 0.2666666F, 0.7176471F, 0.9764705F), item.get())));
            purple.forEach(item -> registry.add(new WishDisplay(class_5253.class_5254.method_59554(1.0F, 0.772549F, 0.247058F, 0.8117647F), item.get())));
            golden.forEach(item -> registry.add(new WishDisplay(class_5253.class_5254.method_59554(1.0F, 1.0F, 0.792156F, 0.0941176F), item.get())));
        }
    }
}
