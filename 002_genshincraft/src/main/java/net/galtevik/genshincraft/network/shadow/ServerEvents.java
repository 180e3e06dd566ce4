/*
 * Server-side hooks and shared state: the start and stop hooks keep the static Server set only
 * while a server runs. onServerEndTick counts down delayed tasks held in GenshinCraft and fires
 * them. onChat rewrites chat text by evaluating ${...} expressions for the sending player. The
 * expression environment is built once from two context lists, each seeded with one default entry,
 * and the add methods extend them without duplicates.
 */
package net.galtevik.genshincraft.network.shadow;

import com.google.common.collect.Lists;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.script.Environment;
import net.galtevik.genshincraft.script.FunctionLookupContext;
import net.galtevik.genshincraft.script.VariableLookupContext;
import net.galtevik.genshincraft.util.shadow.FunctionContext;
import net.galtevik.genshincraft.util.shadow.PlayerContext;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class ServerEvents {
    /**
     * Set on start and set to null on stop, so code reading it outside that window must expect
     * null.
     */
    public static MinecraftServer Server;
    private static final List<VariableLookupContext> variableLookupContexts = Lists.newArrayList(new PlayerContext());
    private static final List<FunctionLookupContext> functionLookupContexts = Lists.newArrayList(new FunctionContext());
    private static final Environment environment = new Environment(variableLookupContexts, functionLookupContexts);


    public static void onServerStarted(MinecraftServer s) {
        Server = s;
        try {
            // Runs "reload" through the Brigadier dispatcher from method_9235, using the source
            // from method_3739().method_9217(); a CommandSyntaxException is rethrown as a
            // RuntimeException.
            Server.method_3734().method_9235().execute("reload", Server.method_3739().method_9217());
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static void onServerStopped(MinecraftServer s) {
        Server = null;
    }

    public static void onServerEndTick(MinecraftServer server) {
        // size() is read again on every pass, so tasks that a running task appends are also
        // counted down in this same tick.
        for (int i = 0; i < GenshinCraft.tickEvents.size(); i++) {
            var tickEvent = GenshinCraft.tickEvents.get(i);
            // The count drops before the test, so a task added with tick 1 runs at the next end
            // tick.
            if (--tickEvent.tick == 0) {
                tickEvent.run.run();
                // i-- cancels the loop's increment: with [A tick 1, B tick 3], A runs and leaves
                // index 0, B shifts into index 0 and still drops to 2 this tick.
                GenshinCraft.tickEvents.remove(i--);
            }
        }
        for (var it = GenshinCraft.namedTickEvents.entrySet().iterator(); it.hasNext(); ) {
            var entry = it.next();
            // Named tasks run first and are then removed through the iterator, which keeps the
            // entry-set iteration valid.
            if (--entry.getValue().tick == 0) {
                entry.getValue().run.run();
                it.remove();
            }
        }
    }

    public static class_5250 onChat(class_3222 player, class_2561 component) {
        // The group takes text with no $, { or } between ${ and }, so in "${a${b}}" only "${b}"
        // matches.
        var matcher = Pattern.compile("\\$\\{([^${}]*)}").matcher(component.getString());
        var stringBuilder = new StringBuilder();
        var args = new ArrayList<>();
        while (matcher.find()) {
            var expression = matcher.group(1);
            // The $ is escaped, so each match becomes the literal ${} in the template: "hp ${x}!"
            // becomes "hp ${}!" with x's value as the matching argument.
            matcher.appendReplacement(stringBuilder, "\\${}");
            try {
                var value = environment.eval(expression, player);
                // A null result or any exception keeps the original ${...} text as the argument,
                // so the text of a failed expression is kept.
                args.add(value == null ? matcher.group(0) : value);
            } catch (Exception e) {
                args.add(matcher.group(0));
            }
        }
        matcher.appendTail(stringBuilder);
        // Template and arguments, in match order, go into a FormattedContents; the original's
        // method_10866 value and every method_10855 entry are copied over.
        var c = class_5250.method_43477(new FormattedContents(stringBuilder.toString(), args.toArray()));
        c.method_10862(component.method_10866());
        c.method_10855().addAll(component.method_10855());
        return c;
    }

    public static void addVariableLookupContext(VariableLookupContext context) {
        // contains uses equals, so a context equal to one already listed is not added again.
        if (!variableLookupContexts.contains(context)) {
            variableLookupContexts.add(context);
        }
    }

    public static void addFunctionLookupContext(FunctionLookupContext context) {
        if (!functionLookupContexts.contains(context)) {
            functionLookupContexts.add(context);
        }
    }
}
