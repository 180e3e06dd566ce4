// Stand-in for Minecraft's CreativeModeTab: only the members this project and the creative inventory call.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/**
 * Describes one creative-inventory tab: its row and column, its type, its title, an icon made on
 * first request and a list of items filled by calling its display-items generator. Tabs are made
 * through the Builder, which supplies defaults and copies the alignment and title flags onto the
 * built tab. getDisplayItems gives nothing useful until buildContents has run, and each later
 * build replaces the list.
 */
public class CreativeModeTab {
    private final CreativeModeTab.Row row;
    private final int column;
    private final CreativeModeTab.Type type;
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
    private ItemStack iconItemStack;
    /**
     * Empty until buildContents runs; each build swaps in a new list instead of adding to this
     * one.
     */
    private List<ItemStack> displayItems = List.of();
    /**
     * Package-private and not final so that Builder.build can set it, and showTitle, after
     * construction.
     */
    boolean alignedRight;
    boolean showTitle = true;

    CreativeModeTab(CreativeModeTab.Row row, int column, CreativeModeTab.Type type, Component displayName, Supplier<ItemStack> iconGenerator, CreativeModeTab.DisplayItemsGenerator displayItemsGenerator) {
        this.row = row;
        this.column = column;
        this.type = type;
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public Component getDisplayName() {
        return this.displayName;
    }

    // The icon is made when first drawn: the tab may be built before the items it shows are set.
    public ItemStack getIconItem() {
        // Only null triggers the supplier, so the first result is cached even when it is the empty
        // stack of the builder's default icon.
        if (this.iconItemStack == null) {
            this.iconItemStack = this.iconGenerator.get();
        }
        return this.iconItemStack;
    }

    public boolean showTitle() {
        return this.showTitle;
    }

    public CreativeModeTab.Row row() {
        return this.row;
    }

    public int column() {
        return this.column;
    }

    public boolean isAlignedRight() {
        return this.alignedRight;
    }

    public CreativeModeTab.Type getType() {
        return this.type;
    }

    // The tab's items, as its generator gives them.
    public void buildContents(CreativeModeTab.ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // Each stack the generator hands to the output is appended in the order given; duplicates
        // are kept and the visibility argument is ignored.
        this.displayItemsGenerator.accept(parameters, (stack, tabVisibility) -> items.add(stack));
        // A fresh list each call, so a rebuild drops everything from the previous one.
        this.displayItems = items;
    }

    public Collection<ItemStack> getDisplayItems() {
        // The list from the last build, or an empty list if none has run yet.
        return this.displayItems;
    }

    public static CreativeModeTab.Builder builder(CreativeModeTab.Row row, int column) {
        return new CreativeModeTab.Builder(row, column);
    }

    public static class Builder {
        private final CreativeModeTab.Row row;
        private final int column;
        /**
         * No default: a tab built without title() has a null display name.
         */
        private Component displayName;
        /**
         * Defaults used when the caller sets nothing: an empty icon, a generator that adds no
         * items and the CATEGORY type.
         */
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };
        private CreativeModeTab.Type type = CreativeModeTab.Type.CATEGORY;
        private boolean alignedRight;
        private boolean showTitle = true;

        public Builder(CreativeModeTab.Row row, int column) {
            this.row = row;
            this.column = column;
        }

        public CreativeModeTab.Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        public CreativeModeTab.Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public CreativeModeTab.Builder displayItems(CreativeModeTab.DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab.Builder alignedRight() {
            this.alignedRight = true;
            return this;
        }

        public CreativeModeTab.Builder hideTitle() {
            this.showTitle = false;
            return this;
        }

        /**
         * Protected, so only Builder subclasses and code in this package can pick a type; that is
         * how the player inventory tab is made an INVENTORY tab.
         */
        protected CreativeModeTab.Builder type(CreativeModeTab.Type type) {
            this.type = type;
            return this;
        }

        public CreativeModeTab build() {
            CreativeModeTab tab = new CreativeModeTab(this.row, this.column, this.type, this.displayName, this.iconGenerator, this.displayItemsGenerator);
            // These two flags are not constructor arguments, so they are copied onto the tab here.
            tab.alignedRight = this.alignedRight;
            tab.showTitle = this.showTitle;
            return tab;
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    public static record ItemDisplayParameters() {
    }

    public interface Output {
        void accept(ItemStack stack, CreativeModeTab.TabVisibility tabVisibility);

        /**
         * The shorthand overloads list the stack in both its own tab and search, the only
         * visibility this enum offers.
         */
        default void accept(ItemStack stack) {
            this.accept(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item) {
            // The item is wrapped in a new stack of its own before being added.
            this.accept(new ItemStack(item), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public static enum Row {
        TOP,
        BOTTOM;
    }

    public static enum Type {
        CATEGORY,
        INVENTORY;
    }

    public static enum TabVisibility {
        PARENT_AND_SEARCH_TABS;
    }
}
