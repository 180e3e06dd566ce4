/*
 * A sealed base for ElementalBurst and ElementalSkill. Each instance registers itself with
 * SkillPacket when constructed. The no-argument start sends a SkillPacket for this talent, while
 * the two-argument start does the work for a given player and stack.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.network.packet.shadow.SkillPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public abstract sealed class Talent permits ElementalBurst,ElementalSkill {
    public Talent() {
        // Every subclass constructor shown is empty, so this implicit super call is what registers
        // each talent.
        SkillPacket.register(this);
    }

    public void start() {
        // The packet carries this talent and is sent without an explicit target.
        Networking.createPacket(new SkillPacket(this)).send();
    }

    public abstract class_2960 getIcon();
    public abstract void start(class_3222 player, class_1799 stack);
    public abstract float getCD();
    public abstract int getEnergyCost();
    public abstract Element getElement();
    public abstract class_2561 getName();
}
