// Stand-in for Minecraft's CookingBookCategory: only the members this project calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Recipe book tabs for cooking recipes. CODEC reads and writes them by the lowercase name that
 * getSerializedName returns: "food", "blocks" or "misc".
 */
public enum CookingBookCategory implements StringRepresentable {
    FOOD("food"),
    BLOCKS("blocks"),
    MISC("misc");

    public static final Codec<CookingBookCategory> CODEC = StringRepresentable.fromEnum(CookingBookCategory::values);
    private final String name;

    CookingBookCategory(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
