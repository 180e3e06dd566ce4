// Stand-in for Minecraft's DamageCommand: damage <target> <amount> (of the generic damage type).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class DamageCommand {
    private static final SimpleCommandExceptionType ERROR_INVULNERABLE = new SimpleCommandExceptionType(Component.translatable("commands.damage.invulnerable"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only sources at permission level 2 or above see the command. The amount must be at least
        // 0, so brigadier rejects a negative amount before damage runs.
        dispatcher.register(Commands.literal("damage")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.entity())
                        .then(Commands.argument("amount", FloatArgumentType.floatArg(0.0F))
                                .executes(ctx -> damage(ctx.getSource(), EntityArgument.getEntity(ctx, "target"), FloatArgumentType.getFloat(ctx, "amount"))))));
    }

    private static int damage(CommandSourceStack source, Entity target, float amount) throws CommandSyntaxException {
        // Uses the generic damage source of the target's own damage sources. When hurt returns
        // false, the command fails with the invulnerable message and no success is sent.
        if (!target.hurt(target.damageSources().generic(), amount)) {
            throw ERROR_INVULNERABLE.create();
        }
        // The message shows the amount and the target's display name.
        source.sendSuccess(() -> Component.translatable("commands.damage.success", amount, target.getDisplayName()), true);
        // One target was damaged, so the command's result is 1.
        return 1;
    }
}
