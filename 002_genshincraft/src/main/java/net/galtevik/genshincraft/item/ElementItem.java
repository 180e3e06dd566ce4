/*
 * Gives a group of items a shared right-click action and static lookups keyed by element type.
 * Using such an item on the server opens the elemental infusion menu for the held stack, while
 * subclasses only report their element as an int. The texture, tooltip and colour lookups each
 * cover the same seven element constants and throw IllegalArgumentException for any other, so all
 * three switches must grow together.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.ElementalInfusionGuiProvider;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public abstract class ElementItem extends Item implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    protected ElementItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand) {
        // Calls the base use first and hands its stack to the menu, then returns that result
        // unchanged, so the hand's use status is whatever the base class decides.
        var result = super.use(level, player, usedHand);
        // Only the server-side player is a ServerPlayer, so the client skips this and the menu
        // opens once, from the server.
        if (player instanceof ServerPlayer)
            player.openMenu(new ElementalInfusionGuiProvider(result.getObject()));
        return result;
    }

    public abstract int getElementType();

    /**
     * Picks the Render texture for each element; any other constant throws with its name as the
     * message.
     */
    public static ResourceLocation getTexture(Element.Type type) {
        return switch (type) {
            case Pyro -> Render.pyro_element;
            case Hydro -> Render.hydro_element;
            case Electro -> Render.electro_element;
            case Cryo -> Render.cryo_element;
            case Anemo -> Render.anemo_element;
            case Geo -> Render.geo_element;
            case Dendro -> Render.dendro_element;
            default -> throw new IllegalArgumentException(type.toString());
        };
    }

    public static Component getTooltip(Element.Type type) {
        // Every case builds the same tooltip.element_infusion line with the element's item name
        // key as its argument, coloured through getElementColor, so the tooltip shows the same
        // colour as the colour lookup.
        MutableComponent component = switch (type) {
            case Pyro -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.pyro")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Hydro -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.hydro")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Electro -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.electro")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Cryo -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.cryo")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Anemo -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.anemo")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Geo -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.geo")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            case Dendro -> Component.translatable("tooltip.element_infusion", Component.translatable("item.genshincraft.dendro")).withStyle(Style.EMPTY.withColor(getElementColor(type)));
            default -> throw new IllegalArgumentException(type.toString());
        };
        return component;
    }

    public static int getElementColor(Element.Type type) {
        return switch (type) {
            case Pyro -> 0x66FEA76C;
            case Hydro -> 0x66169FCC;
            case Electro -> 0x669B66C4;
            case Cryo -> 0x667AE7E0;
            case Anemo -> 0x6673F9CC;
            case Geo -> 0x66F2D258;
            case Dendro -> 0x6694CC12;
            default -> throw new IllegalArgumentException(type.toString());
        };
    }

    /**
     * Treats the int as a declaration index: values()[type] picks the constant at that position,
     * so 0 maps to the first declared constant, and a negative or too-large index throws
     * ArrayIndexOutOfBoundsException before the switch runs. Reordering Element.Type changes which
     * colour each stored int yields.
     */
    public static int getElementColor(int type) {
        return getElementColor(Element.Type.values()[type]);
    }
}
