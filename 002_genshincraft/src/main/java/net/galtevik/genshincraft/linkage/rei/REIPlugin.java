/*
 * Registers Genshincraft content with REI on the client. The four category identifiers declared
 * here are also returned by the displays and categories, which links them together. REI calls each
 * register method to add categories and their workstations, a focused-stack hook for the crafting
 * bench screen, and exclusion zones. It also adds displays, some built from recipes by fillers and
 * some added directly, including loyalty anvil recipes for the quantum axe.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;

import dev.architectury.event.CompoundEventResult;

import java.util.List;
import java.util.OptionalInt;
import java.util.stream.IntStream;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.util.ClientEntryStacks;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.plugin.common.displays.anvil.AnvilRecipe;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.block.TrounceBlossom;
import net.galtevik.genshincraft.gui.ArtifactLinkageWidget;
import net.galtevik.genshincraft.gui.CraftingBenchScreen;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.misc.WishSystem;
import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.FoodWitherRecipe;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.galtevik.genshincraft.recipe.TransmuteRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;

import org.lwjgl.glfw.GLFW;

public class REIPlugin implements REIClientPlugin {
    /**
     * The display classes return these constants from getCategoryIdentifier, and that is how REI
     * routes each display to its category.
     */
    public static final CategoryIdentifier<CraftingDisplay> CRAFTING = CategoryIdentifier.of("genshincraft", "crafting");
    public static final CategoryIdentifier<WishDisplay> WISH = CategoryIdentifier.of("genshincraft", "wish");
    public static final CategoryIdentifier<TransmuteDisplay> TRANSMUTE = CategoryIdentifier.of("genshincraft", "transmute");
    public static final CategoryIdentifier<TrounceBlossomDisplay> TROUNCE_BLOSSOM = CategoryIdentifier.of("genshincraft", "trounce_blossom");

    @Override
    public void registerCategories(CategoryRegistry registry) {
        CraftingCategory craftingCategory = new CraftingCategory();
        WishCategory wishCategory = new WishCategory();
        TransmuteCategory transmuteCategory = new TransmuteCategory();
        TrounceBlossomCategory trounceBlossomCategory = new TrounceBlossomCategory();
        registry.add(craftingCategory, wishCategory, transmuteCategory, trounceBlossomCategory);
        registry.addWorkstations(CRAFTING, EntryStacks.of(GenshinBlocks.crafting_bench));
        registry.addWorkstations(WISH, EntryStacks.of(GenshinItems.intertwined_fate));
        registry.addWorkstations(TRANSMUTE, EntryStacks.of(GenshinItems.primogems_anvil));
        // The trounce blossom category uses its own icon renderer as its workstation, wrapped as a
        // client entry stack.
        registry.addWorkstations(TROUNCE_BLOSSOM, ClientEntryStacks.of(trounceBlossomCategory.getIcon()));
    }

    @Override
    public void registerScreens(ScreenRegistry registry) {
        // Tells REI which stack is under the mouse on the crafting bench screen, so REI's keyboard
        // actions work on the bench's custom slots.
        registry.registerFocusedStack((screen, mouse) -> {
            long window = Minecraft.getInstance().getWindow().getWindow();
            // While GLFW mouse button 0 or 1 is held, the hook passes, so no stack is reported
            // during a click or drag.
            if (GLFW.glfwGetMouseButton(window, 0) != GLFW.GLFW_RELEASE || GLFW.glfwGetMouseButton(window, 1) != GLFW.GLFW_RELEASE)
                return CompoundEventResult.pass();
            // Only a CraftingBenchScreen whose getFocus returns an ItemStack interrupts with that
            // stack; every other case passes to other handlers.
            if (screen instanceof CraftingBenchScreen craftingBenchScreen && craftingBenchScreen.getFocus(mouse.x, mouse.y) instanceof ItemStack stack) {
                return CompoundEventResult.interruptTrue(EntryStacks.of(stack));
            }
            return CompoundEventResult.pass();
        });
    }

    @Override
    @SuppressWarnings({"unchecked", "UnstableApiUsage"})
    public void registerExclusionZones(ExclusionZones zones) {
        zones.register(CraftingBenchScreen.class, screen -> ((CraftingBenchScreen) screen).getExclusionZone());
        // On every container screen, each ArtifactLinkageWidget among the children becomes a
        // rectangle REI keeps its overlay out of. The cast is unchecked because the screen type is
        // raw here.
        zones.register(AbstractContainerScreen.class, screen -> {
            ImmutableList.Builder<Rectangle> builder = ImmutableList.builder();
            for (GuiEventListener listener : (List<? extends GuiEventListener>) screen.children()) {
                if (listener instanceof ArtifactLinkageWidget widget) {
                    builder.add(new Rectangle(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight()));
                }
            }
            return builder.build();
        });
    }

    @Override
    @SuppressWarnings("UnstableApiUsage")
    public void registerDisplays(DisplayRegistry registry) {
        // Each filler turns every recipe of the given class and recipe type into a display through
        // the given function.
        registry.registerRecipeFiller(CraftingBenchRecipe.class, GenshinRecipes.CRAFTING, CraftingDisplay::new);
        registry.registerRecipeFiller(TransmuteRecipe.class, GenshinRecipes.TRANSMUTE, TransmuteDisplay::new);
        // FoodWitherRecipe lives under the vanilla crafting type, so it is matched by class and
        // handled by a custom filler.
        registry.registerRecipeFiller(FoodWitherRecipe.class, RecipeType.CRAFTING, new FoodWitherRecipeFiller());
        // Trounce blossom displays are added directly, one per boss, and do not come from recipes.
        TrounceBlossom.forEach(boss -> registry.add(new TrounceBlossomDisplay(boss)));
        WishSystem.REILinkage.registerDisplays(registry);
        RegistryAccess access = BasicDisplay.registryAccess();
        // Adds anvil displays for the loyalty enchantment on the quantum axe, using the
        // enchantment holder from REI's registry access.
        createEnchantmentRecipes(registry, access.registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.LOYALTY), MiscItems.quantum_axe);
    }

    /**
     * Adds one anvil display per enchantment level from min to max: a plain item plus a level-n
     * book gives the item enchanted at level n.
     */
    private void createEnchantmentRecipes(DisplayRegistry registry, Holder<Enchantment> enchantment, ItemLike item) {
        // Books and outputs come from the same level range, so index i in both lists refers to the
        // same level.
        List<ItemStack> books = IntStream.rangeClosed(enchantment.value().getMinLevel(), enchantment.value().getMaxLevel())
                .mapToObj(level -> EnchantedBookItem.createForEnchantment(new EnchantmentInstance(enchantment, level)))
                .toList();
        List<ItemStack> outputs = IntStream.rangeClosed(enchantment.value().getMinLevel(), enchantment.value().getMaxLevel())
                .mapToObj(level -> {
                    ItemStack stack = new ItemStack(item);
                    stack.enchant(enchantment, level);
                    return stack;
                })
                .toList();
        for (int i = 0, s = books.size(); i < s; i++) {
            // The cost is max(1, anvilCost * level / 2) with integer division, where level is read
            // back from the output stack. With an anvil cost of 4 at level 3 it is 6, and with a
            // cost of 1 at level 1 it is 0, which is raised to 1.
            registry.add(new AnvilRecipe(null, List.of(new ItemStack(item)), List.of(books.get(i)), List.of(outputs.get(i)),
                    OptionalInt.of(Math.max(1, enchantment.value().getAnvilCost() * outputs.get(i).getEnchantments().getLevel(enchantment) / 2))));
        }
    }
}
