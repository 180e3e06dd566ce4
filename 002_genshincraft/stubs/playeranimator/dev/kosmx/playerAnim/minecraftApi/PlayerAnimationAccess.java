// Stand-in for playerAnimator's PlayerAnimationAccess: only the members this project calls. Each player's layers are made once from the registered factories.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, Map<ResourceLocation, IAnimation>> layers = new WeakHashMap<>();

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return new PlayerAssociatedAnimationData(player);
    }

    public static class PlayerAssociatedAnimationData {
        private final AbstractClientPlayer player;

        PlayerAssociatedAnimationData(AbstractClientPlayer player) {
            this.player = player;
        }

        @Nullable
        public IAnimation get(ResourceLocation id) {
            Map<ResourceLocation, IAnimation> map = layers.computeIfAbsent(this.player, key -> new HashMap<>());
            if (!map.containsKey(id)) {
                PlayerAnimationFactory factory = PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.get(id);
                map.put(id, factory == null ? null : factory.invoke(this.player));
            }
            return map.get(id);
        }
    }
}
