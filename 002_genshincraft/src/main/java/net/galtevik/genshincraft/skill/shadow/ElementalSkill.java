package net.galtevik.genshincraft.skill.shadow;

/**
 * Skill whose energy cost is zero.
 */
public abstract non-sealed class ElementalSkill extends Talent {
    // final, so no skill subclass can charge energy. non-sealed is needed because Talent is
    // sealed.
    @Override
    public final int getEnergyCost() {
        return 0;
    }
}
