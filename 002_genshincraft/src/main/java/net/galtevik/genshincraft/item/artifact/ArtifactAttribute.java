/*
 * Describes one artifact bonus as an attribute holder, an amount and a modifier operation, built
 * from numeric codes. createMain turns a code from 1 to 10 into one main bonus. createAddition
 * turns a list of codes from 1 to 40 into at most four sub bonuses, summing codes that share an
 * attribute and operation. createModifier then converts any entry into an AttributeModifier under
 * an id the caller gives. Codes outside these ranges throw IllegalArgumentException.
 */
package net.galtevik.genshincraft.item.artifact;

import java.util.Arrays;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public record ArtifactAttribute(
        Holder<Attribute> attribute,
        double amount,
        AttributeModifier.Operation operation
) {
    /**
     * Shorthand for flat bonuses, where the operation defaults to ADD_VALUE so the amount is added
     * directly to the attribute value.
     */
    public ArtifactAttribute(Holder<Attribute> attribute, double amount) {
        this(attribute, amount, AttributeModifier.Operation.ADD_VALUE);
    }

    /**
     * Codes 6, 7 and 10 use ADD_MULTIPLIED_BASE, so their amounts are fractions of the base value;
     * for example, 0.348 adds 34.8% of base attack damage. The other codes add flat amounts. Codes
     * 4 and 6 both target attack damage, and codes 3 and 7 both target max health, differing only
     * in operation.
     */
    public static ArtifactAttribute createMain(int number) {
        return switch (number) {
            case 1 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.232);
            case 2 ->
                    new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 139);
            case 3 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 956);
            case 4 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 24);
            case 5 -> new ArtifactAttribute(GenshinAttributes.REACTION_INTENSITY, 1);
            case 6 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 0.348, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 7 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 0.348, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 8 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.464);
            case 9 ->
                    new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.387);
            case 10 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.435, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            default -> throw new IllegalArgumentException("Invalid number");
        };
    }

    /**
     * The 40 codes form ten runs of four, one run per attribute and operation pair, with the
     * amount rising inside each run. They are: 1 to 4 critical rate, 5 to 8 critical damage, 9 to
     * 12 percentage attack, 13 to 16 flat attack, 17 to 20 elemental mastery, 21 to 24 percentage
     * and 25 to 28 flat max health, 29 to 32 percentage energy recharge, 33 to 36 flat defense and
     * 37 to 40 percentage defense.
     */
    private static ArtifactAttribute createAddition(int number) {
        return switch (number) {
            case 1 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0272);
            case 2 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0311);
            case 3 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0350);
            case 4 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_RATE, 0.0389);
            case 5 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0544);
            case 6 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0622);
            case 7 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0699);
            case 8 ->
                    new ArtifactAttribute(GenshinAttributes.CRITICAL_DAMAGE, 0.0777);
            case 9 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 0.0408, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 10 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 0.0466, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 11 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 0.0525, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 12 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 0.0583, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 13 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 1.41);
            case 14 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 1.61);
            case 15 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 1.81);
            case 16 ->
                    new ArtifactAttribute(Attributes.ATTACK_DAMAGE, 2.01);
            case 17 ->
                    new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 16.32);
            case 18 ->
                    new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 18.65);
            case 19 ->
                    new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 20.89);
            case 20 ->
                    new ArtifactAttribute(GenshinAttributes.ELEMENTAL_MASTERY, 23.31);
            case 21 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 0.0408, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 22 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 0.0466, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 23 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 0.0525, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 24 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 0.0583, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 25 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 55.99);
            case 26 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 63.98);
            case 27 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 71.98);
            case 28 ->
                    new ArtifactAttribute(Attributes.MAX_HEALTH, 79.98);
            case 29 ->
                    new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0453, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 30 ->
                    new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0518, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 31 ->
                    new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0583, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 32 ->
                    new ArtifactAttribute(GenshinAttributes.ENERGY_RECHARGE, 0.0648, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 33 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 16.2);
            case 34 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 18.52);
            case 35 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 20.83);
            case 36 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 23.15);
            case 37 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0453, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 38 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0518, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 39 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0583, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            case 40 ->
                    new ArtifactAttribute(GenshinAttributes.DEFENSE, 0.0648, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            default -> throw new IllegalArgumentException("Invalid number");
        };
    }

    /**
     * Fills a four-slot array in the order codes first appear. For each code, the inner loop
     * either claims the first empty slot or, on reaching a slot with the same holder (compared by
     * reference) and operation, replaces it with the summed amount. For example, codes {1, 5, 2}
     * put critical rate 0.0272 in slot 0 and critical damage 0.0544 in slot 1. Code 2 then merges
     * 0.0311 into slot 0 for 0.0583, and the result has length 2.
     */
    public static ArtifactAttribute[] createAddition(int[] numbers) {
        ArtifactAttribute[] attributes = new ArtifactAttribute[4];
        int index = 0;
        for (int number : numbers) {
            ArtifactAttribute attribute = createAddition(number);
            for (int i = 0; i < attributes.length; i++) {
                var previous = attributes[i];
                if (previous == null) {
                    // index counts filled slots and equals the position of the first empty slot,
                    // because slots are filled strictly left to right and never cleared.
                    attributes[index++] = attribute;
                    break;
                }
                // merge with an existing entry of the same attribute and operation
                if (previous.attribute == attribute.attribute && previous.operation == attribute.operation) {
                    // Records are immutable, so the merged entry is a new instance that keeps the
                    // earlier entry's holder and operation.
                    attributes[i] = new ArtifactAttribute(previous.attribute, previous.amount + attribute.amount, previous.operation);
                    break;
                }
            }
        }
        // Trims the trailing empty slots so callers see only filled entries, and an empty code
        // array gives a zero-length result.
        return Arrays.copyOf(attributes, index);
    }

    /**
     * Converts this entry into a modifier with the given id, copying amount and operation
     * unchanged.
     */
    public AttributeModifier createModifier(ResourceLocation id) {
        return new AttributeModifier(id, amount, operation);
    }
}
