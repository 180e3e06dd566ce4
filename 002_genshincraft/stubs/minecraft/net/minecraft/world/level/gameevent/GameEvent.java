// Stand-in for Minecraft's GameEvent: only the members this project calls.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A game event with the radius within which it is reported. Three events are registered into the
 * game event registry when the class loads, each with a radius of 16, and Context carries the
 * optional entity and block state involved in one occurrence.
 */
public record GameEvent(int notificationRadius) {
    public static final Holder.Reference<GameEvent> BLOCK_CHANGE = register("block_change");
    public static final Holder.Reference<GameEvent> BLOCK_PLACE = register("block_place");
    public static final Holder.Reference<GameEvent> EXPLODE = register("explode");

    private static Holder.Reference<GameEvent> register(String name) {
        // Each constant holds the holder that registration returns, so lookups share the
        // registered instance.
        return Registry.registerForHolder(BuiltInRegistries.GAME_EVENT, ResourceLocation.withDefaultNamespace(name), new GameEvent(16));
    }

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        /**
         * Leaves the source entity null, for events with no entity behind them.
         */
        public static GameEvent.Context of(@Nullable BlockState affectedState) {
            return new GameEvent.Context(null, affectedState);
        }

        public static GameEvent.Context of(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
            return new GameEvent.Context(sourceEntity, affectedState);
        }
    }
}
