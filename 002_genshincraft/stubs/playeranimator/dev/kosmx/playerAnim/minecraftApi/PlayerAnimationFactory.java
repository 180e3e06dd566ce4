// Stand-in for playerAnimator's PlayerAnimationFactory: only the members this project and
// playerAnimator's stand-in use. Each client player gets a layer from each registered factory.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public interface PlayerAnimationFactory {
    /**
     * Shared by every player. A player's layers are made once, when the player is created, so
     * factories registered later do not reach existing players.
     */
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    @Nullable
    IAnimation invoke(AbstractClientPlayer player);

    class FactoryHolder {
        private final List<Entry> factories = new ArrayList<>();

        private FactoryHolder() {
        }

        /**
         * Ids are not checked. A second factory with the same id adds its own layer and replaces
         * the first in the player's id map.
         */
        public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            this.factories.add(new Entry(id, priority, factory));
        }

        // A new player's layers: each factory's (unless it gives none), kept by id and added to the
        // player's stack at its priority.
        public void prepareAnimations(AbstractClientPlayer player, AnimationStack stack, Map<ResourceLocation, IAnimation> animations) {
            for (Entry entry : this.factories) {
                // Factories run in registration order. A null result adds neither a layer nor an
                // id.
                IAnimation animation = entry.factory().invoke(player);
                if (animation != null) {
                    stack.addAnimLayer(entry.priority(), animation);
                    animations.put(entry.id(), animation);
                }
            }
        }

        private record Entry(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
        }
    }
}
