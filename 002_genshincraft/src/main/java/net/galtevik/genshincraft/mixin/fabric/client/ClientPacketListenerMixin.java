package net.galtevik.genshincraft.mixin.fabric.client;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.fabric.GenshinCraftFabric;
import net.minecraft.class_1299;
import net.minecraft.class_2678;
import net.minecraft.class_310;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {
  /**
   * The loaded flag makes this run once per game session; repeating it on a later login would
   * multiply the scaled values again.
   */
  @Inject(method = "handleLogin", at = @At("RETURN"))
  private void handleLogin(class_2678 packet, CallbackInfo info) {
    if (!GenshinCraftFabric.loaded) {
      GenshinCraftFabric.loaded = true;
      // Scaling only happens when method_1576() returns null; otherwise all values stay unchanged.
      if (class_310.method_1551().method_1576() == null) {
        for (class_5132 attribute : class_5135.field_23730.values()) {
          // A base of 20 becomes 20 × 32.4 = 648.
          attribute.field_23713.get(class_5134.field_23716).field_23704 *= 32.4; // modify max_health
          attribute.field_23713.get(GenshinAttributes.DEFENSE).field_23704 = 505.f; // modify defense
          if (attribute.method_27310(class_5134.field_23721)) {
            attribute.field_23713.get(class_5134.field_23721).field_23704 *= 24.0; // modify attack_damage
          }
        }
        // Set after the loop so this entry ends at 232 instead of the 505 given to every entry.
        class_5135.field_23730.get(class_1299.field_6097).field_23713.get(GenshinAttributes.DEFENSE).field_23704 = 232.f;
      }
    }
  }
}
