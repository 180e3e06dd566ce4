/*
 * Server-side hooks live here. On start it stores the server and runs a silent reload command, and
 * on stop it clears that reference. At the end of each tick it counts down queued events from
 * GenshinCraft and runs those that reach zero. Chat text is scanned for ${...} expressions, each
 * evaluated by one shared Environment built from the two lookup-context lists, which the add
 * methods extend without duplicates.
 */
package net.galtevik.genshincraft.network;

import com.google.common.collect.Lists;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.script.Environment;
import net.galtevik.genshincraft.script.FunctionLookupContext;
import net.galtevik.genshincraft.script.VariableLookupContext;
import net.galtevik.genshincraft.util.FunctionContext;
import net.galtevik.genshincraft.util.PlayerContext;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerEvents {
    /**
     * This is set by onServerStarted and reset to null by onServerStopped, so readers must expect
     * null outside a running server.
     */
    public static MinecraftServer Server;
    private static final List<VariableLookupContext> variableLookupContexts = Lists.newArrayList(
            new PlayerContext()
    );
    private static final List<FunctionLookupContext> functionLookupContexts = Lists.newArrayList(
            new FunctionContext()
    );
    /**
     * The environment is built once from the two context lists, and onChat evaluates every chat
     * expression with it together with the sending player.
     */
    private static final Environment environment = new Environment(variableLookupContexts, functionLookupContexts);

    public static void onServerStarted(MinecraftServer server) {
        Server = server;
        try {
            // The reload command goes through the dispatcher with output suppressed. A
            // CommandSyntaxException is rethrown wrapped in a RuntimeException.
            Server.getCommands().getDispatcher().execute("reload", Server.createCommandSourceStack().withSuppressedOutput());
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static void onServerStopped(MinecraftServer server) {
        Server = null;
    }

    public static void onServerEndTick(MinecraftServer server) {
        // Each queued event counts down once per server tick and runs when its counter reaches
        // exactly 0, so an event queued with tick 3 runs on the third tick. Because only a count
        // hitting 0 fires, tick must start at 1 or more. The size is re-read on every pass.
        for (int i = 0; i < GenshinCraft.tickEvents.size(); i++) {
            var event = GenshinCraft.tickEvents.get(i);
            if (--event.tick == 0) {
                event.run.run();
                GenshinCraft.tickEvents.remove(i);
                // The loop steps back after a removal so the element that shifted into index i is
                // not skipped.
                i--;
            }
        }

        // Named events follow the same countdown. Removal goes through the iterator so entries can
        // be dropped while the map is walked.
        var itr = GenshinCraft.namedTickEvents.entrySet().iterator();
        while (itr.hasNext()) {
            var entry = itr.next();
            if (--entry.getValue().tick == 0) {
                entry.getValue().run.run();
                itr.remove();
            }
        }
    }

    public static MutableComponent onChat(ServerPlayer player, Component component) {
        // The pattern matches ${expr} where expr holds no $, { or } characters. For the text 'hp
        // ${health}', group(1) is 'health'.
        Pattern pattern = Pattern.compile("\\$\\{([^${}]*)}");
        Matcher matcher = pattern.matcher(component.getString());
        StringBuilder start = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        while (matcher.find()) {
            String exp = matcher.group(1);
            // The replacement writes a literal ${} placeholder, because the backslash escapes $.
            // That leaves 'hp ${}' in the template, and the values collect in args in the same
            // order.
            matcher.appendReplacement(start, "\\${}");
            try {
                Object value = environment.eval(exp, player);
                // A null result or any exception keeps the original ${...} text as the argument,
                // so a bad expression shows as typed.
                args.add(value == null ? matcher.group(0) : value);
            } catch (Exception e) {
                args.add(matcher.group(0));
            }
        }
        matcher.appendTail(start);
        // The template and arguments go into FormattedContents. The original style and siblings
        // are then copied onto the new component.
        MutableComponent message = MutableComponent.create(new FormattedContents(start.toString(), args.toArray()));
        message.setStyle(component.getStyle());
        message.getSiblings().addAll(component.getSiblings());
        return message;
    }

    public static void addVariableLookupContext(VariableLookupContext context) {
        // Contexts equal to one already present are skipped, so each appears once in the list.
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
