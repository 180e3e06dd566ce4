/*
 * Defines an operator command that attaches a DendroCore to each selected entity. The owner and
 * the location are optional: a missing owner is passed as null, and a missing location falls back
 * to the command source's position. All four combinations end in the same execute method.
 */
package net.galtevik.genshincraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.galtevik.genshincraft.entity.DendroCore;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Hyperbloom {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission 2 is checked on the root, so every branch below inherits it.
        dispatcher.register(Commands.literal("hyperbloom")
                .requires(Hyperbloom::requires)
                .then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("owner", EntityArgument.entity())
                                .then(Commands.argument("location", Vec3Argument.vec3())
                                        .executes(context -> execute(context, EntityArgument.getEntities(context, "targets"), EntityArgument.getEntity(context, "owner"), Vec3Argument.getVec3(context, "location"))))
                                .executes(context -> execute(context, EntityArgument.getEntities(context, "targets"), EntityArgument.getEntity(context, "owner"), context.getSource().getPosition())))
                        .then(Commands.argument("location", Vec3Argument.vec3())
                        .executes(context -> execute(context, EntityArgument.getEntities(context, "targets"), null, Vec3Argument.getVec3(context, "location"))))
                        .executes(context -> execute(context, EntityArgument.getEntities(context, "targets"), null, context.getSource().getPosition()))));
    }

    /**
     * Creates one core per target in the source's level, all at the same position vec. The owner
     * may be null.
     */
    private static int execute(CommandContext<CommandSourceStack> context, Collection<? extends Entity> collection, Entity entity, Vec3 vec) {
        for (Entity target : collection) {
            DendroCore core = new DendroCore(context.getSource().getLevel(), target, entity);
            // setPos comes before attach(), so attach sees the requested location.
            core.setPos(vec);
            core.attach();
        }
        // false keeps this feedback from being broadcast to other operators. Returns 0 however
        // many cores were made.
        context.getSource().sendSuccess(() -> Component.translatable("command.default.success"), false);
        return 0;
    }

    private static boolean requires(CommandSourceStack stack) {
        return stack.hasPermission(2);
    }
}
