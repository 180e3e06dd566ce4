/*
 * Fixes energy cost at 0; final stops any skill from charging energy.
 */
package net.galtevik.genshincraft.skill;

public abstract non-sealed class ElementalSkill extends Talent {
    @Override
    public final int getEnergyCost() {
        return 0;
    }
}
