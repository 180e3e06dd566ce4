/*
 * Creates every mod block once and registers it under the genshincraft namespace while this
 * class's static fields initialize. Each field then holds the same object the game's block
 * registry knows. Fields are filled top to bottom. The sapling field reads GenshinTrees.CUIHUA, so
 * that class gets initialized during this run. Calling init is the usual way to start the run,
 * though reading any field here would do the same.
 */
package net.galtevik.genshincraft.block;

import net.galtevik.genshincraft.feature.GenshinTrees;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.core.registries.BuiltInRegistries;

public class GenshinBlocks {
    /**
     * Each field is filled by register during class initialization, in declaration order.
     */
    public static final CraftingBench crafting_bench = register("crafting_bench", new CraftingBench());
    public static final PrimogemsAnvil primogems_anvil = register("primogems_anvil", new PrimogemsAnvil());
    /**
     * The XZ offset type shifts each placed plant sideways by an amount that depends on its
     * position. PlantBlock moves its outline by that same offset, so the selection box matches the
     * drawn plant.
     */
    public static final PlantBlock wolfhook = register("wolfhook", new PlantBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .sound(SoundType.GRASS)
            .instabreak()
            .noCollission()
            .offsetType(BlockBehaviour.OffsetType.XZ)
            .pushReaction(PushReaction.DESTROY)));
    /**
     * FlowerBlock takes the effect and a duration value for its suspicious stew. The remaining
     * properties match wolfhook.
     */
    public static final FlowerBlock sweet_flower = register("sweet_flower", new FlowerBlock(MobEffects.MOVEMENT_SPEED, 30.0F, BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .sound(SoundType.GRASS)
            .instabreak()
            .noCollission()
            .offsetType(BlockBehaviour.OffsetType.XZ)
            .pushReaction(PushReaction.DESTROY)));
    public static final FlowerBlock mint = register("mint", new FlowerBlock(MobEffects.MOVEMENT_SPEED, 30.0F, BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .sound(SoundType.GRASS)
            .instabreak()
            .noCollission()
            .offsetType(BlockBehaviour.OffsetType.XZ)
            .pushReaction(PushReaction.DESTROY)));
    public static final Block cuihua_leaves = register("cuihua_leaves", new GenshinLeaves());
    /**
     * Passing one value to strength sets hardness and blast resistance both to 2.0. The planks
     * below pass 2.0 and 3.0 separately.
     */
    public static final Block cuihua_wood = register("cuihua_wood", new RotatedPillarBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .instrument(NoteBlockInstrument.BASS)
            .strength(2.0f)
            .sound(SoundType.WOOD)
            .ignitedByLava()));
    public static final Block cuihua_planks = register("cuihua_planks", new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .instrument(NoteBlockInstrument.BASS)
            .strength(2.0f, 3.0f)
            .sound(SoundType.WOOD)
            .ignitedByLava()));
    /**
     * randomTicks makes the sapling receive random ticks, which SaplingBlock uses to advance
     * toward growing the CUIHUA tree.
     */
    public static final Block cuihua_sapling = register("cuihua_sapling", new SaplingBlock(GenshinTrees.CUIHUA, BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .noCollission()
            .randomTicks()
            .instabreak()
            .sound(SoundType.GRASS)
            .pushReaction(PushReaction.DESTROY)));
    public static final Block berry_plant = register("berry_plant", new BerryPlant());
    public static final Block valberry_plant = register("valberry_plant", new ValberryPlant());
    public static final Block trounce_blossom = register("trounce_blossom", new TrounceBlossom());

    /**
     * Has no body. A call still makes the JVM initialize this class, which runs every register
     * call above.
     */
    public static void init() {
    }

    /**
     * Registry.register returns the block it was given, so the generic T keeps each field's
     * concrete type, such as PlantBlock, instead of plain Block. The id is genshincraft:<name>;
     * for example "mint" becomes genshincraft:mint.
     */
    private static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("genshincraft", name), block);
    }
}
