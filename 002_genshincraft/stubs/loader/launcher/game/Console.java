// Part of the start (loader stand-in): the player's keyboard and mouse, one console line each. It
// prints what the player receives as it arrives, on "state" what the player sees, and on "frame"
// what the last frame drew.
package launcher.game;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.serialization.JsonOps;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Frozen;
import net.galtevik.genshincraft.element.Quicken;
import net.galtevik.genshincraft.render.ElementRender;
import net.minecraft.ChatFormatting;
import net.minecraft.client.GuiMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Drives the session. Each line given to accept is run against the client. Packets then move
 * between client and integrated server until neither side has work, and new chat messages,
 * action-bar text and screen changes are printed. The fields below remember what was last printed,
 * so each change is reported once.
 */
public final class Console implements Consumer<String> {
    private final PrintStream out;
    private final Minecraft minecraft;
    /**
     * Index of the first chat message not yet printed. report moves it up to the size of the chat
     * list.
     */
    private int chatSeen;
    /**
     * The last action-bar component reported, compared by identity. The same text sent again as a
     * new component object prints again.
     */
    private Component overlaySeen;
    /**
     * The last screen reported, compared by identity. null stands for no screen open.
     */
    private Screen screenSeen;
    /**
     * The client end of the connection, set by play. pump ticks it on every round.
     */
    private Connection connection;

    public Console(PrintStream out, Minecraft minecraft) {
        this.out = out;
        this.minecraft = minecraft;
    }

    /** Opens the single-player world and joins it. */
    public void play() {
        // doWorldLoad opens the single-player world and returns the client's connection, which
        // pump ticks from then on.
        this.connection = this.minecraft.doWorldLoad();
        // Each custom payload packet passed to this logger is printed with its fields traced three
        // levels deep by describe.
        this.connection.logger = packet -> {
            if (packet instanceof ClientboundCustomPayloadPacket payload)
                this.out.println("[payload] " + describe(payload.payload(), 3));
        };
        // An advancement the player completes is shown as the game's toast would show it.
        ((ClientPacketListener) this.connection.getPacketListener()).getAdvancements().setListener((advancement, progress) -> {
            if (progress.isDone())
                this.out.println("[advancement] " + advancement);
        });
        // Pumping first lets the join packets be handled. Without it, minecraft.player could still
        // be absent when the line below reads it.
        this.pump();
        this.out.println("joined: player " + this.minecraft.player.getId() + " at " + pos(this.minecraft.player.position()));
    }

    @Override
    public void accept(String line) {
        line = line.strip();
        // Blank lines and lines starting with # are skipped, so an input script can carry
        // comments.
        if (line.isEmpty() || line.startsWith("#"))
            return;
        // What the mod's code throws (an Error too) is reported, and the session goes on; a
        // packet whose handler threw is dropped, the rest are still handled.
        try {
            // A failing command still falls through to the pump below, so packets it already sent
            // are handled.
            this.run(line);
        } catch (RuntimeException | Error e) {
            this.out.println("error: " + e);
        }
        // The pump is repeated until it finishes without throwing, with each failure printed. When
        // no integrated server exists, nothing is pumped.
        while (this.minecraft.getSingleplayerServer() != null) {
            try {
                this.pump();
                // The loop breaks only after a pump that threw nothing. A retry picks up the
                // packets left after the one whose handler failed.
                break;
            } catch (RuntimeException | Error e) {
                this.out.println("error: " + e);
            }
        }
    }

