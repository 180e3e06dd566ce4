// Stand-in for REI's client runtime (its plugin manager and registries): only what the project and
// the start use. When the player logs in (REI reloads then, and again when recipes arrive), each
// plugin registers its categories, displays, screens and exclusion zones, in that order; then the
// recipe fillers turn the client's recipes into displays. An error in a plugin's step is kept, as
// REI logs it, and the reload goes on. The start prints what REI was given; a search for recipes
// or usages opens the recipe view (REI's overlay and its lists are not drawn).
package me.shedaniel.rei.impl.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.client.ClientRecipeUpdateEvent;

import launcher.game.Patches;
import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZonesProvider;
import me.shedaniel.rei.api.client.registry.screen.FocusedStackProvider;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.gui.screen.DefaultDisplayViewingScreen;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class REIRuntimeImpl implements REIRuntime {
    /**
     * The only runtime, since the constructor is private; its registries are public fields that
     * each reload replaces.
     */
    public static final REIRuntimeImpl INSTANCE = new REIRuntimeImpl();
    private final List<REIClientPlugin> plugins = new ArrayList<>();
    public Categories categories = new Categories();
    public Displays displays = new Displays();
    public Screens screens = new Screens();
    public Zones exclusionZones = new Zones();
    /**
     * Messages from plugin steps that threw, and the searches opened; both are cleared on every
     * reload.
     */
    public final List<String> errors = new ArrayList<>();
    public final List<String> views = new ArrayList<>();

    private REIRuntimeImpl() {
    }

    // REI's NeoForge build reloads on NeoForge's LoggingIn event, its Fabric build on Fabric API's
    // JOIN; both reload again on Architectury's ClientRecipeUpdateEvent, once the recipes are in.
    public void init(List<REIClientPlugin> plugins) {
        // Plugins keep this order in every step of every reload.
        this.plugins.addAll(plugins);
        if (Patches.neoForge) {
            NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> this.reload());
        } else {
            ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> this.reload());
        }
        // This second reload rebuilds the displays from the received recipes, since a reload on
        // login can run before any recipes arrive.
        ClientRecipeUpdateEvent.EVENT.register(recipes -> this.reload());
    }

    public void reload() {
        // Fresh registries each time, so nothing from an earlier reload stays; anyone holding the
        // old objects sees the old state.
        this.categories = new Categories();
        this.displays = new Displays();
        this.screens = new Screens();
        this.exclusionZones = new Zones();
        this.errors.clear();
        this.views.clear();
        // Categories come first, and the recipe fillers run last, after every plugin has
        // registered its fillers in registerDisplays.
        this.step("registerCategories", plugin -> plugin.registerCategories(this.categories));
        this.step("registerDisplays", plugin -> plugin.registerDisplays(this.displays));
        this.step("registerScreens", plugin -> plugin.registerScreens(this.screens));
        this.step("registerExclusionZones", plugin -> plugin.registerExclusionZones(this.exclusionZones));
        this.displays.fill();
    }

    private void step(String name, Consumer<REIClientPlugin> step) {
        for (REIClientPlugin plugin : this.plugins) {
            try {
                // Only RuntimeException is caught: a plugin that throws one loses just its own
                // step and the others still run it, but an Error ends the reload and the later
                // steps do not run.
                step.accept(plugin);
            } catch (RuntimeException e) {
                // The message reads as the step name, the plugin's simple class name, then the
                // exception.
                this.errors.add(name + " of " + plugin.getClass().getSimpleName() + ": " + e);
            }
        }
    }

    @Override
    public boolean isDarkThemeEnabled() {
        return false;
    }

    public static final class Categories implements CategoryRegistry {
        public final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
        public final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();

        @Override
        public void add(DisplayCategory<?>... categories) {
            for (DisplayCategory<?> category : categories) {
                // A second category with the same identifier replaces the first but keeps the
                // first one's place in the map's order.
                this.categories.put(category.getCategoryIdentifier(), category);
            }
        }

        @Override
        public <D extends Display> void addWorkstations(CategoryIdentifier<D> category, EntryStack<?>... stations) {
            // Stations are appended, so repeated calls add to the list and duplicates stay.
            this.workstations.computeIfAbsent(category, key -> new ArrayList<>()).addAll(List.of(stations));
        }
    }

    public static final class Displays implements DisplayRegistry {
        public final List<Display> displays = new ArrayList<>();
        // Objects for REI's own plugins to turn into displays (such as its anvil recipes).
        public final List<Object> objects = new ArrayList<>();
        public final List<Filler<?>> fillers = new ArrayList<>();

        @Override
        public RecipeManager getRecipeManager() {
            // Read on each call, so it follows the level the client is currently in.
            return Minecraft.getInstance().level.getRecipeManager();
        }

        @Override
        public void add(Display display) {
            this.displays.add(display);
        }

        @Override
        public void add(Object object) {
            if (object instanceof Display display) {
                this.add(display);
            } else {
                this.objects.add(object);
            }
        }

        @Override
        public <T extends Recipe<?>, D extends Display> void registerRecipeFiller(Class<T> typeClass, RecipeType<? super T> recipeType, Function<? extends RecipeHolder<T>, D> filler) {
            // Fillers are only kept here; they run in fill at the end of each reload.
            this.fillers.add(new Filler<>(typeClass, recipeType, filler));
        }

        // Each filler turns the client's recipes of its type and class into displays; with no
        // recipes from the server yet, there are none.
        @SuppressWarnings({"unchecked", "rawtypes"})
        void fill() {
            RecipeManager recipes = this.getRecipeManager();
            if (recipes == null) {
                return;
            }
            for (Filler<?> filler : this.fillers) {
                for (RecipeHolder<?> holder : (List<RecipeHolder<?>>) recipes.getAllRecipesFor((RecipeType) filler.recipeType())) {
                    // A recipe type may hold several recipe classes; only holders whose recipe is
                    // of the filler's class are passed to it.
                    if (filler.typeClass().isInstance(holder.value())) {
                        // Raw casts, because the filler's holder type is only bounded by a
                        // wildcard; the class check above is what makes the holder fit the filler.
                        this.add((Display) ((Function) filler.filler()).apply(holder));
                    }
                }
            }
        }

        public record Filler<T extends Recipe<?>>(Class<T> typeClass, RecipeType<? super T> recipeType, Function<? extends RecipeHolder<T>, ? extends Display> filler) {
        }
    }

    // REI's recipe (R) and usage (U) keys on a screen: a search for the stack under the mouse.
    public String showFocused(boolean usages, Point mouse) {
        EntryStack<?> stack = this.screens.getFocusedStack(Minecraft.getInstance().screen, mouse);
        // Also null when the first provider to interrupt gives no stack.
        if (stack == null) {
            return "nothing under the mouse";
        }
        ViewSearchBuilder search = ViewSearchBuilder.builder();
        String wanted = (usages ? "usages of " : "recipes for ") + stack;
        // The returned text tells the outcome, such as "shows recipes for minecraft:stone" or "no
        // usages of minecraft:stone".
        return (usages ? search.addUsagesFor(stack) : search.addRecipesFor(stack)).open() ? "shows " + wanted : "no " + wanted;
    }

    // The displays, by category, that make one of the stacks (recipes) or take one (usages; all of
    // a category whose workstation it is). An item matches an item stack of the same item.
    Map<DisplayCategory<?>, List<Display>> search(List<EntryStack<?>> recipesFor, List<EntryStack<?>> usagesFor) {
        Map<DisplayCategory<?>, List<Display>> found = new LinkedHashMap<>();
        this.categories.categories.forEach((id, category) -> {
            // A usage search for a category's workstation brings in every display of that
            // category, whatever its inputs.
            boolean workstation = usagesFor.stream().anyMatch(stack -> this.categories.workstations.getOrDefault(id, List.of()).stream().anyMatch(other -> matches(other, stack)));
            for (Display display : this.displays.displays) {
                // Identity comparison is enough because identifiers are interned; displays whose
                // category was never registered are never found.
                if (display.getCategoryIdentifier() == id && (workstation || holds(display.getOutputEntries(), recipesFor) || holds(display.getInputEntries(), usagesFor))) {
                    // Categories appear in registration order and their displays in the order they
                    // were added.
                    found.computeIfAbsent(category, key -> new ArrayList<>()).add(display);
                }
            }
        });
        return found;
    }

    private static boolean holds(List<EntryIngredient> ingredients, List<EntryStack<?>> stacks) {
        return ingredients.stream().flatMap(List::stream).anyMatch(entry -> stacks.stream().anyMatch(stack -> matches(entry, stack)));
    }

    private static boolean matches(EntryStack<?> entry, EntryStack<?> stack) {
        // Item stacks match by item alone, ignoring count and components, so a search for one
        // stone finds a recipe taking four; other entries fall back to equals, which for records
        // compares the held values.
        return entry instanceof EntryStack.Of<?>(ItemStack item) && stack instanceof EntryStack.Of<?>(ItemStack other) ? item.is(other.getItem()) : entry.equals(stack);
    }

    public static final class Screens implements ScreenRegistry {
        public final List<FocusedStackProvider> focusedStackProviders = new ArrayList<>();

        @Override
        public void registerFocusedStack(FocusedStackProvider provider) {
            this.focusedStackProviders.add(provider);
        }

        // The providers are asked in turn; the first that interrupts gives the stack.
        @Nullable
        public EntryStack<?> getFocusedStack(Screen screen, Point mouse) {
            for (FocusedStackProvider provider : this.focusedStackProviders) {
                CompoundEventResult<EntryStack<?>> result = provider.provide(screen, mouse);
                // The first provider to interrupt decides even if its stack is null, and later
                // providers are not asked.
                if (result.interruptsFurtherEvaluation()) {
                    return result.object();
                }
            }
            return null;
        }
    }

    public static final class Zones implements ExclusionZones {
        public final Map<Class<?>, List<ExclusionZonesProvider<?>>> providers = new LinkedHashMap<>();

        @Override
        public <T> void register(Class<? extends T> screenClass, ExclusionZonesProvider<? extends T> provider) {
            // Keyed by the exact class given; subclasses are matched only when zones are read.
            this.providers.computeIfAbsent(screenClass, key -> new ArrayList<>()).add(provider);
        }

        // The areas REI keeps clear on this screen: those of every provider for its class or a superclass.
        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<Rectangle> getExclusionZones(Screen screen) {
            List<Rectangle> zones = new ArrayList<>();
            this.providers.forEach((screenClass, providers) -> {
                // isInstance also matches subclasses, so one screen can collect zones from several
                // registered classes, in registration order.
                if (screenClass.isInstance(screen)) {
                    for (ExclusionZonesProvider provider : providers) {
                        zones.addAll((Collection<Rectangle>) provider.provide(screen));
                    }
                }
            });
            return zones;
        }
    }

    // A request to show recipes or usages, kept for the start to print: it opens the recipe view
    // over the open screen, on the preferred category if that has displays, if any display is found.
    public static final class ViewSearch implements ViewSearchBuilder {
        private final List<String> wanted = new ArrayList<>();
        private final List<EntryStack<?>> recipesFor = new ArrayList<>();
        private final List<EntryStack<?>> usagesFor = new ArrayList<>();
        private CategoryIdentifier<?> preferred;

        @Override
        public <T> ViewSearchBuilder addRecipesFor(EntryStack<T> stack) {
            // The requests are kept in call order only for the text added to views.
            this.wanted.add("recipes for " + stack);
            this.recipesFor.add(stack);
            return this;
        }

        @Override
        public <T> ViewSearchBuilder addUsagesFor(EntryStack<T> stack) {
            this.wanted.add("usages of " + stack);
            this.usagesFor.add(stack);
            return this;
        }

        @Override
        public ViewSearchBuilder setPreferredOpenedCategory(CategoryIdentifier<?> category) {
            this.preferred = category;
            return this;
        }

        @Override
        public boolean open() {
            // The request is recorded even when nothing is found and false is returned.
            INSTANCE.views.add(String.join(", ", this.wanted) + (this.preferred != null ? " in " + this.preferred : ""));
            Map<DisplayCategory<?>, List<Display>> found = INSTANCE.search(this.recipesFor, this.usagesFor);
            if (found.isEmpty()) {
                return false;
            }
            // With no preferred category, or one without matches, the first category found opens.
            DisplayCategory<?> opened = INSTANCE.categories.categories.get(this.preferred);
            Minecraft minecraft = Minecraft.getInstance();
            // The screen open now becomes the parent, so closing the view returns to it.
            minecraft.setScreen(new DefaultDisplayViewingScreen(found, found.containsKey(opened) ? opened : found.keySet().iterator().next(), minecraft.screen));
            return true;
        }
    }
}
