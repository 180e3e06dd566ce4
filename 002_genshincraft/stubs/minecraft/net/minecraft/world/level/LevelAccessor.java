// Stand-in for Minecraft's LevelAccessor: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends CommonLevelAccessor {
    @Nullable
    MinecraftServer getServer();

    RandomSource getRandom();

    void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void levelEvent(@Nullable Player player, int type, BlockPos pos, int data);

    default void levelEvent(int type, BlockPos pos, int data) {
        // No player to leave out of the event.
        this.levelEvent(null, type, pos, data);
    }

    // The game keeps the ticks a block asked for in the level's tick list; the server's level runs
    // them when they are due, a client's level keeps none.
    default void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    void gameEvent(Holder<GameEvent> gameEvent, Vec3 pos, GameEvent.Context context);

    default void gameEvent(@Nullable Entity entity, Holder<GameEvent> gameEvent, Vec3 pos) {
        // The context carries the entity and no block state.
        this.gameEvent(gameEvent, pos, new GameEvent.Context(entity, null));
    }

    default void gameEvent(Holder<GameEvent> gameEvent, BlockPos pos, GameEvent.Context context) {
        // Block events are placed at the block's centre, half a block in on each axis.
        this.gameEvent(gameEvent, new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), context);
    }
}
