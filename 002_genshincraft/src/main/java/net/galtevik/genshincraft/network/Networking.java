/*
 * Registers the mod's packet types by passing a constructor reference for each type to
 * CustomPacket.register. Nested subclasses such as DownAttackPacket.Client or ElementsPacket.Sync
 * get their own entries next to their outer types. Elsewhere, packets are built by passing an
 * IPacket to createPacket and calling send on the result. The last call lets ArtifactLinkChannel
 * register through the same CustomPacket.register method.
 */
package net.galtevik.genshincraft.network;

import net.galtevik.genshincraft.gui.ArtifactLinkChannel;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.packet.ChihayaburuPacket;
import net.galtevik.genshincraft.network.packet.CraftingBenchPacket;
import net.galtevik.genshincraft.network.packet.DamagePacket;
import net.galtevik.genshincraft.network.packet.DownAttackPacket;
import net.galtevik.genshincraft.network.packet.DraggingScreenPacket;
import net.galtevik.genshincraft.network.packet.EffectsPacket;
import net.galtevik.genshincraft.network.packet.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.ElementalInfusionPacket;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.galtevik.genshincraft.network.packet.InitScreenPacket;
import net.galtevik.genshincraft.network.packet.LoggedPacket;
import net.galtevik.genshincraft.network.packet.MusketFirePacket;
import net.galtevik.genshincraft.network.packet.OpenScreenPacket;
import net.galtevik.genshincraft.network.packet.OpenWishShopPacket;
import net.galtevik.genshincraft.network.packet.ParticlePacket;
import net.galtevik.genshincraft.network.packet.PlayerPacket;
import net.galtevik.genshincraft.network.packet.ScrollingScreenPacket;
import net.galtevik.genshincraft.network.packet.SkillPacket;
import net.galtevik.genshincraft.network.packet.SweepAttackPacket;
import net.galtevik.genshincraft.network.packet.UpdateScreenStatePacket;
import net.galtevik.genshincraft.network.packet.VisionContentPacket;
import net.galtevik.genshincraft.network.packet.VisionPacket;
import net.galtevik.genshincraft.network.packet.WishShopPacket;

import org.apache.commons.lang3.NotImplementedException;

public class Networking {

    public static CustomPacket createPacket(IPacket packet) {
        throw new NotImplementedException();
    }

    @SuppressWarnings("deprecation")
    public static void register() {
        // ElementsPacket comes first, and its nested Reaction, Freeze, Quickened and Sync types
        // are registered further down as separate entries.
        CustomPacket.register(ElementsPacket::new);

        // The base infusion packet is handled against the server player's open menu, while its Set
        // subclass is handled on the client screen.
        CustomPacket.register(ElementalInfusionPacket::new);
        CustomPacket.register(ElementalInfusionPacket.Set::new);

        // DamagePacket and ElementalReactionPacket are handled on the client by queuing a particle
        // in ParticlesRenderer for the target entity.
        CustomPacket.register(DamagePacket::new);
        CustomPacket.register(ElementalReactionPacket::new);
        CustomPacket.register(ElementsPacket.Reaction::new);
        CustomPacket.register(EntityEventPacket::new);

        CustomPacket.register(ElectroChargedPacket::new);
        CustomPacket.register(ElementsPacket.Freeze::new);

        CustomPacket.register(ParticlePacket::new);
        CustomPacket.register(PlayerPacket::new);
        CustomPacket.register(ElementsPacket.Quickened::new);
        // The base down-attack packet is handled on the server, which then passes a Client packet
        // to createPacket for the level's players. Done clears the client-side flag.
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

        // The screen packets: DraggingScreenPacket's server handler replies by passing an
        // UpdateScreenStatePacket to createPacket.
        CustomPacket.register(OpenWishShopPacket::new);
        CustomPacket.register(WishShopPacket::new);
        CustomPacket.register(MusketFirePacket::new);
        CustomPacket.register(ScrollingScreenPacket::new);
        CustomPacket.register(UpdateScreenStatePacket::new);
        CustomPacket.register(InitScreenPacket::new);
        CustomPacket.register(DraggingScreenPacket::new);

        // This call runs last and hands CustomPacket::register to ArtifactLinkChannel.register, so
        // that class can register its own types through the same method.
        ArtifactLinkChannel.register(CustomPacket::register);
    }
}
