/*
 * Maps numeric roll ids to attribute bonuses and turns them into class_1322 modifiers. createMain
 * resolves the single main id (1 to 10), and createAddition resolves extra ids (1 to 40), where
 * each run of four consecutive ids shares one attribute and operation and rises in amount. The
 * array overload folds ids with equal attribute and operation into one summed entry. The ids come
 * from ArtifactItem.createAttribute, whose compatibleSets groups match these runs of four, and
 * createModifier pairs an amount and operation with a class_2960 supplied by the caller.
 */
package net.galtevik.genshincraft.item.artifact.shadow;

import java.util.Arrays;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public record ArtifactAttribute(class_6880<class_1320> attribute, double amount, class_1322.class_1323 operation) {
    /**
     * Fills in class_1322.class_1323.field_6328 as the operation; entries below that need
     * field_6330 pass it through the three-argument form.
     */
    public ArtifactAttribute(class_6880<class_1320> attribute, double amount) {
        this(attribute, amount, class_1322.class_1323.field_6328);
    }

    /**
     * Any id outside 1 to 10 throws IllegalArgumentException. Ids 3 and 7 share one attribute, and
     * so do ids 4 and 6; they differ only in amount and operation, e.g. 4 gives 24 with field_6328
     * while 6 gives 0.348 with field_6330.
     */
    public static ArtifactAttribute createMain(int id) {
        return switch (id) {
            case 1 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.232);
            case 2 -> new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 139);
            case 3 -> new ArtifactAttribute(class_5134.field_23716, 956);
            case 4 -> new ArtifactAttribute(class_5134.field_23721, 24);
            case 5 -> new ArtifactAttribute(GenshinAttributes.REACTION_INTENSITY, 1);
            case 6 -> new ArtifactAttribute(class_5134.field_23721, 0.348, class_1322.class_1323.field_6330);
            case 7 -> new ArtifactAttribute(class_5134.field_23716, 0.348, class_1322.class_1323.field_6330);
            case 8 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.464);
            case 9 -> new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.387);
            case 10 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.435, class_1322.class_1323.field_6330);
            default -> throw new IllegalArgumentException("Invalid number");
        };
    }

    /**
     * Ids form ten blocks of four (1 to 4, 5 to 8, up to 37 to 40), the same blocks compatibleSets
     * builds. Ids 9 to 12 and 13 to 16 use one attribute with different operations, so merging
     * treats them as different bonuses.
     */
    private static ArtifactAttribute createAddition(int id) {
        return switch (id) {
            case 1 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0272);
            case 2 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0311);
            case 3 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.035);
            case 4 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0389);
            case 5 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0544);
            case 6 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0622);
            case 7 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0699);
            case 8 -> new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0777);
            case 9 -> new ArtifactAttribute(class_5134.field_23721, 0.0408, class_1322.class_1323.field_6330);
            case 10 -> new ArtifactAttribute(class_5134.field_23721, 0.0466, class_1322.class_1323.field_6330);
            case 11 -> new ArtifactAttribute(class_5134.field_23721, 0.0525, class_1322.class_1323.field_6330);
            case 12 -> new ArtifactAttribute(class_5134.field_23721, 0.0583, class_1322.class_1323.field_6330);
            case 13 -> new ArtifactAttribute(class_5134.field_23721, 1.41);
            case 14 -> new ArtifactAttribute(class_5134.field_23721, 1.61);
            case 15 -> new ArtifactAttribute(class_5134.field_23721, 1.81);
            case 16 -> new ArtifactAttribute(class_5134.field_23721, 2.01);
            case 17 -> new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 16.32);
            case 18 -> new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 18.65);
            case 19 -> new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 20.89);
            case 20 -> new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 23.31);
            case 21 -> new ArtifactAttribute(class_5134.field_23716, 0.0408, class_1322.class_1323.field_6330);
            case 22 -> new ArtifactAttribute(class_5134.field_23716, 0.0466, class_1322.class_1323.field_6330);
            case 23 -> new ArtifactAttribute(class_5134.field_23716, 0.0525, class_1322.class_1323.field_6330);
            case 24 -> new ArtifactAttribute(class_5134.field_23716, 0.0583, class_1322.class_1323.field_6330);
            case 25 -> new ArtifactAttribute(class_5134.field_23716, 55.99);
            case 26 -> new ArtifactAttribute(class_5134.field_23716, 63.98);
            case 27 -> new ArtifactAttribute(class_5134.field_23716, 71.98);
            case 28 -> new ArtifactAttribute(class_5134.field_23716, 79.98);
            case 29 -> new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0453, class_1322.class_1323.field_6330);
            case 30 -> new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0518, class_1322.class_1323.field_6330);
            case 31 -> new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0583, class_1322.class_1323.field_6330);
            case 32 -> new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0648, class_1322.class_1323.field_6330);
            case 33 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 16.2);
            case 34 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 18.52);
            case 35 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 20.83);
            case 36 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 23.15);
            case 37 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0453, class_1322.class_1323.field_6330);
            case 38 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0518, class_1322.class_1323.field_6330);
            case 39 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0583, class_1322.class_1323.field_6330);
            case 40 -> new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0648, class_1322.class_1323.field_6330);
            default -> throw new IllegalArgumentException("Invalid number");
        };
    }

    /**
     * Builds the additional attributes for the given ids, summing entries
     * that share the same attribute and operation.
     *
     * @param ids as produced by {@link ArtifactItem#createAttribute}
     */
    public static ArtifactAttribute[] createAddition(int[] ids) {
        // Room for four distinct bonuses. index counts the filled slots and becomes the returned
        // length.
        var result = new ArtifactAttribute[4];
        int index = 0;
        for (var i : ids) {
            var attr = createAddition(i);
            // Slots fill left to right without gaps, so reaching a null slot means no earlier
            // entry matched, and the new bonus is appended there.
            for (var j = 0; j < result.length; j++) {
                var attribute = result[j];
                if (attribute == null) {
                    result[index++] = attr;
                    break;
                }
                // The match uses reference equality on the attribute holder and the operation. For
                // ids {1, 3, 5}, id 1 fills slot 0 with 0.0272; id 3 matches it and stores 0.0272
                // + 0.035 = 0.0622; id 5 opens slot 1, so two entries are returned.
                if (attribute.attribute == attr.attribute && attribute.operation == attr.operation) {
                    // Records cannot be changed, so the summed bonus replaces the slot as a new
                    // instance.
                    result[j] = new ArtifactAttribute(attribute.attribute, attribute.amount + attr.amount, attribute.operation);
                    break;
                }
            }
        }
        // Trims the unused null slots; an empty ids array gives a zero-length result.
        return Arrays.copyOf(result, index);
    }

    /**
     * Only amount and operation go into the modifier, so the caller pairs the result with the
     * attribute field itself.
     */
    public class_1322 createModifier(class_2960 id) {
        return new class_1322(id, amount, operation);
    }
}
