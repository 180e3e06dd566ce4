/*
 * Generates a treasure chest during world generation by searching upward from the origin for a
 * spot on top of ground, placing a chest there and attaching the treasure_chest loot table with a
 * random seed. It returns false when no ground is found within the search range or no chest block
 * entity appears at the spot.
 */
package net.galtevik.genshincraft.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;

public class Treasure extends Feature<NoneFeatureConfiguration> {
    /**
     * The key names the loot table by id; its contents are not resolved here.
     */
    private static final ResourceKey<LootTable> lootTable = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("genshincraft", "treasure_chest"));

    public Treasure(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos().set(context.origin());
        // climb through air until a solid block is found, giving up after a limited height
        int i = 0;
        while (level.isEmptyBlock(pos)) {
            pos.move(Direction.UP);
            // The check follows the move, so i reaches 128 only after 128 empty positions; if
            // origin through origin+128, 129 positions in all, are empty, false is returned. With
            // ground at origin+3, the loop instead stops after three moves with pos on that ground
            // block.
            if (i == 128) return false;
            i++;
        }

        // then climb to the first air or water position above it
        while (!level.isEmptyBlock(pos) && !level.isFluidAtPosition(pos, s -> s.is(Fluids.WATER))) {
            pos.move(Direction.UP);
        }
        // StructurePiece.reorient chooses the chest's facing from the blocks around pos; flag 2
        // sends the change to clients without neighbour updates.
        level.setBlock(pos, StructurePiece.reorient(level, pos, Blocks.CHEST.defaultBlockState()), 2);

        // Only a chest block entity can take the loot table; any other result counts as a failed
        // placement.
        if (level.getBlockEntity(pos) instanceof ChestBlockEntity chestBlockEntity) {
            chestBlockEntity.setLootTable(lootTable, context.random().nextLong());
            return true;
        }
        return false;
    }
}
