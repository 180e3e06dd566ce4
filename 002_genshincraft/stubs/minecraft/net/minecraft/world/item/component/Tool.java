// Stand-in for Minecraft's Tool: only the members this project calls. A tool's rules give its mining
// speed and whether it is the correct tool for a block's drops; each block mined wears it.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Tool.Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    public float getMiningSpeed(BlockState state) {
        // The first matching rule that sets a speed wins; with no match, the default speed
        // applies.
        for (Tool.Rule rule : this.rules) {
            if (rule.speed().isPresent() && state.is(rule.blocks())) {
                return rule.speed().get();
            }
        }
        return this.defaultMiningSpeed;
    }

    public boolean isCorrectForDrops(BlockState state) {
        // The first matching rule with a drop verdict wins; with no match, the answer is false.
        for (Tool.Rule rule : this.rules) {
            if (rule.correctForDrops().isPresent() && state.is(rule.blocks())) {
                return rule.correctForDrops().get();
            }
        }
        return false;
    }

    /**
     * An empty Optional leaves that question to later rules.
     */
    public record Rule(HolderSet<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        public static Tool.Rule deniesDrops(TagKey<Block> blocks) {
            return new Tool.Rule(BuiltInRegistries.BLOCK.getOrCreateTag(blocks), Optional.empty(), Optional.of(false));
        }

        public static Tool.Rule minesAndDrops(TagKey<Block> blocks, float speed) {
            return new Tool.Rule(BuiltInRegistries.BLOCK.getOrCreateTag(blocks), Optional.of(speed), Optional.of(true));
        }
    }
}
