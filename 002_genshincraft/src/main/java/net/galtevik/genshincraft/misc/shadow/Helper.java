/*
 * Gathers damage helpers: element priority comparison, a tag edit that strips max health, choice
 * of damage source for a hit with a stack, colour unpacking, and three reaction formulas with
 * their intensity tables. Source choice tries an ISpecialAttack item, tag-based element damage, a
 * permanent infusion, then a charge-spending elemental infusion; the overload taking an entity and
 * type first checks a forced element and gates application through the entity's CooldownManager.
 */
package net.galtevik.genshincraft.misc.shadow;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.ElementalInfusionContent;
import net.galtevik.genshincraft.data.shadow.PermanentInfusion;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.ISpecialAttack;
import net.galtevik.genshincraft.linkage.shadow.Tags;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_5253;

import org.joml.Vector3f;

public class Helper {
    private static final Object2IntMap<Element.Type> priority = new Object2IntOpenHashMap<>(Map.of(
            Element.Type.Pyro, 4,
            Element.Type.Hydro, 3,
            Element.Type.Electro, 2,
            Element.Type.Cryo, 1
    ));

    public static void modifyStruct(class_2487 tag) {
        class_2499 list = tag.method_10554("attributes", 10);
        for (int i = 0; i < list.size(); ++i) {
            class_2487 compoundTag = list.method_10602(i);
            if (compoundTag.method_10558("id").equals("minecraft:generic.max_health")) {
                // Only the first matching entry is removed; the break also stops the loop from
                // running on indices shifted by the removal.
                list.method_10536(i);
                break;
            }
        }
        tag.method_10551("Health");
    }

    public static boolean compareElement(Element.Type t1, Element.Type t2) {
        // Strictly greater, and types outside the map rank 0, so equal or unranked pairs give
        // false: Pyro over Cryo is true, Cryo over Pyro is false.
        return priority.getOrDefault(t1, 0) > priority.getOrDefault(t2, 0);
    }

    public static class_1282 getSpecialDamage(class_1799 stack, class_1282 source) {
        // This overload never touches a cooldown, so its sources are not passed through setApply.
        if (stack.method_7909() instanceof ISpecialAttack attack) return attack.damageSource(source);
        ElementDamageSource specialSource = Tags.getElementDamage(stack, source);
        if (specialSource != null) return specialSource;
        PermanentInfusion infusion = stack.method_57824(CustomComponents.PERMANENT_INFUSION);
        if (infusion != null) {
            return new ElementDamageSource(source, Element.fromType(infusion.type(), 1, Element.getDelta(1.0F)));
        }
        return getElementDamage(stack, source);
    }

    /**
     * Tag-based sources are gated by a cooldown keyed by the item, permanent infusions by one
     * keyed by their element type. With set's 50 ticks and 3 uses, hit 1 applies, hits 2 and 3
     * within 50 ticks don't, and hit 4 applies again.
     */
    private static class_1282 getElementDamage(class_1799 stack, class_1282 source, class_1309 entity) {
        ElementDamageSource specialSource = Tags.getElementDamage(stack, source);
        if (specialSource != null) {
            CooldownManager manager = entity.getCooldown();
            boolean bool = manager.isCooledDown(stack.method_7909());
            // set runs before hit, so the new window starts with three uses and this hit spends
            // one of them.
            if (bool) manager.set(stack.method_7909());
            manager.hit(stack.method_7909());
            return specialSource.setApply(bool);
        }
        PermanentInfusion infusion = stack.method_57824(CustomComponents.PERMANENT_INFUSION);
        if (infusion != null) {
            Element.Type type = infusion.type();
            CooldownManager manager = entity.getCooldown();
            boolean bool = manager.isCooledDown(type);
            if (bool) manager.set(type);
            manager.hit(type);
            return new ElementDamageSource(source, Element.fromType(type, 1, Element.getDelta(1.0F))).setApply(bool);
        }
        return getElementDamage(stack, source);
    }

    public static class_1282 getSpecialDamage(class_1799 stack, class_1282 source, class_1309 entity, Element.Type type) {
        // A forced type other than Null wins over the item and is gated by a cooldown keyed by
        // that type.
        if (type != Element.Type.Null) {
            CooldownManager manager = entity.getCooldown();
            boolean bool = manager.isCooledDown(type);
            if (bool) manager.set(type);
            manager.hit(type);
            return new ElementDamageSource(source, Element.fromType(type, 1, Element.getDelta(1.0F))).setApply(bool);
        }
        if (stack.method_7909() instanceof ISpecialAttack attack) return attack.damageSource(source);
        return getElementDamage(stack, source, entity);
    }

