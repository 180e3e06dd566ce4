/*
 * Sealed base for every castable talent; only ElementalBurst and ElementalSkill may extend it.
 * Each instance registers itself with SkillPacket when built. The no-argument start sends a packet
 * naming the talent, while the two-argument start carries the server-side effect.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.SkillPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public sealed abstract class Talent permits ElementalBurst, ElementalSkill {
    public Talent() {
        // Registration runs in the constructor, so each Talent ever constructed is registered.
        SkillPacket.register(this);
    }

    public void start() {
        // This sends a SkillPacket naming this talent; the effect itself is the two-argument
        // start.
        Networking.createPacket(new SkillPacket(this)).send();
    }

    public abstract ResourceLocation getIcon();

    public abstract void start(ServerPlayer player, ItemStack stack);

    public abstract float getCD();

    /**
     * The skills here do not override this, so ElementalSkill must implement it.
     */
    public abstract int getEnergyCost();

    public abstract Element getElement();

    public abstract Component getName();
}
