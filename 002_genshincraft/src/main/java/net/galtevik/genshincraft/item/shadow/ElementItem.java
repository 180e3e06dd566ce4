/*
 * Base for element items. A subclass supplies a name color and getElementType as an Element.Type
 * ordinal. Using the item when the player is a class_3222 opens an infusion screen built around
 * the stack that the default use returns. The static helpers map each of seven Element.Type
 * constants to a Render texture, a colored element_infusion tooltip, and a color int. The int
 * overload of getElementColor indexes Element.Type.values(), so it takes the ordinals that
 * getElementType returns.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionGuiProvider;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public abstract class ElementItem extends class_1792 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    protected ElementItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(@NotNull class_1937 world, @NotNull class_1657 player, @NotNull class_1268 hand) {
        // The default use runs first. Its result's method_5466 stack is the one handed to
        // ElementalInfusionGuiProvider, and that same result is returned in every case.
        class_1271<class_1799> result = super.method_7836(world, player, hand);
        // The screen opens only for a class_3222. Any other player object gets the default result
        // alone.
        if (player instanceof class_3222) {
            class_1799 stack = result.method_5466();
            player.method_17355(new ElementalInfusionGuiProvider(stack));
        }
        return result;
    }

    public abstract int getElementType();

    public static class_2960 getTexture(Element.Type type) {
        return switch (type) {
            case Pyro -> Render.pyro_element;
            case Hydro -> Render.hydro_element;
            case Electro -> Render.electro_element;
            case Cryo -> Render.cryo_element;
            case Anemo -> Render.anemo_element;
            case Geo -> Render.geo_element;
            case Dendro -> Render.dendro_element;
            // Any Element.Type constant outside these seven cases throws IllegalArgumentException
            // carrying its name.
            default -> throw new IllegalArgumentException(type.toString());
        };
    }

    public static class_2561 getTooltip(Element.Type type) {
        return switch (type) {
            // All seven cases build the same tooltip.element_infusion text. The argument is the
            // element's item.genshincraft key, and the style from method_36139 uses
            // getElementColor(type).
            case Pyro -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.pyro")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Hydro -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.hydro")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Electro -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.electro")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Cryo -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.cryo")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Anemo -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.anemo")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Geo -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.geo")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            case Dendro -> class_2561.method_43469("tooltip.element_infusion", new Object[]{class_2561.method_43471("item.genshincraft.dendro")}).method_27696(class_2583.field_24360.method_36139(getElementColor(type)));
            default -> throw new IllegalArgumentException(type.toString());
        };
    }

    public static int getElementColor(Element.Type type) {
        return switch (type) {
            // These ints are separate from the subclasses' name colors. For example, Electro is
            // 1721460420 here, while ElectroItem returns 10184388.
            case Pyro -> 1727965036;
            case Hydro -> 1712758732;
            case Electro -> 1721460420;
            case Cryo -> 1719330784;
            case Anemo -> 1718876620;
            case Geo -> 1727189592;
            case Dendro -> 1721027602;
            default -> throw new IllegalArgumentException(type.toString());
        };
    }

    public static int getElementColor(int type) {
        // No range check is made. An int outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException. Dendro's ordinal maps back to Dendro and so to
        // 1721027602.
        return getElementColor(Element.Type.values()[type]);
    }
}
