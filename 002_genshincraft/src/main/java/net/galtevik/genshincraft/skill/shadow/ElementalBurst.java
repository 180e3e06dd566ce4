/*
 * Marker base under Talent; each burst here overrides getEnergyCost itself.
 */
package net.galtevik.genshincraft.skill.shadow;

public abstract non-sealed class ElementalBurst extends Talent {
}
