// Stand-in for REI's DisplayCategory: only the members this project overrides.
package me.shedaniel.rei.api.client.registry.display;

import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.network.chat.Component;

/**
 * Describes one kind of display: its icon, title and identifier, and the size in pixels of each
 * display's area, 150 wide and 66 high unless overridden; the width may vary with the display.
 */
public interface DisplayCategory<T extends Display> extends DisplayCategoryView<T> {
    Renderer getIcon();

    Component getTitle();

    CategoryIdentifier<? extends T> getCategoryIdentifier();

    default int getDisplayHeight() {
        return 66;
    }

    default int getDisplayWidth(T display) {
        return 150;
    }
}
