/*
 * Base for skill talent items: it holds one ElementalSkill given at construction, forwards start()
 * to it, and adds a single yellow translated skill label to the tooltip.
 */
package net.galtevik.genshincraft.item.skill;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract non-sealed class ElementalSkillItem extends TalentItem {
    // Set once in the constructor; get() and start() both reach this same instance for the item's
    // lifetime.
    private final ElementalSkill content;

    public ElementalSkillItem(Element.Type type, ElementalSkill content) {
        super(type);
        this.content = content;
    }

    public ElementalSkill get() {
        return content;
    }

    @Override
    public void start() {
        content.start();
    }

    // Ignores stack, context and flag, so every stack of this item shows the identical line.
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> list, TooltipFlag flag) {
        list.add(Component.translatable("tooltip.element_skill").withStyle(ChatFormatting.YELLOW));
    }
}
