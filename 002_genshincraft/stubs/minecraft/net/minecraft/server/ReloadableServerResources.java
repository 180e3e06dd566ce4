// Stand-in for Minecraft's ReloadableServerResources (with the parts of RegistryDataLoader and
// TagLoader it needs): the server's data, read from the data packs with the game's codecs. The
// packs are the data/ folders on the class path: the game's own and each mod's resources. Data
// registries are filled when the server is made; tags, recipes and advancements are read at start
// and on /reload.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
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
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.slf4j.Logger;

public class ReloadableServerResources {
    private static final Logger LOGGER = LogUtils.getLogger();
    // A tag file: {"values": ["namespace:id", "#namespace:tag", ...]}.
    private static final Codec<List<String>> TAG_FILE_CODEC = Codec.STRING.listOf().fieldOf("values").codec();
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements;

    private ReloadableServerResources(RegistryAccess registryAccess) {
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registryAccess);
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        listJson("recipe").forEach((id, json) -> recipes.add(new RecipeHolder<>(id, Recipe.CODEC.parse(ops, json).getOrThrow(message -> new IllegalStateException("Couldn't parse recipe " + id + ": " + message)))));
        this.recipes.replaceRecipes(recipes);
        Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();
        listJson("advancement").forEach((id, json) -> advancements.put(id, new AdvancementHolder(id, Advancement.CODEC.parse(ops, json).getOrThrow(message -> new IllegalStateException("Couldn't parse advancement " + id + ": " + message)))));
        this.advancements = new ServerAdvancementManager(advancements);
    }

    /** The data packs' recipes and advancements. */
    public static ReloadableServerResources loadResources(RegistryAccess registryAccess) {
        return new ReloadableServerResources(registryAccess);
    }

    public RecipeManager getRecipeManager() {
        return this.recipes;
    }

    public ServerAdvancementManager getAdvancements() {
        return this.advancements;
    }

    /** The registries whose entries come from data (the game's and the mods' data packs). */
    public static void loadRegistryContents(RegistryAccess registryAccess) {
        load(registryAccess, Registries.DAMAGE_TYPE, DamageType.DIRECT_CODEC);
    }

    private static <T> void load(RegistryAccess registryAccess, ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
        WritableRegistry<T> registry = (WritableRegistry<T>) registryAccess.registryOrThrow(key);
        listJson(Registries.elementsDirPath(key)).forEach((id, json) -> registry.register(ResourceKey.create(key, id), codec.parse(JsonOps.INSTANCE, json).getOrThrow(message -> new IllegalStateException("Couldn't parse " + key.location() + " " + id + ": " + message)), RegistrationInfo.BUILT_IN));
    }

    /** Reads every registry's tags and binds them to its holders, replacing the tags bound before. */
    public static void updateRegistryTags(RegistryAccess registryAccess) {
        registryAccess.registries().forEach(entry -> bindTags(entry.value()));
    }

    private static <T> void bindTags(Registry<T> registry) {
        Map<ResourceLocation, List<String>> files = new HashMap<>();
        listJson(Registries.tagsDirPath(registry.key())).forEach((id, json) -> files.put(id, TAG_FILE_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(message -> new IllegalStateException("Couldn't parse tag " + id + ": " + message))));
        Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();
        for (ResourceLocation id : files.keySet())
            tags.put(TagKey.create(registry.key(), id), List.copyOf(resolve(registry, id, files, new HashSet<>())));
        registry.bindTags(tags);
    }

    /** A tag's holders: its ids, and the holders of the tags it names with '#'. */
    private static <T> Set<Holder<T>> resolve(Registry<T> registry, ResourceLocation id, Map<ResourceLocation, List<String>> files, Set<ResourceLocation> visiting) {
        Set<Holder<T>> holders = new HashSet<>();
        if (!visiting.add(id))
            throw new IllegalStateException("Tag " + id + " in " + registry.key().location() + " contains itself");
        for (String value : files.getOrDefault(id, List.of())) {
            if (value.startsWith("#")) {
                holders.addAll(resolve(registry, ResourceLocation.parse(value.substring(1)), files, visiting));
            } else {
                ResourceKey<T> key = ResourceKey.create(registry.key(), ResourceLocation.parse(value));
                registry.getHolder(key).ifPresentOrElse(holders::add, () -> LOGGER.error("Tag {} in {} names {}, which is not registered", id, registry.key().location(), value));
            }
        }
        visiting.remove(id);
        return holders;
    }

    /** The JSON files of data/<namespace>/<directory>/ in every data pack, by id (path without ".json"). */
    public static Map<ResourceLocation, JsonElement> listJson(String directory) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        for (Path data : dataFolders()) {
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path folder = namespace.resolve(directory);
                    if (!Files.isDirectory(folder))
                        continue;
                    try (Stream<Path> paths = Files.walk(folder)) {
                        for (Path file : paths.filter(p -> p.toString().endsWith(".json")).toList()) {
                            String path = folder.relativize(file).toString().replace('\\', '/');
                            try (Reader reader = Files.newBufferedReader(file)) {
                                files.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - ".json".length())), JsonParser.parseReader(reader));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Couldn't read data pack " + data, e);
            }
        }
        return files;
    }

    /** The data/ folder of each class path entry that has one (a class folder or a jar). */
    private static List<Path> dataFolders() {
        List<Path> folders = new ArrayList<>();
        try {
            Enumeration<URL> urls = ReloadableServerResources.class.getClassLoader().getResources("data");
            for (URL url : Collections.list(urls)) {
                if (url.getProtocol().equals("jar")) {
                    FileSystem jar;
                    try {
                        jar = FileSystems.newFileSystem(url.toURI(), Map.of());
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        jar = FileSystems.getFileSystem(url.toURI());
                    }
                    folders.add(jar.getPath("data"));
                } else {
                    folders.add(Path.of(url.toURI()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't find the data packs", e);
        }
        return folders;
    }
}
