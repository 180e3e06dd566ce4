/*
 * Client screen for a three-page bench: page 0 crafts a chosen recipe in a chosen amount, while
 * pages 1 and 2 each offer one action button, and page 2 also shows the level of the item in slot
 * 0 and an upgrade-cost tooltip. menu.page picks the widgets in init, the background in renderBg
 * and the extra drawing in render. Widget fields are rebuilt whenever rebuildWidgets calls init
 * again. While a RecipeChooseWidget is open it takes priority: it is drawn on top, takes drags,
 * blocks slot hover and tooltips, and closes on any click outside it. Every action goes to the
 * server as a CraftingBenchPacket.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import me.shedaniel.math.Rectangle;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.CraftingBenchPacket;
import net.galtevik.genshincraft.recipe.CraftItem;
import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.galtevik.genshincraft.render.ArtifactEnhancingTooltip;
import net.galtevik.genshincraft.render.Fonts;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class CraftingBenchScreen extends AbstractContainerScreen<CraftingBenchMenu> {
    /**
     * Page backgrounds, chosen in renderBg: texture1 for page 0, texture2 for page 1 and texture3
     * (with icon) for page 2.
     */
    private static final ResourceLocation texture1 = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/crafting_bench.png");
    private static final ResourceLocation texture2 = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/artifacts_decompose.png");
    private static final ResourceLocation texture3 = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/artifacts_enhancing.png");
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/artifacts.png");
    private static final Component title1 = Component.translatable("menu.genshincraft.crafting_bench.1").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
    private static final Component title2 = Component.translatable("menu.genshincraft.crafting_bench.2").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
    private static final Component title3 = Component.translatable("menu.genshincraft.crafting_bench.3").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
    private static final Component shift = Component.translatable("tooltip.artifact.shift").withStyle(ChatFormatting.GRAY);
    private static final Component maxLevel = Component.translatable("menu.genshincraft.artifact_level.max").withStyle(Fonts.uniform.withColor(ChatFormatting.GREEN));
    private CraftingListWidget list;
    private CraftingResultWidget result;
    private RecipeChooseWidget choose;
    private SliderWidget craftCount;
    /**
     * Sends the selected recipe and slider amount, then rebuilds so getMaxCount and the slider
     * range are recomputed from the player's inventory.
     */
    private final Button button1 = Button.builder(Component.translatable("menu.genshincraft.crafting_bench.1.button"), button -> {
        Networking.createPacket(new CraftingBenchPacket(menu.recipe, craftCount.getValue())).send();
        rebuildWidgets();
    }).size(52, 12).build();
    private final Button button2 = Button.builder(Component.translatable("menu.genshincraft.crafting_bench.2.button"), button -> Networking.createPacket(new CraftingBenchPacket(1)).send()).size(52, 12).build();
    private final Button button3 = Button.builder(Component.translatable("menu.genshincraft.crafting_bench.3.button"), button -> Networking.createPacket(new CraftingBenchPacket(2)).send()).size(52, 12).build();
    /**
     * The two arrow buttons sit above the GUI on either side of the page label and send packets
     * carrying 999 and 998.
     */
    private final Button cpp = Button.builder(Component.literal("<"), button -> Networking.createPacket(new CraftingBenchPacket(999)).send()).size(14, 14).build();
    private final Button cpn = Button.builder(Component.literal(">"), button -> Networking.createPacket(new CraftingBenchPacket(998)).send()).size(14, 14).build();
    /**
     * Computed once in the constructor, so it shows the page the menu had when this screen was
     * built.
     */
    private final FormattedCharSequence label;
    private ArtifactLinkageWidget artifactLink;
    private Button button;

    public CraftingBenchScreen(CraftingBenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Page is zero-based, so page 0 shows "1/3".
        label = Component.literal(String.format("%s/%s", menu.page + 1, 3)).getVisualOrderText();
        // When this screen replaces an open bench screen, the earlier recipe choice is carried
        // over instead of falling back to the first recipe.
        if (Minecraft.getInstance().screen instanceof CraftingBenchScreen screen) {
            menu.recipe = screen.menu.recipe;
        }
    }

    /**
     * Returns how many full batches the player's inventory covers, taking the minimum over all
     * inputs. For example, with inputs of 3×A (10 held) and 2×B (5 held) this gives min(3, 2) = 2.
     * Stacks count only if both the item and the component test match, and matching stacks are
     * summed across the whole inventory. A recipe with no inputs returns Integer.MAX_VALUE.
     */
    private int getMaxCount(CraftingBenchRecipe recipe) {
        List<CraftItem> list = recipe.getInputs();
        int max = Integer.MAX_VALUE;
        for (CraftItem item : list) {
            assert minecraft != null && minecraft.player != null;
            Inventory inventory = minecraft.player.getInventory();
            int count = 0;
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack.getItem() == item.item() && item.components().test(stack)) {
                    count += stack.getCount();
                }
            }
            max = Math.min(count / item.count(), max);
        }
        return max;
    }

    /**
     * Lazily picks the first crafting-bench recipe when none is chosen and stores its id in the
     * menu, so later calls resolve it by key.
     */
    private RecipeHolder<CraftingBenchRecipe> getRecipe() {
        if (menu.recipe == null) {
            RecipeHolder<CraftingBenchRecipe> first = minecraft.getConnection().getRecipeManager().getAllRecipesFor(GenshinRecipes.CRAFTING).getFirst();
            menu.recipe = first.id();
            return first;
        }
        return (RecipeHolder<CraftingBenchRecipe>) minecraft.getConnection().getRecipeManager().byKey(menu.recipe).orElse(null);
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on every rebuildWidgets, so the chooser and the linkage panel are
        // cleared here; that is how both get closed.
        choose = null;
        artifactLink = null;
        switch (menu.page) {
            case 0 -> {
                RecipeHolder<CraftingBenchRecipe> recipe = getRecipe();
                int maxCount = getMaxCount(recipe.value());
                button1.setPosition(leftPos + 62, topPos + 66);
                addRenderableWidget(button1);
                // The slider runs from 1 to maxCount, or from 0 when nothing can be crafted. The
                // previous slider and list are passed in, and the recipe callback nulls them so a
                // new recipe starts fresh.
                addRenderableWidget(craftCount = new SliderWidget(leftPos + 118, topPos + 63, 50, maxCount == 0 ? 0 : 1, maxCount, craftCount));
                addRenderableWidget(result = new CraftingResultWidget(recipe.value().getResultItem(null).copy(), leftPos + 76, topPos + 16));
                addRenderableWidget(list = new CraftingListWidget(recipe, leftPos + 40, topPos + 40, 96, list));
                // Clicking the recipe icon opens the chooser once. It is added with addWidget, not
                // addRenderableWidget, so render draws it by hand after everything else. The
                // result and list widgets are disabled while it is open.
                addRenderableWidget(new RecipeWidget(leftPos + 28, topPos + 62, (mouseX, mouseY) -> {
                    if (choose == null) {
                        addWidget(choose = new RecipeChooseWidget(leftPos + 20, resourceLocation -> {
                            // Picking a recipe clears list and craftCount so the rebuild creates
                            // them anew instead of reusing the old recipe's state.
                            menu.recipe = resourceLocation;
                            list = null;
                            craftCount = null;
                            rebuildWidgets();
                        }));
                        result.enable = list.enable = false;
                    }
                }));
                // At least 1, so the list shows one batch's amounts even when the slider sits at
                // 0.
                list.craftCount = Math.max(1, craftCount.getValue());
            }
            case 1 -> {
                button2.setPosition(leftPos + 62, topPos + 66);
                addRenderableWidget(button2);
            }
            case 2 -> {
                button3.setPosition(leftPos + 62, topPos + 66);
                addRenderableWidget(button3);
            }
        }
        if (menu.page > 0) {
            // The "◀" button replaces itself with the linkage panel, placed 96 px left of the GUI,
            // and a "▶" button. Pressing "▶" rebuilds the widgets, and init then drops the panel.
            addRenderableWidget(button = Button.builder(Component.literal("◀"), button1 -> {
                CraftingBenchScreen.this.removeWidget(button);
                addRenderableWidget(artifactLink = new ArtifactLinkageWidget(leftPos - 96, topPos));
                addRenderableWidget(button = Button.builder(Component.literal("▶"), button2 -> CraftingBenchScreen.this.rebuildWidgets()).pos(leftPos + 17, topPos + 65).size(14, 14).build());
            }).size(14, 14).pos(leftPos + 17, topPos + 65).build());
        }
        cpp.setPosition(leftPos, topPos - 24);
        cpn.setPosition(leftPos + imageWidth - 14, topPos - 24);
        addRenderableWidget(cpp);
        addRenderableWidget(cpn);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A click outside the open chooser only closes it (via rebuild) and plays the click sound.
        // It returns false without passing the click to the widgets underneath.
        if (choose != null && !choose.isMouseOver(mouseX, mouseY)) {
            assert minecraft != null;
            rebuildWidgets();
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            return false;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        // Slots report no hover while the chooser is open, so they don't react beneath it.
        return choose == null && super.isHovering(x, y, width, height, mouseX, mouseY);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The chooser is drawn after super.render so it lies over all widgets, and ordinary
        // tooltips are skipped while it is open.
        if (choose != null) {
            choose.render(graphics, mouseX, mouseY, partialTick);
        } else {
            renderTooltip(graphics, mouseX, mouseY);
        }
        if (menu.page == 2) {
            ItemStack stack = menu.getSlot(0).getItem();
            if (stack.getItem() instanceof ArtifactItem artifact) {
                int level = stack.getOrDefault(CustomComponents.ARTIFACT_LEVEL, 0);
                // Levels below 5 show the numbered text; 5 and above show the fixed max-level
                // text.
                graphics.drawString(font, level < 5 ? Component.translatable("menu.genshincraft.artifact_level", level).withStyle(Fonts.uniform.withColor(ChatFormatting.GREEN)) : maxLevel, leftPos + 12, topPos + 50, 0xFFFFFFFF, true);
                if (button3.isHovered()) {
                    int cost = ArtifactItem.costFor(level, artifact.getSet().highQuality());
                    // With shift held, the cost is split into tens and remainder, e.g. 37 becomes
                    // 3 and 7. Otherwise the full cost is shown with a hint line about shift.
                    if (hasShiftDown()) {
                        int c1 = cost / 10;
                        graphics.renderTooltipInternal(font, List.of(new ArtifactEnhancingTooltip(c1, cost - c1 * 10)), mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
                    } else {
                        graphics.renderTooltipInternal(font, List.of(new ArtifactEnhancingTooltip(cost), new ClientTextTooltip(shift.getVisualOrderText())), mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
                    }
                }
            }
        }
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        // Each extra tooltip is drawn only if its widget exists; list and result are set only on
        // page 0, and artifactLink only while the panel is open.
        if (list != null) list.renderTooltip();
        if (result != null) result.renderTooltip();
        if (artifactLink != null)
            artifactLink.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    /**
     * Page-2 variant: uses the enhancing background plus a 64×64 icon scaled into a 24×24 box. Its
     * title is fixed to title3.
     */
    private void renderTitleAndBackground(GuiGraphics graphics) {
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.blit(texture3, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        // Icon source is 64×64 and drawn at 24×24, at offset (12, 22).
        graphics.blit(icon, leftPos + 12, topPos + 22, 24, 24, 0.0F, 0.0F, 64, 64, 64, 64);
        RenderSystem.disableBlend();
        int textColor = 0;
        Render render = new Render();
        FormattedCharSequence title = title3.getVisualOrderText();
        // outline: the title shifted half a pixel each way, then the text itself on top
        render.pushText(font, title, leftPos + 5.5F, topPos + 6, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 4.5F, topPos + 6, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 5.0F, topPos + 6.5F, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 5.0F, topPos + 5.5F, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        // POLYGON_OFFSET lets the white text sit in front of the dark outline copies drawn at the
        // same depth. draw is called once after all five pushes.
        render.pushText(font, title, leftPos + 5, topPos + 6, 0xFFFFFFFF, false, graphics.pose().last().pose(), Font.DisplayMode.POLYGON_OFFSET, 0, 0xF000F0);
        render.draw();
    }

    /**
     * Shared background-and-outlined-title drawing for pages 0 and 1.
     */
    private void renderTitleAndBackground(GuiGraphics graphics, Component displayName, ResourceLocation background) {
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.blit(background, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        RenderSystem.disableBlend();
        int textColor = 0;
        Render render = new Render();
        FormattedCharSequence title = displayName.getVisualOrderText();
        // outline: the title shifted half a pixel each way, then the text itself on top
        render.pushText(font, title, leftPos + 5.5F, topPos + 6, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 4.5F, topPos + 6, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 5.0F, topPos + 6.5F, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 5.0F, topPos + 5.5F, textColor, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        render.pushText(font, title, leftPos + 5, topPos + 6, 0xFFFFFFFF, false, graphics.pose().last().pose(), Font.DisplayMode.POLYGON_OFFSET, 0, 0xF000F0);
        render.draw();
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        switch (menu.page) {
            case 0 -> renderTitleAndBackground(guiGraphics, title1, texture1);
            case 1 -> renderTitleAndBackground(guiGraphics, title2, texture2);
            case 2 -> renderTitleAndBackground(guiGraphics);
        }
        // Centres the "n/3" label horizontally, 21 px above the GUI, between the arrow buttons
        // placed at topPos - 24.
        guiGraphics.drawString(font, label, leftPos + imageWidth / 2 - font.width(label) / 2, topPos - 21, -1, true);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Consumes the release while the linkage panel reports a hovered slot, so the container
        // doesn't handle it.
        if (artifactLink != null && artifactLink.hoveredSlot()) return true;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags go first to the chooser, then the linkage panel, list and slider. The first two
        // return without falling through; the list and slider fall through to the default handling
        // when they don't consume the drag.
        if (choose != null && choose.isHovered()) {
            return choose.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        }
        if (artifactLink != null && artifactLink.isHovered()) {
            // Any drag over the panel is consumed, whatever the panel returns.
            artifactLink.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            return true;
        }
        if (list != null && list.isHovered()) {
            if (list.mouseDragged(mouseX, mouseY, button, dragX, dragY)) return true;
        }
        if (craftCount != null && craftCount.isHovered()) {
            if (craftCount.mouseDragged(mouseX, mouseY, button, dragX, dragY))
                return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Keeps the list's amount in step with the slider every tick. list and craftCount are both set
     * together on page 0, so the slider is present whenever list is.
     */
    protected void containerTick() {
        if (list != null) {
            list.craftCount = Math.max(1, craftCount.getValue());
        }
    }

    /**
     * Left empty so the default title and inventory labels aren't drawn; titles come from renderBg
     * instead.
     */
    protected void renderLabels(GuiGraphics guiGraphics, int k, int l) {
    }

    /**
     * Reports the item under the mouse on page 0: the chooser's item if it is open, else the
     * list's item. Failing both, it returns the result item wherever the mouse is. Other pages
     * return null.
     */
    public ItemStack getFocus(int mouseX, int mouseY) {
        if (menu.page == 0) {
            if (choose != null) return choose.getFocus(mouseX, mouseY);
            ItemStack stack = list.getFocus(mouseX, mouseY);
            if (stack != null) return stack;
            return result.getItem();
        }
        return null;
    }

    /**
     * While the chooser is open, excludes the strip from the screen's left edge to the chooser's x
     * (leftPos + 20) over the full scaled height. Otherwise it returns no zones.
     */
    public List<Rectangle> getExclusionZone() {
        assert minecraft != null;
        return choose != null ? List.of(new Rectangle(0, 0, leftPos + 20, minecraft.getWindow().getGuiScaledHeight())) : List.of();
    }
}
