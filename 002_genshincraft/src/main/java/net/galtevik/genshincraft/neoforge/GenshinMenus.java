/*
 * Declares the mod's six menu types by adding them to the shared MENUS register when this class
 * loads. IMenuTypeExtension.create builds types whose menu constructor also receives a buffer of
 * extra data sent when the menu opens. The empty init is called from the mod constructor only to
 * force this class to load, so that these fields run in time.
 */
package net.galtevik.genshincraft.neoforge;

import java.util.function.Supplier;

import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class GenshinMenus {
    /**
     * Each Supplier gives a usable value only after registration; NeoforgeEvents copies these
     * values into the menus' static Type fields during common setup.
     */
    public static final Supplier<MenuType<ElementalInfusionMenu>> ElementalInfusionMenuType = GenshinCraftNeoForge.MENUS.register("elemental_infusion_menu", () -> IMenuTypeExtension.create(ElementalInfusionMenu::new));
    public static final Supplier<MenuType<VisionMenu>> VisionMenuType = GenshinCraftNeoForge.MENUS.register("vision_menu", () -> IMenuTypeExtension.create(VisionMenu::new));
    public static final Supplier<MenuType<ExtraInventoryMenu>> ExtraInventoryType = GenshinCraftNeoForge.MENUS.register("extra_inventory", () -> IMenuTypeExtension.create(ExtraInventoryMenu::new));
    public static final Supplier<MenuType<CraftingBenchMenu>> CraftingBenchType = GenshinCraftNeoForge.MENUS.register("crafting_bench", () -> IMenuTypeExtension.create(CraftingBenchMenu::new));
    public static final Supplier<MenuType<PrimogemsAnvilMenu>> PrimogemsAnvilType = GenshinCraftNeoForge.MENUS.register("primogems_anvil", () -> IMenuTypeExtension.create(PrimogemsAnvilMenu::new));
    public static final Supplier<MenuType<ArtifactInventoryMenu>> ArtifactInventoryType = GenshinCraftNeoForge.MENUS.register("artifact_inventory", () -> IMenuTypeExtension.create(ArtifactInventoryMenu::new));

    public static void init() {
    }
}
