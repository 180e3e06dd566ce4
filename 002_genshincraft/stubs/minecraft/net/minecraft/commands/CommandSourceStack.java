// Stand-in for Minecraft's CommandSourceStack: only the members this project calls (the stand-in holds no world state).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack implements SharedSuggestionProvider {
    private Vec3 worldPosition;
    private ServerLevel level;
    private int permissionLevel;
    @Nullable
    private Entity entity;

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Vec3 getPosition() {
        return worldPosition;
    }

    public ServerLevel getLevel() {
        return level;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException();
    }

    public CommandSourceStack withSuppressedOutput() {
        return this;
    }

    // Feedback goes to the server console and players; the stand-in has neither.
    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
    }
}
