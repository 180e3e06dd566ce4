/*
 * Bootstraps the mod on NeoForge: one DeferredRegister per registry kind is created statically,
 * all under the "genshincraft" namespace. The constructor first calls init on the shared
 * registration classes and then attaches every register to the mod event bus. GenshinMenus shows
 * the pattern: its init is empty and only loads the class, so that its static fields add their
 * entries to MENUS. Entries have to be added before NeoForge fires RegisterEvent, which is why all
 * of this runs in the constructor. Items are not among these registers; NeoforgeEvents handles
 * them when RegisterEvent fires.
 */
package net.galtevik.genshincraft.neoforge;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.entity.GenshinEntities;
import net.galtevik.genshincraft.feature.GenshinFeatures;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.galtevik.genshincraft.structure.GenshinPieces;
import net.galtevik.genshincraft.structure.GenshinStructures;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The id must match the namespace passed to every register below; NeoForge hands the mod event bus
 * to the constructor.
 */
@Mod("genshincraft")
public class GenshinCraftNeoForge {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "genshincraft");
    /**
     * Built from the registry key instead of the registry object; both overloads of create address
     * the same registry.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), "genshincraft");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "genshincraft");
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(BuiltInRegistries.FEATURE, "genshincraft");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "genshincraft");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "genshincraft");
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "genshincraft");
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGER_TYPES = DeferredRegister.create(BuiltInRegistries.TRIGGER_TYPES, "genshincraft");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "genshincraft");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "genshincraft");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "genshincraft");
    public static final DeferredRegister<StructureType<?>> STRUCTURES = DeferredRegister.create(BuiltInRegistries.STRUCTURE_TYPE, "genshincraft");
    public static final DeferredRegister<StructurePieceType> PIECES = DeferredRegister.create(BuiltInRegistries.STRUCTURE_PIECE, "genshincraft");

    public GenshinCraftNeoForge(IEventBus bus) {
        // These calls load the classes, so their static fields can fill the registers above; as
        // with GenshinMenus, a class that is never loaded adds no entries.
        GenshinSounds.init();
        GenshinAttributes.init();
        GenshinEntities.init();
        GenshinRecipes.init();
        GenshinFeatures.init();
        GenshinStructures.init();
        GenshinPieces.init();
        CustomComponents.init();
        GenshinMenus.init();
        CustomTriggers.init();
        GenshinEffects.init();
        // Attaching a register to the bus makes it add its collected entries when the matching
        // RegisterEvent fires, so every init call above has to happen first.
        TABS.register(bus);
        MENUS.register(bus);
        ENTITY_TYPES.register(bus);
        RECIPE_TYPES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
        FEATURES.register(bus);
        STRUCTURES.register(bus);
        PIECES.register(bus);
        SOUNDS.register(bus);
        COMPONENTS.register(bus);
        ATTRIBUTES.register(bus);
        TRIGGER_TYPES.register(bus);
        EFFECTS.register(bus);
        Networking.register();
        GenshinCraft.init();
    }
}
