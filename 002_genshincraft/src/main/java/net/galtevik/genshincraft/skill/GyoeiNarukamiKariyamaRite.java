/*
 * Casts an Electro burst. It sets the gen field of the stack's vision component to 0 and then
 * constructs an ElectroEnergyField for the player. The other overrides give the icon, a cooldown
 * of 15, an energy cost of 60, the element and an Electro-colored name.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.ElectroEnergyField;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GyoeiNarukamiKariyamaRite extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/gyoei_narukami_kariyama_rite");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        ((VisionContent) stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
        // The field is not kept here, so its behavior must start in its constructor. The gen reset
        // just above runs before it exists.
        new ElectroEnergyField(player);
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public int getEnergyCost() {
        // This cost of 60 matches GlacialWaltz, KazuhaSlash and TrumpCardKitty.
        return 60;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Electro().getColor())).append(Component.translatable("item.genshincraft.gyoei_narukami_kariyama_rite")).append("]");
    }
}
