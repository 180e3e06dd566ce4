// Stand-in for Minecraft's ReloadableServerResources: what the data packs give the server, read
// from the data/ folders on the class path: recipes, advancements and item tags.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

public class ReloadableServerResources {
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements;
    private final Map<TagKey<Item>, List<String>> itemTags = new HashMap<>();

    private ReloadableServerResources(RegistryAccess registryAccess) {
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registryAccess);
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        listJson("recipe").forEach((id, json) -> recipes.add(new RecipeHolder<>(id, Recipe.CODEC.parse(ops, json).getOrThrow(message -> new IllegalStateException("recipe " + id + ": " + message)))));
        this.recipes.replaceRecipes(recipes);
        Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();
        listJson("advancement").forEach((id, json) -> advancements.put(id, new AdvancementHolder(id, Advancement.CODEC.parse(ops, json).getOrThrow(message -> new IllegalStateException("advancement " + id + ": " + message)))));
        this.advancements = new ServerAdvancementManager(advancements);
        listJson("tags/item").forEach((id, json) -> {
            List<String> values = this.itemTags.computeIfAbsent(TagKey.create(Registries.ITEM, id), key -> new ArrayList<>());
            json.getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
        });
    }

    public static ReloadableServerResources loadResources(RegistryAccess registryAccess) {
        return new ReloadableServerResources(registryAccess);
    }

    public RecipeManager getRecipeManager() {
        return this.recipes;
    }

    public ServerAdvancementManager getAdvancements() {
        return this.advancements;
    }

    /** Binds the item tags to the items they list (a value starting with # takes in another tag). */
    public void updateRegistryTags() {
        Map<Holder.Reference<Item>, Set<TagKey<Item>>> tags = new HashMap<>();
        for (TagKey<Item> tag : this.itemTags.keySet()) {
            for (ResourceLocation item : this.resolve(tag, new HashSet<>())) {
                BuiltInRegistries.ITEM.getHolder(net.minecraft.resources.ResourceKey.create(Registries.ITEM, item)).ifPresent(holder -> tags.computeIfAbsent(holder, key -> new HashSet<>()).add(tag));
            }
        }
        BuiltInRegistries.ITEM.holders().forEach(holder -> holder.bindTags(tags.getOrDefault(holder, Set.of())));
    }

    private Set<ResourceLocation> resolve(TagKey<Item> tag, Set<TagKey<Item>> seen) {
        Set<ResourceLocation> items = new HashSet<>();
        if (seen.add(tag)) {
            for (String value : this.itemTags.getOrDefault(tag, List.of())) {
                if (value.startsWith("#")) {
                    items.addAll(this.resolve(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.substring(1))), seen));
                } else {
                    items.add(ResourceLocation.parse(value));
                }
            }
        }
        return items;
    }

    /** Every data/<namespace>/<directory>/<path>.json on the class path, by namespace:path. */
    private static Map<ResourceLocation, JsonElement> listJson(String directory) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        try {
            for (URL url : Collections.list(ReloadableServerResources.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path data = Paths.get(url.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path root = namespace.resolve(directory);
                        if (!Files.isDirectory(root)) {
                            continue;
                        }
                        try (Stream<Path> paths = Files.walk(root)) {
                            for (Path file : paths.filter(path -> path.toString().endsWith(".json")).toList()) {
                                String path = root.relativize(file).toString().replace('\\', '/');
                                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                    files.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }
}