    private void run(String line) {
        // play is the only command accepted outside a world. Sent while a player already exists,
        // it does nothing.
        if (line.equals("play")) {
            if (this.minecraft.player == null)
                this.play();
            return;
        }
        if (this.minecraft.player == null) {
            this.out.println("not in a world (play)");
            return;
        }
        LocalPlayer player = this.minecraft.player;
        // A line starting with a slash is sent as a command without the slash. Any other line is
        // split on whitespace and dispatched on its first word.
        if (line.startsWith("/")) {
            player.connection.sendCommand(line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            // "tick" alone runs one tick, and "tick 20" runs twenty.
            case "tick" -> this.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "state" -> this.printState();
            case "frame" -> this.printFrame();
            case "rei" -> {
                if (words.length > 1) {
                    // REI's R or U key, with the mouse at X Y on the open screen.
                    this.moveMouse(Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    // The same two words are parsed twice: as doubles for the mouse and as
                    // integers for REI's point. So "rei usages 10.5 20" moves the mouse, then
                    // throws NumberFormatException. Any word other than "usages" passes false.
                    this.out.println("rei: " + REIRuntimeImpl.INSTANCE.showFocused(words[1].equals("usages"), new Point(Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
                } else {
                    this.printRei();
                }
            }
            case "quit" -> {
                this.minecraft.disconnect();
                this.out.println("left the world");
            }
            case "key" -> this.key(words);
            case "attack" -> {
                // "attack ... hold" keeps the button down (looking at the block) until "release".
                boolean hold = words[words.length - 1].equals("hold");
                // The trailing "hold" is removed before target reads the words, so "attack block 1
                // 64 2 hold" aims at block 1 64 2.
                if (hold)
                    words = Arrays.copyOf(words, words.length - 1);
                this.minecraft.hitResult = this.target(words);
                // Turns the player's eyes to the block's centre, so where the player looks matches
                // the hit result set above while the button stays down.
                if (hold && this.minecraft.hitResult instanceof BlockHitResult block)
                    player.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3.atCenterOf(block.getBlockPos()));
                // The key is set up, not left alone, when there is no hold, so an earlier held
                // attack is let go.
                this.minecraft.options.keyAttack.setDown(hold);
                this.minecraft.startAttack();
            }
            case "use" -> {
                this.minecraft.hitResult = this.target(words);
                this.minecraft.startUseItem();
            }
            case "hold" -> {
                // The use key is down before startUseItem runs, and stays down until "release".
                this.minecraft.options.keyUse.setDown(true);
                this.minecraft.hitResult = this.target(words);
                this.minecraft.startUseItem();
            }
            case "release" -> {
                // Both buttons are let go. An item is released only if the player is actually
                // using one.
                this.minecraft.options.keyUse.setDown(false);
                this.minecraft.options.keyAttack.setDown(false);
                if (player.isUsingItem())
                    this.minecraft.gameMode.releaseUsingItem(player);
            }
            // Slots are numbered from 1, so "slot 1" selects inventory index 0. The number is not
            // range-checked here.
            case "slot" -> player.getInventory().selected = Integer.parseInt(words[1]) - 1;
            case "turn" -> {
                // "turn Y X" sets yaw, then pitch, in degrees.
                player.setYRot(Float.parseFloat(words[1]));
                player.setXRot(Float.parseFloat(words[2]));
            }
            case "screen" -> this.screen(words);
            case "load" -> this.load(words[1]);
            // An unknown first word sends the whole line as chat, for example "hello there".
            default -> player.connection.sendChat(line);
        }
    }

    /**
     * Not the player's input: loads another mod's class by name in the game's class loader, as a
     * loader loads a mod, makes it (its no-argument constructor) and runs it if it is a Runnable.
     */
    private void load(String className) {
        try {
            // Resolved by the class loader that defined Console. A class without a no-argument
            // constructor fails as IllegalArgumentException. Any other class is only constructed.
            Object mod = Class.forName(className, true, Console.class.getClassLoader()).getDeclaredConstructor().newInstance();
            if (mod instanceof Runnable runnable)
                runnable.run();
            this.out.println("loaded " + className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot load " + className, e);
        }
    }

    /** What a click aims at: an entity by id, a block, or the air. */
    private HitResult target(String[] words) {
        // A click with no target is a miss from the player's eyes, facing UP at the player's own
        // block: a click into the air.
        if (words.length == 1)
            return BlockHitResult.miss(this.minecraft.player.getEyePosition(), Direction.UP, this.minecraft.player.blockPosition());
        if (words[1].equals("block")) {
            BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            // An optional sixth word names the face, as in "block 1 64 2 north". The default is
            // UP.
            Direction face = words.length > 5 ? Direction.valueOf(words[5].toUpperCase(Locale.ROOT)) : Direction.UP;
            return new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        }
        // Any word other than "block" is read as an entity id, looked up in the client's level.
        Entity entity = this.minecraft.level.getEntity(Integer.parseInt(words[1]));
        if (entity == null)
            throw new IllegalArgumentException("no entity " + words[1] + " in view");
        return new EntityHitResult(entity);
    }

    /** "key V" taps a key; "key V press" or "key V release" holds or lets it go. */
    private void key(String[] words) {
        int code = keyCode(words[1]);
        String how = words.length > 2 ? words[2] : "tap";
        long window = this.minecraft.getWindow().getWindow();
        // A tap sends both events. "press" skips the release event, and "release" skips the press
        // event. The fourth argument to keyPress is the GLFW action: 1 for press, 0 for release.
        if (!how.equals("release")) {
            InputConstants.setKeyDown(code, true);
            this.minecraft.keyboardHandler.keyPress(window, code, 0, 1, 0);
        }
        if (!how.equals("press")) {
            InputConstants.setKeyDown(code, false);
            this.minecraft.keyboardHandler.keyPress(window, code, 0, 0, 0);
        }
    }

    private static int keyCode(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        // A single letter or digit maps to its uppercase character code, which matches GLFW's key
        // code for that key. For example, "v" gives 86 and "5" gives 53.
        if (key.length() == 1 && Character.isLetterOrDigit(key.charAt(0)))
            return Character.toUpperCase(key.charAt(0));
        // F1 to F12 (GLFW's 290 to 301).
        if (key.matches("f([1-9]|1[0-2])"))
            return 289 + Integer.parseInt(key.substring(1));
        return switch (key) {
            case "escape", "esc" -> 256;
            case "enter" -> 257;
            case "tab" -> 258;
            case "backspace" -> 259;
            case "space" -> 32;
            case "shift" -> InputConstants.KEY_LSHIFT;
            case "ctrl", "control" -> InputConstants.KEY_LCONTROL;
            default -> throw new IllegalArgumentException("unknown key " + name);
        };
    }

    /**
     * Input to the open screen: move, click, drag (the mouse held down and moved along the line in
     * steps of at most 2 pixels), scroll, key (with the mouse first moved to x y, if given: a number key
     * swaps the slot under the mouse), close. The mouse moves to where each happens.
     */
    private void screen(String[] words) {
        Screen screen = this.minecraft.screen;
        if (screen == null) {
            this.out.println("no screen is open");
            return;
        }
        switch (words[1]) {
            case "move" -> this.moveMouse(Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "click" -> {
                double x = Double.parseDouble(words[2]);
                double y = Double.parseDouble(words[3]);
                int button = words.length > 4 ? Integer.parseInt(words[4]) : 0;
                this.moveMouse(x, y);
                screen.mouseClicked(x, y, button);
                // The release is sent only if the screen is still open. A click that closes or
                // replaces the screen gets no release.
                if (this.minecraft.screen == screen)
                    screen.mouseReleased(x, y, button);
            }
            case "drag" -> {
                double x = Double.parseDouble(words[2]);
                double y = Double.parseDouble(words[3]);
                double toX = Double.parseDouble(words[4]);
                double toY = Double.parseDouble(words[5]);
                int button = words.length > 6 ? Integer.parseInt(words[6]) : 0;
                this.moveMouse(x, y);
                screen.mouseClicked(x, y, button);
                // The number of steps is the longer axis distance halved and rounded up, with a
                // minimum of 1. From (10,10) to (15,11) that is ceil(5/2) = 3 steps. The loop then
                // sends 4 drag events, the first at the start with a delta of 0.
                int steps = Math.max(1, (int) Math.ceil(Math.max(Math.abs(toX - x), Math.abs(toY - y)) / 2.0));
                double lastX = x;
                double lastY = y;
                // Dragging stops early if the screen changes, and the release below is then
                // skipped.
                for (int i = 0; i <= steps && this.minecraft.screen == screen; i++) {
                    double atX = x + (toX - x) * i / steps;
                    double atY = y + (toY - y) * i / steps;
                    this.moveMouse(atX, atY);
                    screen.mouseDragged(atX, atY, button, atX - lastX, atY - lastY);
                    lastX = atX;
                    lastY = atY;
                }
                if (this.minecraft.screen == screen)
                    screen.mouseReleased(toX, toY, button);
            }
            case "scroll" -> {
                double x = Double.parseDouble(words[2]);
                double y = Double.parseDouble(words[3]);
                this.moveMouse(x, y);
                // The horizontal scroll is 0, and the fourth word is the vertical amount.
                screen.mouseScrolled(x, y, 0.0, Double.parseDouble(words[4]));
            }
            case "key" -> {
                // The mouse moves only when both x and y are given, as in "screen key 1 40 60".
                if (words.length > 4)
                    this.moveMouse(Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                screen.keyPressed(keyCode(words[2]), 0, 0);
            }
            case "close" -> screen.onClose();
            default -> throw new IllegalArgumentException("unknown screen input " + words[1]);
        }
    }

    /** The mouse moves to a point of the screen, in GUI coordinates (the window's pixels at GUI scale 2). */
    private void moveMouse(double x, double y) {
        // Multiplying by the ratio of window size to scaled size turns GUI coordinates into window
        // pixels. At GUI scale 2, (100, 50) becomes (200, 100).
        this.minecraft.mouseHandler.onMove(this.minecraft.getWindow().getWindow(), x * this.minecraft.getWindow().getScreenWidth() / this.minecraft.getWindow().getGuiScaledWidth(), y * this.minecraft.getWindow().getScreenHeight() / this.minecraft.getWindow().getGuiScaledHeight());
    }

    /** Game ticks: the server's, then the client's and its frame, with the packets between them handled. */
    private void tick(int ticks) {
        MinecraftServer server = this.minecraft.getSingleplayerServer();
        // The loop stops early once the player is gone, for example after a disconnect during a
        // tick.
        for (int i = 0; i < ticks && this.minecraft.player != null; i++) {
            server.tickServer(() -> true);
            // Packets are handled after the server tick and again after the client tick, so each
            // side sees the other's results within the same tick.
            this.pump();
            this.minecraft.runTick(true);
            this.pump();
        }
    }

    /** What the last frame drew, by what drew it; the same things drawn more than once are counted. */
    private void printFrame() {
        this.out.println("frame:");
        // shownFrame maps each drawer to the list of what it drew. A drawer with an empty name
        // prints as "other".
        RenderSystem.shownFrame().forEach((drawer, drawn) -> {
            Map<String, Integer> counted = new LinkedHashMap<>();
            for (String what : drawn)
                counted.merge(what, 1, Integer::sum);
            List<String> items = new ArrayList<>();
            counted.forEach((what, count) -> items.add(count == 1 ? what : what + " x" + count));
            this.out.println("  " + (drawer.isEmpty() ? "other" : drawer) + ": " + (items.isEmpty() ? "nothing" : String.join(" | ", items)));
        });
    }

    /** Handles the packets waiting on both ends until none is left, then prints what arrived. */
    private void pump() {
        MinecraftServer server = this.minecraft.getSingleplayerServer();
        boolean any = true;
        // Repeats until a full round in which no server player's connection and not the client's
        // reports work. A packet handled on one side can queue another for the other side.
        while (any && server != null) {
            any = false;
            // The player list is copied because handling packets can add or remove players while
            // it is being walked.
            for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers()))
                any |= player.connection.connection.tick();
            any |= this.connection.tick();
        }
        this.report();
    }

    private void report() {
        List<GuiMessage> messages = this.minecraft.gui.getChat().getMessages();
        // Only messages from chatSeen onward are printed, so each message prints once.
        for (; this.chatSeen < messages.size(); this.chatSeen++) {
            GuiMessage message = messages.get(this.chatSeen);
            // A message's tag text, when it has one, follows in parentheses.
            String tag = message.tag() != null && message.tag().text() != null ? " (" + message.tag().text() + ")" : "";
            this.out.println("[chat] " + text(message.content()) + tag);
        }
        Component overlay = this.minecraft.gui.getOverlayMessage();
        // An overlay prints when it is a different object from the last one seen. When it becomes
        // null, nothing prints, but the record is cleared.
        if (overlay != null && overlay != this.overlaySeen)
            this.out.println("[actionbar] " + text(overlay));
        this.overlaySeen = overlay;
        if (this.minecraft.screen != this.screenSeen)
            this.out.println(this.minecraft.screen == null ? "[screen] closed" : "[screen] " + this.minecraft.screen.getClass().getSimpleName() + " " + text(this.minecraft.screen.getTitle()));
        // A change of screen, including to none, is printed once. The new screen is then
        // remembered.
        this.screenSeen = this.minecraft.screen;
    }

    /** What REI was given by its plugins at the last reload, and its exclusion zones on the open screen. */
    private void printRei() {
        REIRuntimeImpl rei = REIRuntimeImpl.INSTANCE;
        List<String> categories = new ArrayList<>();
        // Each category prints as its id, its title and its workstations, with an empty list when
        // it has none.
        rei.categories.categories.forEach((id, category) -> categories.add(id + " " + text(category.getTitle()) + " " + rei.categories.workstations.getOrDefault(id, List.of())));
        this.out.println("rei categories: " + String.join(", ", categories));
        Map<String, Integer> displays = new LinkedHashMap<>();
        // Displays are counted by category id and other objects by class name, in one shared map.
        for (Display display : rei.displays.displays)
            displays.merge(String.valueOf(display.getCategoryIdentifier()), 1, Integer::sum);
        for (Object object : rei.displays.objects)
            displays.merge(object.getClass().getSimpleName(), 1, Integer::sum);
        // The map's text "{a=2, b=1}" becomes "a x2, b x1".
        this.out.println("rei displays: " + (displays.isEmpty() ? "none" : displays.toString().replace("=", " x").replaceAll("[{}]", "")));
        this.out.println("rei recipe fillers: " + String.join(", ", rei.displays.fillers.stream().map(filler -> filler.typeClass().getSimpleName() + " of " + BuiltInRegistries.RECIPE_TYPE.getKey(filler.recipeType())).toList()));
        this.out.println("rei exclusion zones: " + String.join(", ", rei.exclusionZones.providers.keySet().stream().map(Class::getSimpleName).toList()) + "; focused stack providers: " + rei.screens.focusedStackProviders.size());
        if (this.minecraft.screen != null)
            this.out.println("rei exclusion zones on " + this.minecraft.screen.getClass().getSimpleName() + ": " + rei.exclusionZones.getExclusionZones(this.minecraft.screen).stream().map(zone -> zone.x + "," + zone.y + " " + zone.width + "x" + zone.height).toList());
        for (String view : rei.views)
            this.out.println("rei view: " + view);
        for (String error : rei.errors)
            this.out.println("rei error: " + error);
    }

    private void printState() {
        LocalPlayer player = this.minecraft.player;
        // The slot is printed plus one, to match the numbering of the "slot" command.
        this.out.println("player " + player.getGameProfile().getName() + " #" + player.getId() + " at " + pos(player.position()) + " health " + num(player.getHealth()) + "/" + num(player.getMaxHealth()) + " held " + item(player.getMainHandItem()) + " slot " + (player.getInventory().selected + 1));
        this.out.println("attributes: " + attributes(player));
        this.out.println("effects: " + effects(player));
        this.out.println("auras: " + auras(player) + (player.getCrystallize() > 0 ? ", shield " + num(player.getCrystallize()) : ""));
        this.out.println("vision: " + vision(player));
        this.out.println("food: " + player.getFoodData().getFoodLevel());
        List<String> cooldowns = new ArrayList<>();
        // Every registered item is checked for a cooldown. Its percent is taken at partial tick 0.
        for (Item item : BuiltInRegistries.ITEM)
            if (player.getCooldowns().isOnCooldown(item))
                cooldowns.add(BuiltInRegistries.ITEM.getKey(item) + " " + num(player.getCooldowns().getCooldownPercent(item, 0.0F)));
        if (!cooldowns.isEmpty())
            this.out.println("cooldowns: " + String.join(", ", cooldowns));
        // The block under the crosshair, as the debug screen shows it (20 blocks out).
        if (player.pick(20.0, 0.0F, false) instanceof BlockHitResult block && block.getType() == HitResult.Type.BLOCK)
            this.out.println("looking at: " + block.getBlockPos().getX() + " " + block.getBlockPos().getY() + " " + block.getBlockPos().getZ() + " " + BuiltInRegistries.BLOCK.getKey(this.minecraft.level.getBlockState(block.getBlockPos()).getBlock()));
        List<String> inventory = new ArrayList<>();
        // Lists every non-empty slot by container index, as in "0=minecraft:stone x3".
        for (int i = 0; i < player.getInventory().getContainerSize(); i++)
            if (!player.getInventory().getItem(i).isEmpty())
                inventory.add(i + "=" + item(player.getInventory().getItem(i)));
        this.out.println("inventory: " + String.join(", ", inventory));
        this.out.println("blocks: " + blocks(player));
        List<Entity> entities = new ArrayList<>();
        this.minecraft.level.entitiesForRendering().forEach(entities::add);
        entities.sort((a, b) -> Integer.compare(a.getId(), b.getId()));
        for (Entity entity : entities) {
            // Skips the player and any entity more than 64 blocks away. The check compares squared
            // distance against 4096.
            if (entity == player || entity.distanceToSqr(player) > 64 * 64)
                continue;
            StringBuilder line = new StringBuilder("entity #" + entity.getId() + " " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " at " + pos(entity.position()));
            if (entity instanceof ItemEntity item)
                line.append(" item ").append(item(item.getItem()));
            // Prints the entity's active effects while it has no render effects. Otherwise it
            // prints the render effects the client was sent.
            if (entity instanceof LivingEntity living)
                line.append(" health ").append(num(living.getHealth())).append('/').append(num(living.getMaxHealth())).append(" effects ").append(living.getRenderEffects().isEmpty() ? effects(living) : shownEffects(living));
            // Entity type tags are sorted, so the output is stable from run to run.
            List<String> tags = entity.getType().builtInRegistryHolder().tags().map(tag -> tag.location().toString()).sorted().toList();
            if (!tags.isEmpty())
                line.append(" tags ").append(tags);
            if (entity instanceof LivingEntity living && !living.getRenderElements().isEmpty())
                line.append(" auras ").append(auras(living));
            // Body rotation is printed only when it is not 0.
            if (entity instanceof LivingEntity living && living.yBodyRot != 0.0F)
                line.append(" body ").append(num(living.yBodyRot));
            this.out.println(line);
        }
        Screen screen = this.minecraft.screen;
        if (screen != null) {
            this.out.println("screen: " + screen.getClass().getSimpleName() + " " + text(screen.getTitle()) + " " + screen.width + "x" + screen.height);
            // Only children that are the game's widgets or REI's widgets are printed. Other
            // listeners are skipped.
            for (GuiEventListener child : screen.children())
                if (child instanceof AbstractWidget widget)
                    this.out.println("  widget " + widget.getClass().getSimpleName() + " at " + widget.getX() + "," + widget.getY() + " size " + widget.getWidth() + "x" + widget.getHeight() + " " + text(widget.getMessage()) + (widget.visible ? "" : " (hidden)"));
                else if (child instanceof me.shedaniel.rei.api.client.gui.widgets.Widget widget)
                    this.out.println("  rei widget " + widget);
            // A slot's screen position is the container's GUI origin plus the slot's offset.
            if (screen instanceof AbstractContainerScreen<?> container) {
                // The menu's slots that hold something, where they are on the screen (16x16 from there).
                for (Slot slot : container.getMenu().slots)
                    if (slot.isActive() && slot.hasItem())
                        this.out.println("  slot " + slot.index + " at " + (container.getGuiLeft() + slot.x) + "," + (container.getGuiTop() + slot.y) + " " + item(slot.getItem()));
                if (!container.getMenu().getCarried().isEmpty())
                    this.out.println("  carried " + item(container.getMenu().getCarried()));
            }
        }
    }

    /** The blocks the player's level has above the superflat ground (y -60 and up), 16 blocks around the player. */
    private String blocks(LocalPlayer player) {
        List<String> list = new ArrayList<>();
        BlockPos at = player.blockPosition();
        // Scans from y -60 up to 16 above the player, over a 33 by 33 square in x and z. At y 64
        // that is 141 layers × 1089 blocks. If the player is more than 16 below y -60, nothing is
        // scanned and the result is "none".
        for (int y = -60; y <= at.getY() + 16; y++)
            for (int z = at.getZ() - 16; z <= at.getZ() + 16; z++)
                for (int x = at.getX() - 16; x <= at.getX() + 16; x++) {
                    BlockState state = this.minecraft.level.getBlockState(new BlockPos(x, y, z));
                    if (!state.isAir())
                        list.add(x + " " + y + " " + z + " " + blockState(state));
                }
        return list.isEmpty() ? "none" : String.join(", ", list);
    }

    /** A block state as the game writes it: its block's id and its properties in brackets. */
    static String blockState(BlockState state) {
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        if (state.getValues().isEmpty())
            return id;
        List<String> values = new ArrayList<>();
        // Values that are StringRepresentable use their serialized name and others use toString,
        // giving output such as minecraft:lever[face=wall,powered=false].
        state.getValues().forEach((property, value) -> values.add(property.getName() + "=" + (value instanceof StringRepresentable named ? named.getSerializedName() : value)));
        return id + "[" + String.join(",", values) + "]";
    }

    /** The equipped vision, whether its keys (E, Q) are on, and the burst energy it holds. */
    private static String vision(LocalPlayer player) {
        // The vision sits in slot 0 of the player's vision container. A stack without the VISION
        // component prints no energy.
        ItemStack stack = player.getVision().getItem(0);
        VisionContent content = stack.get(CustomComponents.VISION);
        return item(stack) + (player.isVisionEnable() ? " enabled" : " disabled") + (content != null ? " energy " + num(content.gen) : "");
    }

    /** The element auras the client shows on the entity (ElementsPacket keeps them), by element. */
    private static String auras(LivingEntity living) {
        List<String> list = new ArrayList<>();
        for (ElementRender render : living.getRenderElements()) {
            try {
                // The texture field is private, so it is read by reflection and looked up in
                // AURAS. An unknown texture prints as its own string, and a blinking aura adds
                // "(fading)".
                Field texture = ElementRender.class.getDeclaredField("texture");
                texture.setAccessible(true);
                list.add(AURAS.getOrDefault(texture.get(render), String.valueOf(texture.get(render))) + (render.blink ? " (fading)" : ""));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list.isEmpty() ? "none" : String.join(", ", list);
    }

    /**
     * Maps texture objects to element names, filled once in the static block below. Lookups use
     * HashMap, which compares keys with equals.
     */
    private static final Map<Object, String> AURAS = new java.util.HashMap<>();

    static {
        // One element of each listed type is built only to read its texture, which becomes the key
        // for the type's lowercase name.
        for (Element.Type type : List.of(Element.Type.Pyro, Element.Type.Hydro, Element.Type.Electro, Element.Type.Cryo, Element.Type.Dendro, Element.Type.Anemo, Element.Type.Geo))
            AURAS.put(Element.fromType(type, 0, 0).getTexture(), type.name().toLowerCase(Locale.ROOT));
        AURAS.put(new Frozen(null).getTexture(), "frozen");
        AURAS.put(new Quicken(null).getTexture(), "quicken");
    }

    private static String attributes(LivingEntity living) {
        List<String> list = new ArrayList<>();
        // Only syncable attributes are listed. They are sorted as whole strings, so the order
        // follows attribute ids.
        for (AttributeInstance instance : living.getAttributes().getSyncableAttributes())
            list.add(BuiltInRegistries.ATTRIBUTE.getKey(instance.getAttribute().value()) + "=" + num(instance.getValue()));
        list.sort(null);
        return String.join(", ", list);
    }

    private static String effects(LivingEntity living) {
        List<String> list = new ArrayList<>();
        for (MobEffectInstance effect : living.getActiveEffects())
            list.add(BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()) + " " + (effect.getAmplifier() + 1) + " " + effect.getDuration() + "t");
        return list.isEmpty() ? "none" : String.join(", ", list);
    }

    /** The effects the mod tells clients of (EffectsPacket), by level: all a client knows of another entity's. */
    private static String shownEffects(LivingEntity living) {
        // An effect with no registry key prints as "?".
        return String.join(", ", living.getRenderEffects().stream().map(effect -> effect.effect().unwrapKey().map(key -> key.location().toString()).orElse("?") + " " + effect.level()).toList());
    }

    /** An item stack: its id and count, and the data components it has beyond its item's, as their saved form. */
    private static String item(ItemStack stack) {
        if (stack.isEmpty())
            return "nothing";
        String components = "";
        // Only components that differ from the item's defaults are encoded, as JSON. If encoding
        // fails, nothing is appended.
        if (!stack.getComponentsPatch().isEmpty())
            components = DataComponentPatch.CODEC.encodeStart(JsonOps.INSTANCE, stack.getComponentsPatch()).result().map(json -> " " + json).orElse("");
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount() + components;
    }

    private static String pos(Vec3 pos) {
        return "(" + num(pos.x) + ", " + num(pos.y) + ", " + num(pos.z) + ")";
    }

    private static String num(double value) {
        // A whole value prints without decimals and any other with two. For example, 20.0 prints
        // as "20" and 19.5 as "19.50".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /** A component as the player reads it: keys without a translation show with their arguments, colours in braces. */
    public static String text(Component component) {
        StringBuilder text = new StringBuilder();
        TextColor color = component.getStyle().getColor();
        // The component's own colour comes first, in braces, as in {yellow}.
        if (color != null)
            text.append('{').append(colorName(color)).append('}');
        // A translatable component prints its key, not the translated text, followed by its
        // arguments in list brackets, with nested components rendered the same way.
        if (component.getContents() instanceof TranslatableContents translatable) {
            text.append(translatable.getKey());
            if (translatable.getArgs().length > 0)
                text.append(Arrays.stream(translatable.getArgs()).map(arg -> arg instanceof Component c ? text(c) : String.valueOf(arg)).toList());
        } else {
            // current is a one-element array so the lambda can update it. A colour marker is
            // emitted whenever a part's colour differs from the last, and {/} marks a return to no
            // colour.
            TextColor[] current = {color};
            component.getContents().visit((style, part) -> {
                if (part.isEmpty())
                    return java.util.Optional.empty();
                if (style.getColor() != current[0])
                    text.append('{').append(style.getColor() == null ? "/" : colorName(style.getColor())).append('}');
                current[0] = style.getColor();
                text.append(part);
                return java.util.Optional.empty();
            }, component.getStyle());
        }
        // Siblings follow the component's own text, each rendered recursively with its own colour
        // prefix.
        for (Component sibling : component.getSiblings())
            text.append(text(sibling));
        return text.toString();
    }

    private static String colorName(TextColor color) {
        // A colour matching a ChatFormatting colour gives its name, such as "red". Any other
        // colour prints as six hex digits, as in #12AB34.
        for (ChatFormatting formatting : ChatFormatting.values())
            if (formatting.getColor() != null && formatting.getColor() == color.getValue())
                return formatting.name().toLowerCase(Locale.ROOT);
        return String.format("#%06X", color.getValue());
    }

    /** An object's fields, as a packet logger shows them. */
    static String describe(Object value, int depth) {
        // Simple values print as their string value. depth limits how far fields of nested objects
        // are followed.
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof CharSequence || value instanceof Enum<?>)
            return String.valueOf(value);
        if (value instanceof Component component)
            return text(component);
        if (value instanceof Entity entity)
            return "#" + entity.getId();
        if (value instanceof ItemStack stack)
            return item(stack);
        if (value instanceof MenuType<?> menuType)
            return String.valueOf(BuiltInRegistries.MENU.getKey(menuType));
        if (value instanceof Collection<?> collection)
            return depth == 0 ? "[" + collection.size() + "]" : collection.stream().map(v -> describe(v, depth)).toList().toString();
        // Maps show only their size and arrays only their element type.
        if (value instanceof Map<?, ?> map)
            return "{" + map.size() + "}";
        if (value.getClass().isArray())
            return value.getClass().getComponentType().getSimpleName() + "[]";
        Class<?> type = value.getClass();
        // At depth 0, or for classes under java., only the simple class name is printed.
        if (depth == 0 || type.getName().startsWith("java."))
            return type.getSimpleName();
        List<String> fields = new ArrayList<>();
        // Walks the class and each superclass up to Object, skipping static fields. Each field is
        // described one level shallower. A field that cannot be read prints as "?".
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                try {
                    field.setAccessible(true);
                    fields.add(field.getName() + "=" + describe(field.get(value), depth - 1));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    fields.add(field.getName() + "=?");
                }
            }
        }
        return type.getSimpleName() + fields;
    }
}
