/*
 * Registers the hyperbloom command, which attaches a DendroCore to each resolved target. After
 * targets come an optional owner, then an optional location, which gives four paths into execute.
 * A missing owner is passed as null, and a missing location falls back to the source's method_9222
 * value. The requires method checks access before any path runs.
 */
package net.galtevik.genshincraft.command.shadow;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2277;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class Hyperbloom {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("hyperbloom").requires(Hyperbloom::requires)
                .then(class_2170.method_9244("targets", class_2186.method_9306())
                        .then(class_2170.method_9244("owner", class_2186.method_9309())
                                .then(class_2170.method_9244("location", class_2277.method_9737())
                                        .executes(context -> execute(context, class_2186.method_9317(context, "targets"), class_2186.method_9313(context, "owner"), class_2277.method_9736(context, "location"))))
                                .executes(context -> execute(context, class_2186.method_9317(context, "targets"), class_2186.method_9313(context, "owner"), context.getSource().method_9222())))
                        .then(class_2170.method_9244("location", class_2277.method_9737())
                                .executes(context -> execute(context, class_2186.method_9317(context, "targets"), null, class_2277.method_9736(context, "location"))))
                        .executes(context -> execute(context, class_2186.method_9317(context, "targets"), null, context.getSource().method_9222()))));
    }

    /**
     * Each target gets its own core, built in the source's method_9225 world and placed at the
     * shared location by method_33574 before attach is called. The same owner, possibly null, goes
     * to all of them. One success message is sent however many targets there were, and the result
     * is 0.
     */
    private static int execute(CommandContext<class_2168> context, Collection<? extends class_1297> targets, class_1297 owner, class_243 location) {
        for (class_1297 target : targets) {
            DendroCore core = new DendroCore(context.getSource().method_9225(), target, owner);
            core.method_33574(location);
            core.attach();
        }
        context.getSource().method_9226(() -> class_2561.method_43471("command.default.success"), false);
        return 0;
    }

    /**
     * Uses the same method_9259(2) check as the clear-artifacts command.
     */
    private static boolean requires(class_2168 source) {
        return source.method_9259(2);
    }
}
