/*
 * SkillDamageSource is a damage source of the Skill damage type in which the given entity is both
 * the direct and the causing entity. It keeps the Talent that caused the damage so the death
 * message can name it. The three constructors differ only in the element: the talent's own, the
 * talent's with its quantity overwritten, or one passed in.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.skill.shadow.Talent;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public final class SkillDamageSource extends ElementDamageSource {
    private final Talent skill;

    public SkillDamageSource(class_1297 entity, Talent skill) {
        super(entity.method_48923().field_42296.method_40290(DamageTypes.Skill), entity, entity, skill.getElement());
        this.skill = skill;
    }

    public SkillDamageSource(class_1297 entity, Talent skill, float quantity) {
        super(entity.method_48923().field_42296.method_40290(DamageTypes.Skill), entity, entity, overwrite(skill.getElement(), quantity));
        this.skill = skill;
    }

    public SkillDamageSource(class_1297 entity, Talent skill, Element element) {
        super(entity.method_48923().field_42296.method_40290(DamageTypes.Skill), entity, entity, element);
        this.skill = skill;
    }

    /**
     * Writes the quantity and its matching delta onto the passed element object itself and returns
     * that same object, not a copy.
     */
    private static Element overwrite(Element element, float quantity) {
        element.quantity = quantity;
        element.delta = Element.getDelta(quantity);
        return element;
    }

    @Override
    public @NotNull class_2561 method_5506(@NotNull class_1309 entity) {
        // Builds the translated death message from the victim's name, the attacker's name and the
        // skill's name, in that order.
        return class_2561.method_43469("death.genshincraft.skill", entity.method_5476(), this.method_5529().method_5476(), skill.getName());
    }
}
