/*
 * Central registration point for the mod's custom packet types. register hands one factory per
 * packet class to CustomPacket.register, one call per line in the listed order. It then lets
 * ArtifactLinkChannel register its own packet types through that same method, so all of them share
 * a single registration path.
 */
package net.galtevik.genshincraft.network.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactLinkChannel;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.network.packet.shadow.ChihayaburuPacket;
import net.galtevik.genshincraft.network.packet.shadow.CraftingBenchPacket;
import net.galtevik.genshincraft.network.packet.shadow.DamagePacket;
import net.galtevik.genshincraft.network.packet.shadow.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.shadow.DraggingScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.EffectsPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementalInfusionPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.packet.shadow.InitScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.LoggedPacket;
import net.galtevik.genshincraft.network.packet.shadow.MusketFirePacket;
import net.galtevik.genshincraft.network.packet.shadow.OpenScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.OpenWishShopPacket;
import net.galtevik.genshincraft.network.packet.shadow.ParticlePacket;
import net.galtevik.genshincraft.network.packet.shadow.PlayerPacket;
import net.galtevik.genshincraft.network.packet.shadow.ScrollingScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.SkillPacket;
import net.galtevik.genshincraft.network.packet.shadow.SweepAttackPacket;
import net.galtevik.genshincraft.network.packet.shadow.UpdateScreenStatePacket;
import net.galtevik.genshincraft.network.packet.shadow.VisionContentPacket;
import net.galtevik.genshincraft.network.packet.shadow.VisionPacket;
import net.galtevik.genshincraft.network.packet.shadow.WishShopPacket;

import org.apache.commons.lang3.NotImplementedException;

public class Networking {
    public static CustomPacket createPacket(IPacket packet) {
        throw new NotImplementedException();
    }

    /**
     * Each line passes a constructor reference, not an instance, so CustomPacket receives a way to
     * build that packet type rather than one prebuilt object. Nested classes count as separate
     * types and need their own lines. ElementsPacket alone has Reaction, Freeze, Quickened and
     * Sync registered next to it, DownAttackPacket has Client and Done, and
     * ElementalInfusionPacket has Set. A new packet class, or a new nested variant, is only
     * covered once a matching line is added here or in ArtifactLinkChannel.
     */
    public static void register() {
        CustomPacket.register(ElementsPacket::new);
        CustomPacket.register(ElementalInfusionPacket::new);
        CustomPacket.register(ElementalInfusionPacket.Set::new);
        CustomPacket.register(DamagePacket::new);
        CustomPacket.register(ElementalReactionPacket::new);
        CustomPacket.register(ElementsPacket.Reaction::new);
        CustomPacket.register(EntityEventPacket::new);
        CustomPacket.register(ElectroChargedPacket::new);
        CustomPacket.register(ElementsPacket.Freeze::new);
        CustomPacket.register(ParticlePacket::new);
        CustomPacket.register(PlayerPacket::new);
        CustomPacket.register(ElementsPacket.Quickened::new);
        CustomPacket.register(DownAttackPacket::new);
        CustomPacket.register(DownAttackPacket.Client::new);
        CustomPacket.register(DownAttackPacket.Done::new);
        CustomPacket.register(VisionPacket::new);
        CustomPacket.register(SkillPacket::new);
        CustomPacket.register(VisionContentPacket::new);
        CustomPacket.register(OpenScreenPacket::new);
        CustomPacket.register(LoggedPacket::new);
        CustomPacket.register(ChihayaburuPacket::new);
        CustomPacket.register(CraftingBenchPacket::new);
        CustomPacket.register(ImmunePacket::new);
        CustomPacket.register(ElementsPacket.Sync::new);
        CustomPacket.register(SweepAttackPacket::new);
        CustomPacket.register(EffectsPacket::new);
        CustomPacket.register(OpenWishShopPacket::new);
        CustomPacket.register(WishShopPacket::new);
        CustomPacket.register(MusketFirePacket::new);
        CustomPacket.register(ScrollingScreenPacket::new);
        CustomPacket.register(UpdateScreenStatePacket::new);
        CustomPacket.register(InitScreenPacket::new);
        CustomPacket.register(DraggingScreenPacket::new);
        // Hands CustomPacket.register itself to ArtifactLinkChannel as a callback, so that class
        // registers the packet types it owns through the same path instead of listing them here;
        // its parameter must therefore accept a function matching register's signature.
        ArtifactLinkChannel.register(CustomPacket::register);
    }
}
