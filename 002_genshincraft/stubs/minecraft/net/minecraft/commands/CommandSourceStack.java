// Stand-in for Minecraft's CommandSourceStack: only the members this project calls (who runs a command, where, and where its feedback goes).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Describes who runs a command, where, and with what rights. No field changes after construction;
 * withSuppressedOutput returns a copy instead of changing this one.
 */
public class CommandSourceStack implements SharedSuggestionProvider {
    /**
     * Thrown by getPlayerOrException when the entity is not a ServerPlayer, including when it is
     * null.
     */
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));
    /**
     * Thrown by getEntityOrException when there is no entity.
     */
    public static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(Component.translatable("permissions.requires.entity"));
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    /**
     * When true, sendSuccess and sendFailure drop their messages. Only the protected constructor
     * can set it.
     */
    private final boolean silent;
    @Nullable
    private final Entity entity;
    private final Vec2 rotation;

    /**
     * Output from the public constructor always starts unsuppressed.
     */
    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public CommandSourceStack withSuppressedOutput() {
        // Returns this when output is already suppressed, so repeated calls make no new copies;
        // otherwise it copies every field with silent set to true.
        return silent ? this : new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    @Override
    public boolean hasPermission(int level) {
        // The check is inclusive: a source at level 2 passes hasPermission(2) and hasPermission(0)
        // but fails hasPermission(3).
        return permissionLevel >= level;
    }

    public Vec3 getPosition() {
        return worldPosition;
    }

    public ServerLevel getLevel() {
        return level;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) {
            throw ERROR_NOT_ENTITY.create();
        }
        return entity;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        // The pattern match also handles null: a null entity, or one that is not a ServerPlayer,
        // gives null.
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw ERROR_NOT_PLAYER.create();
    }

    public Vec2 getRotation() {
        return rotation;
    }

    public MinecraftServer getServer() {
        return server;
    }

    // The game also tells the other operators; a single-player game has none besides the source.
    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        // Both conditions must hold: the source accepts success messages and output is not
        // suppressed. The supplier is called only when the message will actually be sent, so the
        // text is never built for a suppressed source.
        if (source.acceptsSuccess() && !silent) {
            source.sendSystemMessage(messageSupplier.get());
        }
    }

    public void sendFailure(Component message) {
        if (source.acceptsFailure() && !silent) {
            // The message is appended under an empty component styled red, so text without a
            // colour of its own shows red, while parts that set a colour keep it.
            source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
        }
    }
}
