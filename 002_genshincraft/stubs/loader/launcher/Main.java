// Stand-in for the launching part of NeoForge's FML and of Fabric Loader: boots Mixin with the
// mod's mixin configs, defines the game's classes through a transforming class loader, and hands
// over to the loader's mod loading and the game.
package launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Main {
    /**
     * MixinService reads this to find classes. It is null until boot creates it.
     */
    static GameClassLoader gameLoader;
    private static String booted;
    private static Consumer<String> console;

    private Main() {
    }

    /** {@code neoforge} (the default) or {@code fabric}; then each line of standard input is the player's input. */
    public static void main(String[] args) throws IOException {
        // The loader name is the first argument; anything other than fabric takes the NeoForge
        // path.
        Consumer<String> input = boot(args.length > 0 ? args[0] : "neoforge", System.out);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null)
            input.accept(line);
        // End of input sends quit, as if the player had typed it.
        input.accept("quit");
    }

    /**
     * Boots once per JVM, as Mixin does: returns what takes the player's input lines, each
     * answered on {@code out}.
     */
    public static synchronized Consumer<String> boot(String loader, PrintStream out) {
        // A second boot with the same loader returns the first console. With a different loader it
        // throws, since Mixin boots once per JVM.
        if (booted != null) {
            if (!booted.equals(loader))
                throw new IllegalStateException("This JVM already started " + booted);
            return console;
        }
        booted = loader;
        // Set before anything logs, so log4j picks the simple context.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // No unsafe memory access for netty's buffers: Java 25 warns about it on the console.
        System.setProperty("io.netty.noUnsafe", "true");
        // Nor for JOML's matrices.
        System.setProperty("joml.nounsafe", "true");
        // Mixin must be bootstrapped before any configuration is added.
        MixinBootstrap.init();
        for (String config : mixinConfigs(loader))
            Mixins.addConfiguration(config);
        try {
            // gotoPhase is private, so it is reached by reflection. The phases are entered in
            // order, INIT then DEFAULT, before any game class loads.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // transformerFactory was kept by MixinService.offer; the loader's transformer is created
        // from it here.
        gameLoader = new GameClassLoader(Main.class.getClassLoader(), MixinService.transformerFactory.createTransformer());
        MixinExtrasBootstrap.init();
        try {
            String start = loader.equals("fabric") ? "launcher.fabric.FabricLoader" : "launcher.neoforge.ModLoader";
            // Loaded through gameLoader, so the start class and every class it reaches pass
            // through Mixin.
            Class<?> startClass = Class.forName(start, true, gameLoader);
            @SuppressWarnings("unchecked")
            Consumer<String> input = (Consumer<String>) startClass.getMethod("start", PrintStream.class).invoke(null, out);
            console = input;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The game could not start", e);
        }
        // Every mixin target is loaded, so that a mixin that cannot apply shows now.
        MixinEnvironment.getCurrentEnvironment().audit();
        out.println("mixin problems: " + MixinService.problems);
        // The first input, play, is sent before any of the player's lines.
        console.accept("play");
        return console;
    }

    /** The mixin configs the mod's metadata names for this loader (with Fabric API's and Architectury's on Fabric), and playerAnimator's. */
    static List<String> mixinConfigs(String loader) {
        List<String> configs = new ArrayList<>();
        if (loader.equals("fabric")) {
            JsonObject json = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
            json.getAsJsonArray("mixins").forEach(e -> configs.add(e.getAsString()));
            // Fabric API is a mod too: its own mixins fire its events in the game's code.
            configs.add("fabric-api.mixins.json");
            // So is Architectury API (REI needs it): on Fabric its mixins fire its events.
            configs.add("architectury.mixins.json");
        } else {
            String section = "";
            // Matches a line like config = "a.mixins.json" and captures a.mixins.json. Without a
            // trailing $, a \r left by a CRLF file doesn't matter.
            Matcher config = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"").matcher("");
            for (String line : resource("META-INF/neoforge.mods.toml").split("\n")) {
                // A line starting with [ opens a section. Only config lines inside [[mixins]]
                // count, and any later section header ends it.
                if (line.trim().startsWith("["))
                    section = line.trim();
                else if (section.equals("[[mixins]]") && config.reset(line).find())
                    configs.add(config.group(1));
            }
        }
        // playerAnimator is a mod on both loaders: its mixins give players their animation stacks.
        configs.add("player-animator.mixins.json");
        return configs;
    }

    public static String resource(String name) {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(name)) {
            // A missing resource is an error, not empty text.
            if (in == null)
                throw new IllegalStateException("No " + name + " on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
