/*
 * Acts as a marker type for bursts; each burst overrides getEnergyCost itself.
 */
package net.galtevik.genshincraft.skill;

public abstract non-sealed class ElementalBurst extends Talent {
}
