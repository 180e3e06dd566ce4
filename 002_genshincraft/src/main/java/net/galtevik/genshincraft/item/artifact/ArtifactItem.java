/*
 * Provides the shared base for artifact items and the static helpers that generate them.
 * createRandom picks one of fifteen artifacts from GenshinItems and asks createAttribute for its
 * contents. createAttribute branches on the item's slot class, chooses a type, and calls
 * compatibleSets to get the stat-id groups left for that type. It then draws three or four ids,
 * each from a different group. costFor is a separate lookup from a level and a flag to a fixed
 * cost.
 */
package net.galtevik.genshincraft.item.artifact;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.data.ArtifactContents;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The sealed hierarchy names exactly five slot classes, which lets the pattern switch in
 * createAttribute cover every case without a default branch.
 */
public sealed abstract class ArtifactItem extends Item permits CircletOfLogosItem, FlowerOfLifeItem, GobletOfEonothemItem, PlumeOfDeathItem, SandsOfEonItem {
    public ArtifactItem(Properties properties) {
        // Every artifact stack holds a single item and starts with ARTIFACT_LEVEL set to 0.
        super(properties.stacksTo(1).component(CustomComponents.ARTIFACT_LEVEL, 0));
    }

    public abstract ArtifactSet getSet();

    // Groups of stat ids; the group excluded for the given type is removed.
    public static List<IntList> compatibleSets(int type) {
        // A new mutable ArrayList is built on every call, so callers can remove groups without
        // touching other calls' lists. The ids 1 to 40 fall into ten groups of four consecutive
        // ids; the inner IntLists themselves are immutable.
        List<IntList> groups = Lists.newArrayList(
                IntList.of(1, 2, 3, 4),
                IntList.of(5, 6, 7, 8),
                IntList.of(9, 10, 11, 12),
                IntList.of(13, 14, 15, 16),
                IntList.of(17, 18, 19, 20),
                IntList.of(21, 22, 23, 24),
                IntList.of(25, 26, 27, 28),
                IntList.of(29, 30, 31, 32),
                IntList.of(33, 34, 35, 36),
                IntList.of(37, 38, 39, 40)
        );
        // The removed index does not follow the type number: type 3 removes index 6 (ids 25 to
        // 28), and type 8 removes index 1 (ids 5 to 8). Type 5, and any unlisted value, removes
        // nothing and leaves all ten groups.
        switch (type) {
            case 1 -> groups.removeFirst();
            case 2 -> groups.remove(4);
            case 3 -> groups.remove(6);
            case 4 -> groups.remove(3);
            case 6 -> groups.remove(2);
            case 7 -> groups.remove(5);
            case 8 -> groups.remove(1);
            case 9 -> groups.remove(7);
            case 10 -> groups.remove(9);
            default -> {
            }
        }
        return groups;
    }

