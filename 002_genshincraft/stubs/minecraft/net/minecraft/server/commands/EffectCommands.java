// Stand-in for Minecraft's EffectCommands: effect give <targets> <effect> [seconds] [amplifier] and effect clear <targets>.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Registers an "effect" command, usable at permission level 2, with a clear branch and a give
 * branch; each branch's lambda reads the parsed arguments and passes them to a private helper.
 * Both helpers walk the selected targets and count the living entities the change took effect on.
 * They throw a command failure when that count is zero, and otherwise send one success message
 * naming the single target or the number of targets. The count is returned as the command result.
 */
public class EffectCommands {
    /**
     * Thrown by giveEffect when no target accepted the effect.
     */
    private static final SimpleCommandExceptionType ERROR_GIVE_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.effect.give.failed"));
    /**
     * Thrown by clearEffects when no target reported removing anything.
     */
    private static final SimpleCommandExceptionType ERROR_CLEAR_EVERYTHING_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.effect.clear.everything.failed"));

    /**
     * The give branch has three executes nodes: effect alone passes null seconds and amplifier 0,
     * seconds alone passes amplifier 0, and the full form passes both. Seconds outside 1 to
     * 1000000 and amplifiers outside 0 to 255 are rejected by the parser before giveEffect runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("effect")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("clear")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .executes(ctx -> clearEffects(ctx.getSource(), EntityArgument.getEntities(ctx, "targets")))))
                .then(Commands.literal("give")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("effect", ResourceArgument.resource(context, Registries.MOB_EFFECT))
                                        .executes(ctx -> giveEffect(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), ResourceArgument.getMobEffect(ctx, "effect"), null, 0))
                                        .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 1000000))
                                                .executes(ctx -> giveEffect(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), ResourceArgument.getMobEffect(ctx, "effect"), IntegerArgumentType.getInteger(ctx, "seconds"), 0))
                                                .then(Commands.argument("amplifier", IntegerArgumentType.integer(0, 255))
                                                        .executes(ctx -> giveEffect(ctx.getSource(), EntityArgument.getEntities(ctx, "targets"), ResourceArgument.getMobEffect(ctx, "effect"), IntegerArgumentType.getInteger(ctx, "seconds"), IntegerArgumentType.getInteger(ctx, "amplifier")))))))));
    }

    // Seconds become ticks, except for an instant effect, whose number is used as is; the default is 30 s (1 tick if instant).
    private static int giveEffect(CommandSourceStack source, Collection<? extends Entity> targets, Holder<MobEffect> effect, @Nullable Integer seconds, int amplifier) throws CommandSyntaxException {
        // Used for the instant check and again for the success message's display name.
        MobEffect mobEffect = effect.value();
        int duration;
        if (seconds != null) {
            // For example, 5 seconds of a non-instant effect becomes 100 ticks, while an instant
            // effect keeps 5. The largest accepted value, 1000000, gives 20000000 ticks, which
            // still fits in an int.
            duration = mobEffect.isInstantenous() ? seconds : seconds * 20;
        } else {
            // 600 ticks is 30 seconds at 20 ticks per second.
            duration = mobEffect.isInstantenous() ? 1 : 600;
        }
        // Counts only living entities whose addEffect returned true; non-living targets are
        // skipped without an error.
        int count = 0;
        for (Entity entity : targets) {
            // A new MobEffectInstance is built for each target, so no instance object is shared
            // between entities.
            if (entity instanceof LivingEntity living && living.addEffect(new MobEffectInstance(effect, duration, amplifier))) {
                count++;
            }
        }
        // The command fails only when no target changed; partial success still reports success.
        if (count == 0) {
            throw ERROR_GIVE_FAILED.create();
        }
        // The message form follows the size of the selection, not count, so two selected targets
        // where one refused still use the multiple form with the number 2.
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.effect.give.success.single", mobEffect.getDisplayName(), targets.iterator().next().getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.effect.give.success.multiple", mobEffect.getDisplayName(), targets.size()), true);
        }
        return count;
    }

    /**
     * Removes every effect from each living target, with the same counting and failure rule as
     * giveEffect.
     */
    private static int clearEffects(CommandSourceStack source, Collection<? extends Entity> targets) throws CommandSyntaxException {
        int count = 0;
        for (Entity entity : targets) {
            // A living entity counts only when removeAllEffects returns true; non-living targets
            // are skipped.
            if (entity instanceof LivingEntity living && living.removeAllEffects()) {
                count++;
            }
        }
        if (count == 0) {
            throw ERROR_CLEAR_EVERYTHING_FAILED.create();
        }
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.effect.clear.everything.success.single", targets.iterator().next().getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.effect.clear.everything.success.multiple", targets.size()), true);
        }
        return count;
    }
}
