/*
 * Static helpers for the combat pipeline. getSpecialDamage picks the damage source a weapon hit
 * uses: an item's own special attack, a tag-defined element, a permanent infusion, or one spent
 * charge of a temporary infusion. The overload that takes a user also applies a per-item or
 * per-element cooldown, which decides whether the element is applied. damage then adjusts the
 * amount on the server: entanglement, the element reaction, the attacker's modifier, the critical
 * roll and defense, in that order. The calc and coefficient methods hold the reaction formulas and
 * their level tables.
 */
package net.galtevik.genshincraft.misc;

import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.data.PermanentInfusion;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.ISpecialAttack;
import net.galtevik.genshincraft.linkage.Tags;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.FastColor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class Helper {
    /**
     * Element ranking used by compareElement. Types missing from the map count as 0.
     */
    private static final Object2IntMap<Element.Type> priority = new Object2IntOpenHashMap<>(Map.of(Element.Type.Pyro, 4, Element.Type.Hydro, 3, Element.Type.Electro, 2, Element.Type.Cryo, 1));

    /**
     * Removes the first entry in the "attributes" list (compound tags, type id 10) whose id is the
     * vanilla max-health attribute, and also drops the top-level "Health" key.
     */
    public static void modifyStruct(CompoundTag tag) {
        ListTag list = tag.getList("attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            if (list.getCompound(i).getString("id").equals("minecraft:generic.max_health")) {
                // Only one matching entry is removed. The break also keeps the loop from skipping
                // the element that shifts into index i.
                list.remove(i);
                break;
            }
        }
        tag.remove("Health");
    }

    /**
     * True only when cur strictly outranks t. For example, Pyro over Cryo gives 4 > 1, which is
     * true. Cryo over an unlisted type gives 1 > 0, which is true. Two unlisted types give 0 > 0,
     * which is false.
     */
    public static boolean compareElement(Element.Type cur, Element.Type t) {
        return priority.getOrDefault(cur, 0) > priority.getOrDefault(t, 0);
    }

    /**
     * Checks in a fixed order and returns the first match: an item implementing ISpecialAttack,
     * then a tag-defined element, then a permanent infusion, and finally a charge of the temporary
     * infusion. This overload applies no cooldown.
     */
    public static DamageSource getSpecialDamage(ItemStack stack, DamageSource source) {
        if (stack.getItem() instanceof ISpecialAttack a) {
            return a.damageSource(source);
        }
        ElementDamageSource elementDamageSource = Tags.getElementDamage(stack, source);
        if (elementDamageSource != null) return elementDamageSource;
        PermanentInfusion infusion = stack.get(CustomComponents.PERMANENT_INFUSION);
        if (infusion != null) {
            // Permanent infusion always builds an element of strength 1F from the stored type. It
            // consumes no charge.
            return new ElementDamageSource(source, Element.fromType(infusion.type(), 1F, Element.getDelta(1F)));
        }
        return getElementDamage(stack, source);
    }

    /**
     * The same lookup as the two-argument overload, but tag and permanent-infusion hits pass
     * through the entity's cooldown manager. The tag path keys the cooldown by item, and the
     * permanent-infusion path keys it by element type.
     */
    private static DamageSource getElementDamage(ItemStack stack, DamageSource source, LivingEntity entity) {
        ElementDamageSource elementDamageSource = Tags.getElementDamage(stack, source);
        if (elementDamageSource != null) {
            CooldownManager manager = entity.getCooldown();
            // The check must come before set. Calling set first would mark the key as busy, so the
            // element would never apply.
            boolean flag = manager.isCooledDown(stack.getItem());
            if (flag)
                manager.set(stack.getItem());
            // hit runs on every hit, whether or not the element applied.
            manager.hit(stack.getItem());
            // The apply flag carries the cooldown result to damage, which only calls applyElement
            // when the flag is true.
            return elementDamageSource.setApply(flag);
        }

        PermanentInfusion infusion = stack.get(CustomComponents.PERMANENT_INFUSION);
        if (infusion != null) {
            Element.Type type = infusion.type();
            CooldownManager manager = entity.getCooldown();
            boolean flag = manager.isCooledDown(type);
            if (flag)
                manager.set(type);
            manager.hit(type);
            return new ElementDamageSource(source, Element.fromType(type, 1F, Element.getDelta(1F))).setApply(flag);
        }
        return getElementDamage(stack, source);
    }

    /**
     * An explicit element type takes precedence over everything on the stack. It is gated by a
     * cooldown keyed on that type, with the same check-then-set order as the stack-based path.
     */
    public static DamageSource getSpecialDamage(ItemStack stack, DamageSource source, LivingEntity user, Element.Type type) {
        if (type != Element.Type.Null) {
            CooldownManager manager = user.getCooldown();
            boolean flag = manager.isCooledDown(type);
            if (flag)
                manager.set(type);
            manager.hit(type);
            return new ElementDamageSource(source, Element.fromType(type, 1F, Element.getDelta(1F))).setApply(flag);
        }

        // ISpecialAttack items bypass the cooldown, just as in the two-argument overload.
        if (stack.getItem() instanceof ISpecialAttack a) {
            return a.damageSource(source);
        }
        return getElementDamage(stack, source, user);
    }

    /**
     * Spends one charge of the temporary elemental infusion, or returns the source unchanged when
     * the stack has none.
     */
    private static DamageSource getElementDamage(ItemStack stack, DamageSource source) {
        ElementalInfusionContent content = stack.get(CustomComponents.ELEMENTAL_INFUSION);
        if (content != null) {
            // A copy of the stack shares the component, so the charge is spent on a new one.
            content = new ElementalInfusionContent(content.type, content.count, content.max);
            // The maximum is capped at 16 and the count is capped at the maximum before one charge
            // is subtracted. For example, count 20 with max 30 becomes max 16 and count 15. Count
            // 1 becomes 0, and the component is removed from the stack.
            if (content.max > 16) content.max = 16;
            content.count = Math.min(content.max, content.count) - 1;
            if (content.count == 0) stack.remove(CustomComponents.ELEMENTAL_INFUSION);
            else stack.set(CustomComponents.ELEMENTAL_INFUSION, content);
            return new ElementDamageSource(source, Element.fromType(content.type, 1F, Element.getDelta(1F)));
        }
        return source;
    }

    /**
     * The mod's damage steps on the amount the game is about to take from health: NeoForge's
     * mixin/neoforge/LivingEntityMixin runs them after its pre-damage hook, Fabric's
     * mixin/fabric/LivingEntityMixin after the game's magic absorption. A crit sets the shared
     * critical flag the setHealth redirects report.
     */
    public static float damage(LivingEntity livingEntity, DamageSource source, float damage, LocalBooleanRef ref) {
        // Everything up to the final return runs only on the server. On the client, the amount
        // only passes through subCrystallize.
        if (!livingEntity.level().isClientSide()) {
            MobEffectInstance effect = livingEntity.getEffect(GenshinEffects.ENTANGLEMENT);
            if (effect != null) {
                // An existing entanglement gains one amplifier level per hit, keeping its
                // remaining duration. The level stops at 4: amplifier 3 becomes 4, and 4 stays 4.
                int amplifier = effect.getAmplifier();
                if (amplifier < 4)
                    livingEntity.addEffect(new MobEffectInstance(GenshinEffects.ENTANGLEMENT, effect.getDuration(), amplifier + 1));
            }

            if (source instanceof TypeDamageSource typeSource && typeSource.effect) {
                if (typeSource.type == TypeDamageSource.Type.QUANTUM) {
                    // This step runs after the amplifier increase above, so a freshly applied
                    // entanglement starts at amplifier 0 for this hit. The effect lasts 200 ticks
                    // and is applied with a 30% chance, only when the target has none.
                    if (!livingEntity.hasEffect(GenshinEffects.ENTANGLEMENT))
                        if (livingEntity.getRandom().nextFloat() < 0.3F)
                            livingEntity.addEffect(new MobEffectInstance(GenshinEffects.ENTANGLEMENT, 200, 0));
                }
            } else if (source instanceof ElementDamageSource elementSource && elementSource.apply) {
                // The attacker is passed only when the causing entity is living. Otherwise
                // applyElement receives null.
                LivingEntity entity = null;
                if (source.getEntity() instanceof LivingEntity livingEntity1)
                    entity = livingEntity1;
                damage = livingEntity.applyElement(elementSource.element, entity, damage);
            }

            // The attacker's modifier, the critical roll and defense all require a living causing
            // entity. Environmental or ownerless sources skip all three.
            if (source.getEntity() instanceof LivingEntity livingEntity1) {
                damage = livingEntity1.getDamageModifier().apply(livingEntity1, livingEntity, damage);

                // Critical roll for flagged special damage and direct attacks/projectiles
                if (source instanceof SpecialDamageSource special && special.critical
                        || (source.is(DamageTypes.PLAYER_ATTACK) || source.is(net.galtevik.genshincraft.misc.DamageTypes.DownAttack)
                        || source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.MOB_ATTACK_NO_AGGRO) || source.is(DamageTypeTags.IS_PROJECTILE))
                ) {
                    // A rate of 1 or more always crits. A rate between 0 and 1 crits with that
                    // probability. For example, rate 0.25 with critical damage 0.5 multiplies the
                    // damage by 1.5 on about a quarter of the hits. Each crit sets ref to true.
                    double bonus = livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_RATE);
                    if (bonus >= 1) {
                        damage *= 1 + (float) livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_DAMAGE);
                        ref.set(true);
                    } else if (bonus > 0 && livingEntity.getRandom().nextFloat() < bonus) {
                        damage *= 1 + (float) livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_DAMAGE);
                        ref.set(true);
                    }
                }
                // Defense reduction is damage × (1 − def / (def + 505)). For example, 100 damage
                // against defense 505 gives 50. Defense 0 leaves the damage unchanged.
                // Transformative damage types skip this step.
                if (net.galtevik.genshincraft.misc.DamageTypes.isNotTransformative(source.typeHolder())) {
                    double defense = livingEntity.getDefense();
                    damage = (float) (damage * (1 - defense / (defense + 505)));
                }
            }
        }
        // The final amount always passes through subCrystallize, on the client as well as the
        // server.
        return livingEntity.subCrystallize(damage);
    }

    /**
     * Converts a packed ARGB int into RGB components between 0 and 1, dropping alpha. For example,
     * 0xFF8000 gives (1, about 0.502, 0).
     */
    public static Vector3f getColor(int color) {
        return new Vector3f(FastColor.ARGB32.red(color) / 255F, FastColor.ARGB32.green(color) / 255F, FastColor.ARGB32.blue(color) / 255F);
    }

    /**
     * Amplifying formula: base × multiplier × (1 + 2.78·EM / (EM + 1400) + bonus). For example, EM
     * 1400 with bonus 0 gives a factor of 2.39. An entity that is not living counts as EM 0.
     */
    public static float calcAmplifying(float base, float multiplier, float reactionBonus, Entity entity) {
        float EM = entity instanceof LivingEntity e ? (float) e.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        return base * multiplier * (1 + 2.78f * EM / (EM + 1400) + reactionBonus);
    }

    public static float calcAmplifying(float base, float multiplier, float reactionBonus, float EM) {
        return base * multiplier * (1 + 2.78f * EM / (EM + 1400) + reactionBonus);
    }

    /**
     * Additive formula: base + level × multiplier × (1 + 5·EM / (EM + 1200) + bonus). For example,
     * EM 1200 gives a factor of 3.5 on the level term only, so base is never scaled.
     */
    public static float calcAdditive(float base, float level, float multiplier, float reactionBonus, Entity entity) {
        float EM = entity instanceof LivingEntity e ? (float) e.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        return base + level * multiplier * (1 + 5 * EM / (EM + 1200) + reactionBonus);
    }

    public static float calcAdditive(float base, float level, float multiplier, float reactionBonus, float EM) {
        return base + level * multiplier * (1 + 5 * EM / (EM + 1200) + reactionBonus);
    }

    /**
     * Transformative formula: base × level × multiplier × (1 + 16·EM / (EM + 2000) + bonus). For
     * example, EM 2000 gives a factor of 9.
     */
    public static float calcTransformative(float base, float level, float multiplier, float reactionBonus, Entity entity) {
        float EM = entity instanceof LivingEntity e ? (float) e.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY) : 0;
        return base * level * multiplier * (1 + 16 * EM / (EM + 2000) + reactionBonus);
    }

    public static float calcTransformative(float base, float level, float multiplier, float reactionBonus, float EM) {
        return base * level * multiplier * (1 + 16 * EM / (EM + 2000) + reactionBonus);
    }

    /**
     * Truncates the reaction intensity attribute to an int. An entity that is not living uses the
     * level-0 value.
     */
    public static float getCoefficient(Entity entity) {
        return (entity instanceof LivingEntity e) ? getCoefficient((int) e.getAttributeValue(GenshinAttributes.REACTION_INTENSITY)) : 17.17f;
    }

    /**
     * Looks up the level in a four-entry table after clamping it to 0–3. For example, −1 reads the
     * case-0 value and 7 reads the default (level-3) value.
     */
    public static float getCoefficient(int level) {
        return switch (Math.clamp(level, 0, 3)) {
            case 0 -> 17.17f;
            case 1 -> 34.14f;
            case 2 -> 80.58f;
            default -> 136.29f;
        };
    }

    /**
     * Uses the same clamped four-level lookup as getCoefficient, with its own table.
     */
    public static float getCrystallize(int level) {
        return switch (Math.clamp(level, 0, 3)) {
            case 0 -> 91.18f;
            case 1 -> 158.94f;
            case 2 -> 303.83f;
            default -> 437.54f;
        };
    }
}