    public static ArtifactContents createAttribute(ArtifactItem item, RandomSource random) {
        int count;
        List<IntList> sourceSets;
        int[] sets;
        // A pattern switch over the sealed type is exhaustive. Java throws NullPointerException
        // here if item is null, because there is no case null. All five branches follow the same
        // draw loop and differ only in how the type is chosen.
        return switch (item) {
            case FlowerOfLifeItem ignored -> {
                // The item will carry either three or four stat ids, chosen with equal odds.
                count = random.nextIntBetweenInclusive(3, 4);
                sourceSets = compatibleSets(3);
                sets = new int[count];
                // Each pass picks a random remaining group, takes one random id from it, and then
                // removes that group, so no two ids share a group and none comes from the excluded
                // group. Example: compatibleSets(3) leaves nine groups, and with count 4 the loop
                // draws from 9, 8, 7 and then 6 groups. Since at least nine groups always remain
                // and count is at most four, the list never runs empty.
                for (int i = 0; i < count; i++) {
                    int index = random.nextInt(sourceSets.size());
                    IntList group = sourceSets.get(index);
                    sets[i] = group.getInt(random.nextInt(group.size()));
                    sourceSets.remove(index);
                }
                // The type used for exclusion is stored with the ids: 3 for a flower here, and 4
                // for a plume below.
                yield new ArtifactContents(3, sets);
            }
            case PlumeOfDeathItem ignored -> {
                count = random.nextIntBetweenInclusive(3, 4);
                sourceSets = compatibleSets(4);
                sets = new int[count];
                for (int i = 0; i < count; i++) {
                    int index = random.nextInt(sourceSets.size());
                    IntList group = sourceSets.get(index);
                    sets[i] = group.getInt(random.nextInt(group.size()));
                    sourceSets.remove(index);
                }
                yield new ArtifactContents(4, sets);
            }
            case SandsOfEonItem ignored -> {
                count = random.nextIntBetweenInclusive(3, 4);
                // Sands draws its type uniformly from five values, so which group is excluded
                // varies from item to item, and the same value is stored in the contents.
                int reverse = IntList.of(2, 6, 7, 9, 10).getInt(random.nextInt(5));
                sourceSets = compatibleSets(reverse);
                sets = new int[count];
                for (int i = 0; i < count; i++) {
                    int index = random.nextInt(sourceSets.size());
                    IntList group = sourceSets.get(index);
                    sets[i] = group.getInt(random.nextInt(group.size()));
                    sourceSets.remove(index);
                }
                yield new ArtifactContents(reverse, sets);
            }
            case GobletOfEonothemItem ignored -> {
                count = random.nextIntBetweenInclusive(3, 4);
                // This list includes 5, for which compatibleSets removes no group, so those
                // goblets draw from all ten groups.
                int reverse = IntList.of(2, 5, 6, 7, 10).getInt(random.nextInt(5));
                sourceSets = compatibleSets(reverse);
                sets = new int[count];
                for (int i = 0; i < count; i++) {
                    int index = random.nextInt(sourceSets.size());
                    IntList group = sourceSets.get(index);
                    sets[i] = group.getInt(random.nextInt(group.size()));
                    sourceSets.remove(index);
                }
                yield new ArtifactContents(reverse, sets);
            }
            case CircletOfLogosItem ignored -> {
                count = random.nextIntBetweenInclusive(3, 4);
                // Circlet draws from six types. The bound passed to nextInt must match the list
                // size to keep the index in range.
                int reverse = IntList.of(1, 2, 6, 7, 8, 10).getInt(random.nextInt(6));
                sourceSets = compatibleSets(reverse);
                sets = new int[count];
                for (int i = 0; i < count; i++) {
                    int index = random.nextInt(sourceSets.size());
                    IntList group = sourceSets.get(index);
                    sets[i] = group.getInt(random.nextInt(group.size()));
                    sourceSets.remove(index);
                }
                yield new ArtifactContents(reverse, sets);
            }
        };
    }

    public static ItemStack createRandom(RandomSource random) {
        // Each of the fifteen artifacts is equally likely, at 1 in 15, because one index is drawn
        // over the whole list.
        List<ArtifactItem> items = ImmutableList.of(GenshinItems.medal_of_the_brave, GenshinItems.prospect_of_the_brave, GenshinItems.fortitude_of_the_brave, GenshinItems.outset_of_the_brave, GenshinItems.crown_of_the_brave, GenshinItems.instructor_s_brooch, GenshinItems.instructor_s_feather_accessory, GenshinItems.instructor_s_pocket_watch, GenshinItems.instructor_s_tea_cup, GenshinItems.instructor_s_cap, GenshinItems.berserker_s_rose, GenshinItems.berserker_s_indigo_feather, GenshinItems.berserker_s_timepiece, GenshinItems.berserker_s_bone_goblet, GenshinItems.berserker_s_battle_mask);
        ArtifactItem item = items.get(random.nextInt(items.size()));
        ItemStack result = new ItemStack(item);
        // The contents are rolled for the chosen item's slot class, so they match the item the
        // stack holds.
        result.set(CustomComponents.ARTIFACT_CONTENTS, createAttribute(item, random));
        return result;
    }

    /**
     * Maps a level to a cost, with separate tables for a true and a false flag. For example, level
     * 2 gives 49 when the flag is true and 38 when it is false.
     */
    public static int costFor(int level, boolean flag) {
        if (flag) {
            return switch (level) {
                case 0 -> 27;
                case 1 -> 36;
                case 2 -> 49;
                case 3 -> 58;
                case 4 -> 72;
                // Any level outside 0 to 4, including a negative one, costs 9999 in both tables.
                default -> 9999;
            };
        } else {
            return switch (level) {
                case 0 -> 12;
                case 1 -> 22;
                case 2 -> 38;
                case 3 -> 46;
                case 4 -> 54;
                default -> 9999;
            };
        }
    }
}
