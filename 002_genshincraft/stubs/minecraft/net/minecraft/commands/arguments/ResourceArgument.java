// Stand-in for Minecraft's ResourceArgument: an entry of a registry by its id (entity types for summon, effects for effect).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;

/**
 * Resolves a registry id at parse time against a lookup taken from the build context, so an
 * unknown id fails while the command is being parsed rather than when it runs.
 */
public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    public static final Dynamic2CommandExceptionType ERROR_UNKNOWN_RESOURCE = new Dynamic2CommandExceptionType((id, registry) -> Component.translatable("argument.resource.not_found", id, registry));
    private static final DynamicCommandExceptionType ERROR_NOT_SUMMONABLE_ENTITY = new DynamicCommandExceptionType(id -> Component.translatable("entity.not_summonable", id));
    /**
     * Registry that ids are read from; its location is also the second argument of the
     * unknown-resource error.
     */
    final ResourceKey<? extends Registry<T>> registryKey;
    /**
     * Obtained once in the constructor and reused by every parse.
     */
    private final HolderLookup<T> registryLookup;

    public ResourceArgument(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
        this.registryLookup = context.lookupOrThrow(registryKey);
    }

    public static <T> ResourceArgument<T> resource(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceArgument<>(context, registryKey);
    }

    @SuppressWarnings("unchecked")
    public static <T> Holder.Reference<T> getResource(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey) throws CommandSyntaxException {
        return (Holder.Reference<T>) context.getArgument(name, Holder.Reference.class);
    }

    /**
     * Adds a check after the lookup: an entity type whose canSummon is false is rejected, with the
     * type's namespaced id in the message.
     */
    public static Holder.Reference<EntityType<?>> getSummonableEntityType(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Holder.Reference<EntityType<?>> reference = getResource(context, name, Registries.ENTITY_TYPE);
        if (!reference.value().canSummon()) {
            throw ERROR_NOT_SUMMONABLE_ENTITY.create(reference.key().location().toString());
        }
        return reference;
    }

    /**
     * Shorthand for getResource with the effect registry.
     */
    public static Holder.Reference<MobEffect> getMobEffect(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return getResource(context, name, Registries.MOB_EFFECT);
    }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        // Remembered so that an unknown id can rewind the cursor and the error can point at the
        // whole id.
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.read(reader);
        ResourceKey<T> key = ResourceKey.create(registryKey, id);
        // A missing entry becomes null through orElse, and the error then reports both the typed
        // id and the registry's location.
        Holder.Reference<T> holder = registryLookup.get(key).orElse(null);
        if (holder == null) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_RESOURCE.createWithContext(reader, id, registryKey.location());
        }
        return holder;
    }
}