    private static class_1282 getElementDamage(class_1799 stack, class_1282 source) {
        ElementalInfusionContent content = stack.method_57824(CustomComponents.ELEMENTAL_INFUSION);
        if (content != null) {
            // A copy of the stack shares the component, so the charge is spent on a new one.
            content = new ElementalInfusionContent(content.type, content.count, content.max);
            // Caps the maximum at 16 and spends one charge: count 20 with max 32 becomes max 16
            // and count 15.
            if (content.max > 16) content.max = 16;
            content.count = Math.min(content.max, content.count) - 1;
            // At zero the component is removed, yet this hit still returns the element source.
            if (content.count == 0) stack.method_57381(CustomComponents.ELEMENTAL_INFUSION);
            else stack.method_57379(CustomComponents.ELEMENTAL_INFUSION, content);
            return new ElementDamageSource(source, Element.fromType(content.type, 1, Element.getDelta(1.0F)));
        }
        return source;
    }

    public static Vector3f getColor(int color) {
        // Splits a packed int into three channels through class_5253.class_5254 and scales each by
        // 1/255.
        return new Vector3f(class_5253.class_5254.method_27765(color) / 255.0f,
                class_5253.class_5254.method_27766(color) / 255.0f,
                class_5253.class_5254.method_27767(color) / 255.0f);
    }

    public static float calcAmplifying(float basic, float reaction, float bonus, class_1297 entity) {
        // Mastery comes from ELEMENTAL_MASTERY on class_1309 entities and is 0 otherwise, leaving
        // a multiplier of 1 plus bonus.
        float mastery = entity instanceof class_1309 living ? (float) living.method_45325(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        // With mastery 100 the term is 2.78 * 100 / 1500 ≈ 0.185, so basic 10, reaction 1.5 and
        // bonus 0 give about 17.78.
        return basic * reaction * (1 + 2.78f * mastery / (mastery + 1400) + bonus);
    }

    public static float calcAmplifying(float basic, float reaction, float bonus, float mastery) {
        return basic * reaction * (1 + 2.78f * mastery / (mastery + 1400) + bonus);
    }

    public static float calcAdditive(float base, float level, float reaction, float bonus, class_1297 entity) {
        float mastery = entity instanceof class_1309 living ? (float) living.method_45325(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        // Only the level term is scaled; with mastery 200 the term is 5 * 200 / 1400 ≈ 0.714.
        return base + level * reaction * (1 + 5 * mastery / (mastery + 1200) + bonus);
    }

    public static float calcAdditive(float base, float level, float reaction, float bonus, float mastery) {
        return base + level * reaction * (1 + 5 * mastery / (mastery + 1200) + bonus);
    }

    public static float calcTransformative(float level, float base, float reaction, float bonus, class_1297 entity) {
        float mastery = entity instanceof class_1309 living ? (float) living.method_45325(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        // With mastery 500 the term is 16 * 500 / 2500 = 3.2, so the multiplier is 4.2 plus bonus.
        return level * base * reaction * (1 + 16 * mastery / (mastery + 2000) + bonus);
    }

    public static float calcTransformative(float level, float base, float reaction, float bonus, float mastery) {
        return level * base * reaction * (1 + 16 * mastery / (mastery + 2000) + bonus);
    }

    public static float getCoefficient(class_1297 entity) {
        // Non-class_1309 entities get the intensity-0 value; the attribute is truncated to int, so
        // 1.9 counts as 1.
        return entity instanceof class_1309 living ? getCoefficient((int) living.method_45325(GenshinAttributes.REACTION_INTENSITY)) : 17.17F;
    }

    public static float getCoefficient(int intensity) {
        // Clamping maps negative intensities to 0 and anything above 3 to the last value.
        return switch (Math.clamp(intensity, 0, 3)) {
            case 0 -> 17.17F;
            case 1 -> 34.14F;
            case 2 -> 80.58F;
            default -> 136.29F;
        };
    }

    public static float getCrystallize(int intensity) {
        return switch (Math.clamp(intensity, 0, 3)) {
            case 0 -> 91.18F;
            case 1 -> 158.94F;
            case 2 -> 303.83F;
            default -> 437.54F;
        };
    }
}
