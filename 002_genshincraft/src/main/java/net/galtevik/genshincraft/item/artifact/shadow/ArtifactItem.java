/*
 * Base item for the five artifact slot types and the rolling logic behind them. createAttribute
 * picks a main id for each slot type and draws extra ids through compatibleSets. That method drops
 * the block matching the main id, so no extra id repeats the main bonus. The roll is stored as
 * ArtifactContents, whose ids ArtifactAttribute turns into bonuses. createRandom uses the roll to
 * build a ready stack, and costFor gives the price for each level.
 */
package net.galtevik.genshincraft.item.artifact.shadow;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.data.shadow.ArtifactContents;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5819;

public sealed abstract class ArtifactItem extends class_1792 permits CircletOfLogosItem, FlowerOfLifeItem, GobletOfEonothemItem, PlumeOfDeathItem, SandsOfEonItem {
    public ArtifactItem(class_1792.class_1793 settings) {
        // Every subclass passes its settings through method_7889(1) and gets ARTIFACT_LEVEL set to
        // 0 through method_57349.
        super(settings.method_7889(1).method_57349(CustomComponents.ARTIFACT_LEVEL, 0));
    }

    /**
     * Slot tooltips call applyTooltips on the set returned here.
     */
    public abstract ArtifactSet getSet();

    /**
     * Returns a new mutable list on every call because createAttribute removes groups from it
     * while drawing. Group k holds ids 4k+1 to 4k+4. The switch drops the group matching main id
     * set; for example, set 6 removes index 2 (ids 9 to 12). Main id 5, and any id outside 1 to
     * 10, removes nothing and leaves all ten groups.
     */
    public static List<IntList> compatibleSets(int set) {
        List<IntList> list = Lists.newArrayList(IntList.of(1, 2, 3, 4), IntList.of(5, 6, 7, 8), IntList.of(9, 10, 11, 12), IntList.of(13, 14, 15, 16), IntList.of(17, 18, 19, 20), IntList.of(21, 22, 23, 24), IntList.of(25, 26, 27, 28), IntList.of(29, 30, 31, 32), IntList.of(33, 34, 35, 36), IntList.of(37, 38, 39, 40));
        switch (set) {
            case 1 -> list.removeFirst();
            case 2 -> list.remove(4);
            case 3 -> list.remove(6);
            case 4 -> list.remove(3);
            case 6 -> list.remove(2);
            case 7 -> list.remove(5);
            case 8 -> list.remove(1);
            case 9 -> list.remove(7);
            case 10 -> list.remove(9);
        }
        return list;
    }

