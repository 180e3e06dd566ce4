/*
 * Feeds the shared item list inherited from Items to a registration callback, naming each item
 * under the genshincraft namespace. It then queues the mod's creative tab into the tab register.
 */
package net.galtevik.genshincraft.forge;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.galtevik.genshincraft.item.Items;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RegistryItems extends Items {

    public static void register(BiConsumer<ResourceLocation, Supplier<Item>> consumer) {
        // Each supplier is pair::getSecond, so the registry receives the same item object held in
        // the pair.
        registers.forEach(pair -> consumer.accept(ResourceLocation.fromNamespaceAndPath("genshincraft", pair.getFirst()), pair::getSecond));
        // creativeTab() is read inside displayItems, so tab contents are built when the tab is
        // displayed, not here.
        GenshinCraftForge.TABS.register("genshincraft_tab", () -> new CreativeModeTab.Builder(CreativeModeTab.Row.TOP, 1)
                .title(Component.translatable("itemGroup.GenshinCraft"))
                .icon(() -> new ItemStack(Items.primogems))
                .displayItems((parameters, output) -> creativeTab().forEach(output::accept)).build());
    }
}
