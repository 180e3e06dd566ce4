// Stand-in for Minecraft's BuiltInRegistries: only the members this project calls.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.Fluid;

/**
 * Builds a root registry and then each registry, and internalRegister files each one in the root
 * under its own key. Static fields initialize in textual order, so WRITABLE_REGISTRY must stay
 * first; otherwise internalRegister would find it still null.
 */
public class BuiltInRegistries {
    /**
     * The root registry, named root, whose entries are the other registries.
     */
    private static final WritableRegistry<WritableRegistry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), Lifecycle.stable());
    /**
     * The same root object, exposed only through the read-only Registry type.
     */
    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
    public static final Registry<GameEvent> GAME_EVENT = internalRegister(new MappedRegistry<>(Registries.GAME_EVENT, Lifecycle.stable()));
    public static final Registry<SoundEvent> SOUND_EVENT = internalRegister(new MappedRegistry<>(Registries.SOUND_EVENT, Lifecycle.stable()));
    public static final Registry<MobEffect> MOB_EFFECT = internalRegister(new MappedRegistry<>(Registries.MOB_EFFECT, Lifecycle.stable()));
    /**
     * The block, entity type, item and fluid registries are defaulted, each built with a default
     * entry name: air, pig, air and empty.
     */
    public static final DefaultedRegistry<Block> BLOCK = internalRegister(new DefaultedMappedRegistry<>("air", Registries.BLOCK, Lifecycle.stable(), true));
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = internalRegister(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE, Lifecycle.stable(), true));
    public static final DefaultedRegistry<Item> ITEM = internalRegister(new DefaultedMappedRegistry<>("air", Registries.ITEM, Lifecycle.stable(), true));
    public static final DefaultedRegistry<Fluid> FLUID = internalRegister(new DefaultedMappedRegistry<>("empty", Registries.FLUID, Lifecycle.stable(), true));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = internalRegister(new MappedRegistry<>(Registries.PARTICLE_TYPE, Lifecycle.stable()));
    public static final Registry<RecipeType<?>> RECIPE_TYPE = internalRegister(new MappedRegistry<>(Registries.RECIPE_TYPE, Lifecycle.stable()));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = internalRegister(new MappedRegistry<>(Registries.RECIPE_SERIALIZER, Lifecycle.stable()));
    public static final Registry<Attribute> ATTRIBUTE = internalRegister(new MappedRegistry<>(Registries.ATTRIBUTE, Lifecycle.stable()));
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = internalRegister(new MappedRegistry<>(Registries.TRIGGER_TYPE, Lifecycle.stable()));
    public static final Registry<Feature<?>> FEATURE = internalRegister(new MappedRegistry<>(Registries.FEATURE, Lifecycle.stable()));
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = internalRegister(new MappedRegistry<>(Registries.STRUCTURE_PIECE, Lifecycle.stable()));
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = internalRegister(new MappedRegistry<>(Registries.STRUCTURE_TYPE, Lifecycle.stable()));
    public static final Registry<MenuType<?>> MENU = internalRegister(new MappedRegistry<>(Registries.MENU, Lifecycle.stable()));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = internalRegister(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB, Lifecycle.stable()));
    /**
     * DataComponents.register writes into this registry, and DataComponentType.CODEC and toString
     * read names from it.
     */
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = internalRegister(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE, Lifecycle.stable()));

    @SuppressWarnings("unchecked")
    private static <T, R extends WritableRegistry<T>> R internalRegister(R registry) {
        // The double cast through ResourceKey<?> is needed because the registry's key type cannot
        // be converted directly to the root's key type. Each registry is filed under its own key.
        WRITABLE_REGISTRY.register((ResourceKey<WritableRegistry<?>>) (ResourceKey<?>) registry.key(), registry, RegistrationInfo.BUILT_IN);
        // Returns the argument so each field keeps the registry's specific type, such as
        // DefaultedRegistry.
        return registry;
    }
}