    public static ArtifactContents createAttribute(ArtifactItem item, class_5819 random) {
        // The switch covers every permitted subclass of this sealed class, so it needs no default;
        // adding a permitted subclass requires a new case here.
        return switch (item) {
            case FlowerOfLifeItem flowerOfLife -> {
                var mainAttr = 3;
                // The extra-id count comes from method_39332(3, 4). Each pass draws a random
                // remaining group, takes one id from it and then removes that group, so every
                // extra id comes from a different block. At least nine groups are present at the
                // start.
                var times = random.method_39332(3, 4);
                var vars = compatibleSets(mainAttr);
                var result = new int[times];
                for (var i = 0; i < times; i++) {
                    var index = random.method_43048(vars.size());
                    var vars1 = vars.get(index);
                    result[i] = vars1.getInt(random.method_43048(vars1.size()));
                    vars.remove(index);
                }
                yield new ArtifactContents(mainAttr, result);
            }
            case PlumeOfDeathItem plumeOfDeath -> {
                var mainAttr = 4;
                var times = random.method_39332(3, 4);
                var vars = compatibleSets(mainAttr);
                var result = new int[times];
                for (var i = 0; i < times; i++) {
                    var index = random.method_43048(vars.size());
                    var vars1 = vars.get(index);
                    result[i] = vars1.getInt(random.method_43048(vars1.size()));
                    vars.remove(index);
                }
                yield new ArtifactContents(mainAttr, result);
            }
            case SandsOfEonItem sandsOfEon -> {
                var times = random.method_39332(3, 4);
                // The bound 5 must stay equal to the size of this candidate list.
                var mainAttr = IntList.of(2, 6, 7, 9, 10).getInt(random.method_43048(5));
                var vars = compatibleSets(mainAttr);
                var result = new int[times];
                for (var i = 0; i < times; i++) {
                    var index = random.method_43048(vars.size());
                    var vars1 = vars.get(index);
                    result[i] = vars1.getInt(random.method_43048(vars1.size()));
                    vars.remove(index);
                }
                yield new ArtifactContents(mainAttr, result);
            }
            case GobletOfEonothemItem gobletOfEonothem -> {
                var times = random.method_39332(3, 4);
                var mainAttr = IntList.of(2, 5, 6, 7, 10).getInt(random.method_43048(5));
                var vars = compatibleSets(mainAttr);
                var result = new int[times];
                for (var i = 0; i < times; i++) {
                    var index = random.method_43048(vars.size());
                    var vars1 = vars.get(index);
                    result[i] = vars1.getInt(random.method_43048(vars1.size()));
                    vars.remove(index);
                }
                yield new ArtifactContents(mainAttr, result);
            }
            case CircletOfLogosItem circletOfLogos -> {
                var times = random.method_39332(3, 4);
                // The bound 6 matches the six candidates in this list.
                var mainAttr = IntList.of(1, 2, 6, 7, 8, 10).getInt(random.method_43048(6));
                var vars = compatibleSets(mainAttr);
                var result = new int[times];
                for (var i = 0; i < times; i++) {
                    var j = random.method_43048(vars.size());
                    var var = vars.get(j);
                    result[i] = var.getInt(random.method_43048(var.size()));
                    vars.remove(j);
                }
                yield new ArtifactContents(mainAttr, result);
            }
        };
    }

    public static class_1799 createRandom(class_5819 random) {
        var items = ImmutableList.of(GenshinItems.medal_of_the_brave, GenshinItems.prospect_of_the_brave, GenshinItems.fortitude_of_the_brave, GenshinItems.outset_of_the_brave, GenshinItems.crown_of_the_brave, GenshinItems.instructor_s_brooch, GenshinItems.instructor_s_feather_accessory, GenshinItems.instructor_s_pocket_watch, GenshinItems.instructor_s_tea_cup, GenshinItems.instructor_s_cap, GenshinItems.berserker_s_rose, GenshinItems.berserker_s_indigo_feather, GenshinItems.berserker_s_timepiece, GenshinItems.berserker_s_bone_goblet, GenshinItems.berserker_s_battle_mask);
        // The list holds fifteen items, and the bound comes from items.size(). Assigning the
        // result to ArtifactItem requires every entry to be one.
        ArtifactItem item = items.get(random.method_43048(items.size()));
        var stack = new class_1799(item);
        // Rolls contents for the chosen item's slot type and stores them under ARTIFACT_CONTENTS.
        stack.method_57379(CustomComponents.ARTIFACT_CONTENTS, createAttribute(item, random));
        return stack;
    }

    /**
     * Levels 0 to 4 have prices, and the highQuality table is higher at each level; for example,
     * level 2 costs 49 or 38. Any other level, including a negative one, returns 9999.
     */
    public static int costFor(int level, boolean highQuality) {
        return highQuality ? switch (level) {
            case 0 -> 27;
            case 1 -> 36;
            case 2 -> 49;
            case 3 -> 58;
            case 4 -> 72;
            default -> 9999;
        } : switch (level) {
            case 0 -> 12;
            case 1 -> 22;
            case 2 -> 38;
            case 3 -> 46;
            case 4 -> 54;
            default -> 9999;
        };
    }
}
