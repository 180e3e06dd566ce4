/*
 * Damage source for skill hits. Each constructor uses the Skill damage type and passes the entity
 * as both direct and causing entity. It fixes the element in one of three ways: the skill's own,
 * the skill's own with a new quantity, or one given outright. The skill is kept so the death
 * message can name it.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.skill.Talent;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public final class SkillDamageSource extends ElementDamageSource {
    private final Talent skill;

    public SkillDamageSource(Entity entity, Talent skill) {
        super((Holder) entity.damageSources().damageTypes.getHolderOrThrow(DamageTypes.Skill), entity, entity, skill.getElement());
        this.skill = skill;
    }

    public SkillDamageSource(Entity entity, Talent skill, float quantity) {
        super((Holder) entity.damageSources().damageTypes.getHolderOrThrow(DamageTypes.Skill), entity, entity, overwrite(skill.getElement(), quantity));
        this.skill = skill;
    }

    public SkillDamageSource(Entity entity, Talent skill, Element element) {
        super((Holder) entity.damageSources().damageTypes.getHolderOrThrow(DamageTypes.Skill), entity, entity, element);
        this.skill = skill;
    }

    /**
     * Writes the quantity and its Element.getDelta value into the given element in place. It
     * returns that same object, so the super call receives the changed element.
     */
    private static Element overwrite(Element element, float quantity) {
        element.quantity = quantity;
        element.delta = Element.getDelta(quantity);
        return element;
    }

    @Override
    public @NotNull Component getLocalizedDeathMessage(@NotNull LivingEntity entity) {
        // The translation arguments are the victim's name, the causing entity's name and the
        // skill's name.
        return Component.translatable("death.genshincraft.skill", entity.getDisplayName(), getEntity().getDisplayName(), skill.getName());
    }
}
