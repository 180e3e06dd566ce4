// Stand-in for Minecraft's SummonCommand: summon <entity> [pos] (no NBT).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Registers "summon <entity> [pos]" at permission level 2, spawning at the source position when no
 * position is given. The public createEntity builds the entity from its type, moves it into place
 * and adds it to the level. spawnEntity wraps it with a success message and returns 1.
 */
public class SummonCommand {
    /**
     * Thrown when the entity type's create returns null.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.summon.failed"));
    /**
     * Thrown when the level's addFreshEntity returns false.
     */
    private static final SimpleCommandExceptionType ERROR_DUPLICATE_UUID = new SimpleCommandExceptionType(Component.translatable("commands.summon.failed.uuid"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("summon")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("entity", ResourceArgument.resource(context, Registries.ENTITY_TYPE))
                        .executes(ctx -> spawnEntity(ctx.getSource(), ResourceArgument.getSummonableEntityType(ctx, "entity"), ctx.getSource().getPosition()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(ctx -> spawnEntity(ctx.getSource(), ResourceArgument.getSummonableEntityType(ctx, "entity"), Vec3Argument.getVec3(ctx, "pos"))))));
    }

    // The game also lets a mob finish its spawn (random equipment, sizes); the stand-in's Mob has no such step.
    public static Entity createEntity(CommandSourceStack source, Holder.Reference<EntityType<?>> type, Vec3 pos) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        Entity entity = type.value().create(level);
        if (entity == null) {
            throw ERROR_FAILED.create();
        }
        // Only the position changes; the entity keeps its current yaw and pitch.
        entity.moveTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        if (!level.addFreshEntity(entity)) {
            throw ERROR_DUPLICATE_UUID.create();
        }
        return entity;
    }

    private static int spawnEntity(CommandSourceStack source, Holder.Reference<EntityType<?>> type, Vec3 pos) throws CommandSyntaxException {
        // An exception from createEntity propagates, so no success message is sent.
        Entity entity = createEntity(source, type, pos);
        source.sendSuccess(() -> Component.translatable("commands.summon.success", entity.getDisplayName()), true);
        return 1;
    }
}
