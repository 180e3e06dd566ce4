/*
 * Screen for a crafting bench menu with three pages, chosen by the menu's page number and drawn
 * only on the client. On page 0 it finds the selected recipe, or the first recipe of its type, and
 * works out how many times the player's inventory can pay for it. It then lays out a count slider,
 * an ingredient list, a result preview and a recipe chooser overlay, and the craft button sends
 * the recipe key and slider value in a CraftingBenchPacket. Pages 1 and 2 show a single action
 * button, and page 2 also shows the level and enhancing cost of the artifact in slot 0. The chosen
 * recipe is stored on the menu, so it survives a rebuild of the layout, while the fields choose,
 * list, craftCount and artifactLink decide where clicks, drags, ticks and tooltips go.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import me.shedaniel.math.Rectangle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.network.packet.shadow.CraftingBenchPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.recipe.shadow.CraftItem;
import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.shadow.GenshinRecipes;
import net.galtevik.genshincraft.render.shadow.ArtifactEnhancingTooltip;
import net.galtevik.genshincraft.render.shadow.Fonts;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5481;
import net.minecraft.class_5683;
import net.minecraft.class_8001;
import net.minecraft.class_8786;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class CraftingBenchScreen extends class_465<CraftingBenchMenu> {
    /**
     * Each texture is drawn stretched over the whole panel, one per page, and the icon texture is
     * used only on page 2.
     */
    private static final class_2960 texture1 = class_2960.method_60655("genshincraft", "textures/screens/crafting_bench.png");
    private static final class_2960 texture2 = class_2960.method_60655("genshincraft", "textures/screens/artifacts_decompose.png");
    private static final class_2960 texture3 = class_2960.method_60655("genshincraft", "textures/screens/artifacts_enhancing.png");
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "textures/gui/artifacts.png");

    /**
     * All three page titles share the same font style and are drawn with a dark outline by
     * renderTitleAndBackground.
     */
    private static final class_2561 title1 = class_2561.method_43471("menu.genshincraft.crafting_bench.1").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
    private static final class_2561 title2 = class_2561.method_43471("menu.genshincraft.crafting_bench.2").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
    private static final class_2561 title3 = class_2561.method_43471("menu.genshincraft.crafting_bench.3").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
    private static final class_2561 shift = class_2561.method_43471("tooltip.artifact.shift").method_27692(class_124.field_1080);
    private static final class_2561 maxLevel = class_2561.method_43471("menu.genshincraft.artifact_level.max").method_27696(Fonts.uniform.method_10977(class_124.field_1060));

    private CraftingListWidget list;
    private CraftingResultWidget result;
    private RecipeChooseWidget choose;
    private SliderWidget craftCount;
    /**
     * The craft button sends the menu's current recipe key with the slider value, then calls
     * method_41843 so the layout is built again.
     */
    private final class_4185 button1 =
            class_4185.method_46430(class_2561.method_43471("menu.genshincraft.crafting_bench.1.button"), button -> {
                Networking.createPacket(new CraftingBenchPacket(((CraftingBenchMenu) field_2797).recipe, craftCount.getValue())).send();
                method_41843();
            }).method_46437(52, 12).method_46431();
    /**
     * The page 1 and page 2 buttons send fixed-value packets with no recipe or count.
     */
    private final class_4185 button2 =
            class_4185.method_46430(class_2561.method_43471("menu.genshincraft.crafting_bench.2.button"),
                    button -> Networking.createPacket(new CraftingBenchPacket(1)).send()).method_46437(52, 12).method_46431();
    private final class_4185 button3 =
            class_4185.method_46430(class_2561.method_43471("menu.genshincraft.crafting_bench.3.button"),
                    button -> Networking.createPacket(new CraftingBenchPacket(2)).send()).method_46437(52, 12).method_46431();
    /**
     * The "<" and ">" buttons above the panel send fixed values 999 and 998; which value means
     * which direction is decided by the packet's receiver.
     */
    private final class_4185 cpp =
            class_4185.method_46430(class_2561.method_43470("<"),
                    button -> Networking.createPacket(new CraftingBenchPacket(999)).send()).method_46437(14, 14).method_46431();
    private final class_4185 cpn =
            class_4185.method_46430(class_2561.method_43470(">"),
                    button -> Networking.createPacket(new CraftingBenchPacket(998)).send()).method_46437(14, 14).method_46431();
    /**
     * Built once in the constructor from the menu's page, so it reads "1/3", "2/3" or "3/3" for
     * pages 0 to 2.
     */
    private final class_5481 label;

    private ArtifactLinkageWidget artifactLink;
    private class_4185 button;

    /**
     * If the screen held in field_1755 is already a CraftingBenchScreen, its menu's recipe is
     * copied to the new menu, so the chosen recipe carries over to the screen that replaces it.
     */
    public CraftingBenchScreen(CraftingBenchMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.label = class_2561.method_43470(String.format("%s/%s", handler.page + 1, 3)).method_30937();
        if (class_310.method_1551().field_1755 instanceof CraftingBenchScreen sc) {
            handler.recipe = sc.field_2797.recipe;
        }
    }

    /**
     * Returns how many full crafts the player's inventory covers: for each input, the matching
     * item count (same item and components) is divided by the required count, and the smallest
     * result wins. Example: an input needing 2 with 7 held gives 3, another needing 1 with 5 held
     * gives 5, so the result is 3. If there are no inputs the result stays Integer.MAX_VALUE.
     */
    private int getMaxCount(CraftingBenchRecipe recipe) {
        List<CraftItem> inputs = recipe.getInputs();
        int per = Integer.MAX_VALUE;
        // Each input is counted against the whole inventory on its own, so two inputs naming the
        // same item both see the same stacks.
        for (CraftItem input : inputs) {
            assert this.field_22787 != null && this.field_22787.field_1724 != null;
            class_1661 inv = this.field_22787.field_1724.method_31548();
            int cnt = 0;
            for (int j = 0; j < inv.method_5439(); j++) {
                class_1799 stack = inv.method_5438(j);
                if (stack.method_7909() == input.item() && input.components().method_57864(stack)) {
                    cnt += stack.method_7947();
                }
            }
            per = Math.min(cnt / input.count(), per);
        }
        return per;
    }

    /**
     * With no recipe chosen yet, the first recipe of the GenshinRecipes.CRAFTING type is taken,
     * and its comp_1932 key is stored on the menu so later calls and rebuilt screens look it up by
     * key; otherwise the stored key is looked up and the result can be null.
     */
    @SuppressWarnings("unchecked")
    private class_8786<CraftingBenchRecipe> getRecipe() {
        if (field_2797.recipe == null) {
            var craft = field_22787.method_1562().method_2877().method_30027(GenshinRecipes.CRAFTING).getFirst();
            field_2797.recipe = craft.comp_1932();
            return craft;
        }
        return (class_8786<CraftingBenchRecipe>) field_22787.method_1562().method_2877().method_8130(field_2797.recipe).orElse(null);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Cleared on each layout build, so the chooser overlay and the artifact linkage panel are
        // closed after every rebuild.
        choose = null;
        artifactLink = null;
        switch (field_2797.page) {
            case 0 -> {
                var direction = getRecipe();
                int maxCount = getMaxCount(direction.comp_1933());
                button1.method_48229(field_2776 + 62, field_2800 + 66);
                method_37063(button1);
                // The old slider is passed in so the new one can start from it. When no craft is
                // affordable, maxCount is 0 and the range becomes 0..0; otherwise it runs from 1
                // to maxCount.
                method_37063(craftCount = new SliderWidget(
                        field_2776 + 118, field_2800 + 63, 50, maxCount == 0 ? 0 : 1, maxCount, craftCount
                ));
                method_37063(result = new CraftingResultWidget(direction.comp_1933().method_8110(null).method_7972(), field_2776 + 76, field_2800 + 16));
                // The old list is passed in as well; the chooser callback nulls list and
                // craftCount before rebuilding, so a new recipe starts with fresh widgets.
                method_37063(list = new CraftingListWidget(direction, field_2776 + 40, field_2800 + 40, 96, list));
                method_37063(new RecipeWidget(field_2776 + 28, field_2800 + 62, (x, y) -> {
                    // Guarded so repeated clicks don't stack a second chooser. While it is open
                    // the result and list widgets are switched off, and choose being non-null
                    // changes how this screen handles input and rendering.
                    if (choose == null) {
                        method_25429(choose = new RecipeChooseWidget(field_2776 + 20, recipe -> {
                            field_2797.recipe = recipe;
                            list = null;
                            craftCount = null;
                            method_41843();
                        }));
                        result.enable = list.enable = false;
                    }
                }));
                // At least 1, so even with a slider value of 0 the list still shows the amounts
                // for a single craft.
                list.craftCount = Math.max(1, craftCount.getValue());
            }
            case 1 -> {
                button2.method_48229(field_2776 + 62, field_2800 + 66);
                method_37063(button2);
            }
            case 2 -> {
                button3.method_48229(field_2776 + 62, field_2800 + 66);
                method_37063(button3);
            }
        }
        // On pages 1 and 2, "◀" removes itself, adds the linkage panel 96 pixels left of the panel
        // and puts "▶" in the same place. "▶" rebuilds the layout, which nulls artifactLink and
        // brings back "◀".
        if (field_2797.page > 0) {
            method_37063(button = class_4185.method_46430(class_2561.method_43470("◀"), button1 -> {
                method_37066(button);
                method_37063(artifactLink = new ArtifactLinkageWidget(field_2776 - 96, field_2800));
                method_37063(button = class_4185.method_46430(class_2561.method_43470("▶"), btn -> {
                    method_41843();
                }).method_46433(field_2776 + 17, field_2800 + 65).method_46437(14, 14).method_46431());
            }).method_46437(14, 14).method_46433(field_2776 + 17, field_2800 + 65).method_46431());
        }

        // Both page buttons sit 24 pixels above the panel; the right one is shifted left by its
        // own 14-pixel width so it lines up with the panel's right edge.
        cpp.method_48229(field_2776, field_2800 - 24);
        cpn.method_48229(field_2776 + field_2792 - 14, field_2800 - 24);
        method_37063(cpp);
        method_37063(cpn);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While the chooser is open, a click outside it rebuilds the screen (which closes the
        // chooser) and plays a sound; the click is not passed on to slots or widgets.
        if (choose != null && !choose.method_25405(mouseX, mouseY)) {
            assert field_22787 != null;
            method_41843();
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1));
            return false;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) {
        // Every bounds check fails while the chooser is open, so nothing under the overlay reacts
        // to the pointer.
        return choose == null && super.method_2378(x, y, width, height, pointX, pointY);
    }

    @Override
    public void method_25394(@NotNull class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The chooser is drawn after everything else so it appears on top; item tooltips are
        // skipped while it is open.
        if (choose != null) {
            choose.method_25394(context, mouseX, mouseY, delta);
        } else {
            method_2380(context, mouseX, mouseY);
        }

        if (field_2797.page == 2) {
            class_1799 stack = field_2797.method_7611(0).method_7677();
            if (stack.method_7909() instanceof ArtifactItem item) {
                // A missing level component counts as 0. Levels below 5 show "level N"; level 5 or
                // above shows the maximum-level text instead.
                int level = stack.method_57825(CustomComponents.ARTIFACT_LEVEL, 0);
                context.method_51439(field_22793,
                        level < 5 ? class_2561.method_43469(
                                "menu.genshincraft.artifact_level", level
                        ).method_27696(Fonts.uniform.method_10977(class_124.field_1060)) : maxLevel,
                        field_2776 + 12, field_2800 + 50, -1, true);
                if (button3.method_49606()) {
                    int cost = ArtifactItem.costFor(level, item.getSet().highQuality());
                    // With shift held, the cost is split into tens and remainder, e.g. 47 gives 4
                    // and 7; without shift, the full cost is shown with a hint to hold shift.
                    if (method_25442()) {
                        int a = cost / 10;
                        context.method_51435(field_22793, List.of(
                                new ArtifactEnhancingTooltip(a, cost - a * 10)
                        ), mouseX, mouseY, class_8001.field_41687);
                    } else {
                        context.method_51435(field_22793, List.of(new ArtifactEnhancingTooltip(cost),
                                new class_5683(shift.method_30937())), mouseX, mouseY, class_8001.field_41687);
                    }
                }
            }
        }
    }

    @Override
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        super.method_2380(context, mouseX, mouseY);
        // Each widget may be null depending on page and state, so only the ones that exist add
        // their tooltips.
        if (list != null) {
            list.renderTooltip();
        }
        if (result != null) {
            result.renderTooltip();
        }
        if (artifactLink != null) {
            artifactLink.renderTooltip(context, mouseX, mouseY);
        }
    }

    /**
     * Page 2 version: texture3 plus the artifact icon, whose full 64x64 image is scaled down into
     * a 24x24 box.
     */
    private void renderTitleAndBackground(class_332 context) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        context.method_25290(texture3, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        context.method_25293(icon, field_2776 + 12, field_2800 + 22, 24, 24,
                0, 0, 64, 64, 64, 64);
        RenderSystem.disableBlend();

        final int color = 0;
        Render r = new Render();
        class_5481 title = title3.method_30937();
        // The title is drawn four times in color 0, shifted half a pixel left, right, up and down,
        // then once in -1 at the centre in a different layer mode, which gives the text an
        // outline.
        r.pushText(field_22793, title, field_2776 + 5.5F, field_2800 + 6, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 4.5F, field_2800 + 6, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 6.5F, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 5.5F, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 6, -1, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33995,
                0, 15728880);
        r.draw();
    }

    /**
     * Used by pages 0 and 1 with the given title and texture; the outlined title is drawn the same
     * way as in the page 2 version.
     */
    private void renderTitleAndBackground(class_332 context, class_2561 t, class_2960 textureY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        context.method_25290(textureY, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        RenderSystem.disableBlend();

        final int color = 0;
        Render r = new Render();
        class_5481 title = t.method_30937();
        r.pushText(field_22793, title, field_2776 + 5.5F, field_2800 + 6, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 4.5F, field_2800 + 6, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 6.5F, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 5.5F, color, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993,
                0, 15728880);
        r.pushText(field_22793, title, field_2776 + 5, field_2800 + 6, -1, false,
                context.method_51448().method_23760().method_23761(), class_327.class_6415.field_33995,
                0, 15728880);
        r.draw();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        switch (field_2797.page) {
            case 0 -> renderTitleAndBackground(context, title1, texture1);
            case 1 -> renderTitleAndBackground(context, title2, texture2);
            case 2 -> renderTitleAndBackground(context);
        }
        // The page label is centred above the panel, 21 pixels up. Example: panel width 176 and
        // text width 18 give x = left + 88 - 9 = left + 79.
        context.method_51430(field_22793, label, field_2776 + field_2792 / 2 - field_22793.method_30880(label) / 2, field_2800 - 21, -1, true);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // A release over a slot in the linkage panel is used up here and never reaches the
        // superclass.
        if (artifactLink != null && artifactLink.hoveredSlot()) {
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags go first to the chooser, then the linkage panel (which always takes the drag),
        // then the list and then the slider, each only while hovered.
        if (choose != null && choose.method_49606()) {
            return choose.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        if (artifactLink != null && artifactLink.method_49606()) {
            artifactLink.method_25403(mouseX, mouseY, button, deltaX, deltaY);
            return true;
        }
        if (list != null && list.method_49606() && list.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
            return true;
        }
        if (craftCount != null &&
                craftCount.method_49606() && craftCount.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    protected void method_37432() {
        // Each tick copies the slider value, at least 1, into the list; list and craftCount are
        // created and cleared together, so a non-null list means a slider exists too.
        if (list != null)
            list.craftCount = Math.max(1, craftCount.getValue());
    }

    /**
     * Overridden with an empty body, so the superclass version of this method is not run.
     */
    @Override
    protected void method_2388(class_332 context, int x, int y) {
    }

    /**
     * Returns the item under the pointer only on page 0: the chooser's item while it is open,
     * otherwise the list's item, falling back to the result preview. Other pages return null.
     */
    public class_1799 getFocus(int mouseX, int mouseY) {
        if (field_2797.page == 0) {
            if (choose != null) {
                return choose.getFocus(mouseX, mouseY);
            } else {
                class_1799 f = list.getFocus(mouseX, mouseY);
                if (f != null)
                    return f;
                return result.getItem();
            }
        }
        return null;
    }

    /**
     * While the chooser is open, a rectangle from the origin to the chooser's left edge
     * (field_2776 + 20), as tall as method_22683().method_4502(), is reported; otherwise the list
     * is empty.
     */
    public List<Rectangle> getExclusionZone() {
        assert field_22787 != null;
        return choose != null ? List.of(new Rectangle(0, 0, field_2776 + 20, field_22787.method_22683().method_4502())) : List.of();
    }
}
