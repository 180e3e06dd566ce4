// Stand-in for Minecraft's TeleportCommand: teleport (and its alias tp) [targets] <location> [<yaw> <pitch>]|<destination>, within the source's level.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TeleportCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each branch here runs as the source's own entity, and getEntityOrException fails when
        // the source is not an entity. The targets branch takes any number of entities. Those
        // entities go either to a location, with an optional yaw and pitch that must come as a
        // pair, or to another entity. Every form needs permission level 2.
        LiteralCommandNode<CommandSourceStack> teleport = dispatcher.register(Commands.literal("teleport")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("location", Vec3Argument.vec3())
                        .executes(ctx -> teleportToPos(ctx.getSource(), List.of(ctx.getSource().getEntityOrException()), Vec3Argument.getVec3(ctx, "location"))))
                .then(Commands.argument("destination", EntityArgument.entity())
                        .executes(ctx -> teleportToEntity(ctx.getSource(), List.of(ctx.getSource().getEntityOrException()), EntityArgument.getEntity(ctx, "destination"))))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("location", Vec3Argument.vec3())
                                .executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), Vec3Argument.getVec3(ctx, "location")))
                                .then(Commands.argument("yaw", FloatArgumentType.floatArg()).then(Commands.argument("pitch", FloatArgumentType.floatArg())
                                        .executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), Vec3Argument.getVec3(ctx, "location"), FloatArgumentType.getFloat(ctx, "yaw"), FloatArgumentType.getFloat(ctx, "pitch"))))))
                        .then(Commands.argument("destination", EntityArgument.entity())
                                .executes(ctx -> teleportToEntity(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), EntityArgument.getEntity(ctx, "destination"))))));
        // The tp literal redirects to the teleport node, so tp parses every branch of teleport. It
        // repeats the permission-level-2 requirement because the redirecting node is checked on
        // its own.
        dispatcher.register(Commands.literal("tp").requires(source -> source.hasPermission(2)).redirect(teleport));
    }

    /**
     * Each target is moved to the destination's current coordinates and keeps its own rotation.
     * The result is the number of targets moved. Every target other than exactly one gets the
     * plural message, a count of 0 included.
     */
    private static int teleportToEntity(CommandSourceStack source, Collection<? extends Entity> targets, Entity destination) {
        for (Entity target : targets) {
            target.teleportTo(destination.getX(), destination.getY(), destination.getZ());
        }
        if (targets.size() == 1) {
            // The message is built lazily by the supplier, and with exactly one target the
            // iterator's first element is that target.
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.entity.single", targets.iterator().next().getDisplayName(), destination.getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.entity.multiple", targets.size(), destination.getDisplayName()), true);
        }
        return targets.size();
    }

    // The entity turns to the rotation given.
    private static int teleportToPos(CommandSourceStack source, Collection<? extends Entity> targets, Vec3 position, float yaw, float pitch) {
        // The rotation is set on every target before any of them moves. ServerPlayer.teleportTo
        // sends the client its current yaw and pitch, so a player's client receives the new
        // rotation in the same position packet.
        for (Entity target : targets) {
            target.setYRot(yaw);
            target.setXRot(pitch);
        }
        return teleportToPos(source, targets, position);
    }

    /**
     * A position-only teleport keeps each target's rotation and returns the number of targets
     * moved.
     */
    private static int teleportToPos(CommandSourceStack source, Collection<? extends Entity> targets, Vec3 position) {
        for (Entity target : targets) {
            target.teleportTo(position.x, position.y, position.z);
        }
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.location.single", targets.iterator().next().getDisplayName(), formatDouble(position.x), formatDouble(position.y), formatDouble(position.z)), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.location.multiple", targets.size(), formatDouble(position.x), formatDouble(position.y), formatDouble(position.z)), true);
        }
        return targets.size();
    }

    private static String formatDouble(double value) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is. %f
        // always prints six decimals, so 12.5 becomes "12.500000".
        return String.format(Locale.ROOT, "%f", value);
    }
}
