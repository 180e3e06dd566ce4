/*
 * Runs after the client finishes handling the login packet. It first tells the server the player
 * has logged in, then, once per game run and only when there is no integrated server, rescales the
 * default attribute bases of every entity type. The static loaded flag keeps later logins from
 * multiplying the values again.
 */
package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.fabric.GenshinCraftFabric;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.LoggedPacket;
import net.minecraft.world.entity.EntityType;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.client.multiplayer.ClientPacketListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {
  @Inject(method = "handleLogin", at = @At("RETURN"))
  private void handleLogin(ClientboundLoginPacket packet, CallbackInfo info) {
    // The LoggedPacket is sent on every login, before the once-only check, so it also goes out on
    // reconnects.
    Networking.createPacket(new LoggedPacket()).send();
    if (!GenshinCraftFabric.loaded) {
      GenshinCraftFabric.loaded = true;
      // Scaling only happens when getSingleplayerServer() returns null; otherwise all values stay unchanged.
      if (Minecraft.getInstance().getSingleplayerServer() == null) {
        // Each default supplier has max health scaled and defense set. For example, a base max
        // health of 20 becomes 648 (20 × 32.4), and an attack damage of 1 becomes 24.
        for (AttributeSupplier attribute : DefaultAttributes.SUPPLIERS.values()) {
          attribute.instances.get(Attributes.MAX_HEALTH).baseValue *= 32.4; // modify max_health
          attribute.instances.get(GenshinAttributes.DEFENSE).baseValue = 505.f; // modify defense
          // Attack damage is scaled only for suppliers that have it.
          if (attribute.hasAttribute(Attributes.ATTACK_DAMAGE)) {
            attribute.instances.get(Attributes.ATTACK_DAMAGE).baseValue *= 24.0; // modify attack_damage
          }
        }
        // This runs after the loop, so the player's defense ends at 232 instead of the 505 the
        // loop gave every supplier.
        DefaultAttributes.SUPPLIERS.get(EntityType.PLAYER).instances.get(GenshinAttributes.DEFENSE).baseValue = 232.f;
      }
    }
  }
}
