/*
 * Builds ready-made potion item stacks that carry a custom effect list, a fixed color and a
 * translatable name instead of a registered potion. Each public supplier makes a new stack on
 * every call through createPotion or createSplashPotion, which differ only in the base item.
 * Durations are in ticks: at 20 per second, wither lasts 55 seconds (1100 ticks), enlarger 45
 * seconds (900) and splash wither 33 seconds (660).
 */
package net.galtevik.genshincraft.effect;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

public class GenshinPotions {
    /**
     * Amplifier 2 is wither level III. The potion field is empty, so the stack's effects come from
     * the listed instance.
     */
    public static final Supplier<ItemStack> wither_potion = () -> createPotion("wither_potion", new PotionContents(
            Optional.empty(), Optional.of(0x3F242B),
            List.of(new MobEffectInstance(MobEffects.WITHER, 1100, 2))
    ));
    public static final Supplier<ItemStack> enlarger_potion = () -> createPotion("enlarger_potion", new PotionContents(
            Optional.empty(), Optional.of(0xd3eb89),
            List.of(new MobEffectInstance(GenshinEffects.ENLARGER, 15 * 60, 0))
    ));
    public static final Supplier<ItemStack> wither_splash_potion = () -> createSplashPotion("wither_splash_potion", new PotionContents(
            Optional.empty(), Optional.of(0x3F242B),
            List.of(new MobEffectInstance(MobEffects.WITHER, 33 * 20, 2))
    ));

    /**
     * The item name is a translation key from Util.makeDescriptionId: the name wither_potion gives
     * item.potion.genshincraft.wither_potion, so the language file needs that key.
     */
    private static ItemStack createPotion(String name, PotionContents contents) {
        // Holder.direct wraps the vanilla item, and the patch sets POTION_CONTENTS and ITEM_NAME
        // on a stack of 1.
        return new ItemStack(
                Holder.direct(Items.POTION),
                1,
                DataComponentPatch.builder()
                        .set(DataComponents.POTION_CONTENTS, contents)
                        .set(DataComponents.ITEM_NAME, Component.translatable(
                                Util.makeDescriptionId(
                                        "item.potion",
                                        ResourceLocation.fromNamespaceAndPath("genshincraft", name)
                                ))
                        ).build()
        );
    }

    /**
     * Works like createPotion but on the splash potion item, so wither_splash_potion gets the key
     * item.potion.genshincraft.wither_splash_potion.
     */
    private static ItemStack createSplashPotion(String name, PotionContents contents) {
        return new ItemStack(
                Holder.direct(Items.SPLASH_POTION),
                1,
                DataComponentPatch.builder()
                        .set(DataComponents.POTION_CONTENTS, contents)
                        .set(DataComponents.ITEM_NAME, Component.translatable(
                                Util.makeDescriptionId(
                                        "item.potion",
                                        ResourceLocation.fromNamespaceAndPath("genshincraft", name)
                                ))
                        ).build()
        );
    }
}
