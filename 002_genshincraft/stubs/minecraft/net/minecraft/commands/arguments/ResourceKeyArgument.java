// Stand-in for Minecraft's ResourceKeyArgument: the id of an entry of a data registry (configured
// features and structures for place), looked up when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Unlike ResourceArgument, parse only builds a key from the typed id and does no lookup; the entry
 * is looked up in the running server's registries when the command runs, through the getters
 * below.
 */
public class ResourceKeyArgument<T> implements ArgumentType<ResourceKey<T>> {
    private static final DynamicCommandExceptionType ERROR_INVALID_FEATURE = new DynamicCommandExceptionType(id -> Component.translatable("commands.place.feature.invalid", id));
    private static final DynamicCommandExceptionType ERROR_INVALID_STRUCTURE = new DynamicCommandExceptionType(id -> Component.translatable("commands.place.structure.invalid", id));
    /**
     * Registry whose key space the parsed ids are placed in.
     */
    final ResourceKey<? extends Registry<T>> registryKey;

    public ResourceKeyArgument(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <T> ResourceKeyArgument<T> key(ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceKeyArgument<>(registryKey);
    }

    @SuppressWarnings("unchecked")
    private static <T> Holder.Reference<T> resolveKey(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey, DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<T> key = (ResourceKey<T>) context.getArgument(name, ResourceKey.class);
        return context.getSource().getServer().registryAccess().registryOrThrow(registryKey).getHolder(key).orElseThrow(() -> exception.create(key.location()));
    }

    /**
     * The feature and structure getters differ only in the registry they search and the error text
     * they raise.
     */
    public static Holder.Reference<ConfiguredFeature<?, ?>> getConfiguredFeature(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return resolveKey(context, name, Registries.CONFIGURED_FEATURE, ERROR_INVALID_FEATURE);
    }

    public static Holder.Reference<Structure> getStructure(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return resolveKey(context, name, Registries.STRUCTURE, ERROR_INVALID_STRUCTURE);
    }

    @Override
    public ResourceKey<T> parse(StringReader reader) throws CommandSyntaxException {
        // Any well-formed id is accepted here, so an id that names no entry is reported only by a
        // getter when the command executes.
        return ResourceKey.create(this.registryKey, ResourceLocation.read(reader));
    }
}
