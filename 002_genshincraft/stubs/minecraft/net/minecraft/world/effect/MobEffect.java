// Stand-in for Minecraft's MobEffect: only the members this project calls.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Base effects carry attribute modifier templates and no tick behaviour.
 * shouldApplyEffectTickThisTick is false here, so MobEffectInstance.tick never calls
 * applyEffectTick unless a subclass opts in, as WitherMobEffect and HungerMobEffect do.
 */
public class MobEffect {
    /**
     * Keyed by attribute, so a second addAttributeModifier for the same attribute replaces the
     * first template instead of adding another. As a HashMap it gives no fixed iteration order.
     */
    private final Map<Holder<Attribute>, MobEffect.AttributeTemplate> attributeModifiers = new HashMap<>();
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory getCategory() {
        return this.category;
    }

    /**
     * Returns this so registrations can chain several calls.
     */
    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        this.attributeModifiers.put(attribute, new MobEffect.AttributeTemplate(id, amount, operation));
        return this;
    }

    /**
     * Builds one modifier per template for the amplifier and hands each to output, without
     * touching any attribute map.
     */
    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> output) {
        this.attributeModifiers.forEach((attribute, template) -> output.accept(attribute, template.create(amplifier)));
    }

    /**
     * Removes by each template's id only; attributes the map holds no instance for are skipped.
     */
    public void removeAttributeModifiers(AttributeMap attributeMap) {
        for (Entry<Holder<Attribute>, MobEffect.AttributeTemplate> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributeMap.getInstance(entry.getKey());
            if (instance != null) {
                instance.removeModifier(entry.getValue().id());
            }
        }
    }

    /**
     * Removing the same id before adding means reapplying at a new amplifier replaces the modifier
     * instead of stacking two.
     */
    public void addAttributeModifiers(AttributeMap attributeMap, int amplifier) {
        for (Entry<Holder<Attribute>, MobEffect.AttributeTemplate> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributeMap.getInstance(entry.getKey());
            if (instance != null) {
                instance.removeModifier(entry.getValue().id());
                instance.addPermanentModifier(entry.getValue().create(amplifier));
            }
        }
    }

    static record AttributeTemplate(ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        /**
         * Scales by level + 1, so amplifier 0 gives the base amount; amount 0.2 at amplifier 2
         * yields 0.6.
         */
        public AttributeModifier create(int level) {
            return new AttributeModifier(this.id, this.amount * (double) (level + 1), this.operation);
        }
    }

    // What the effect does on the ticks it acts (poison, wither, regeneration override these in the
    // game); false removes it.
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        return true;
    }

    /**
     * With this false, a plain effect's applyEffectTick is never reached from
     * MobEffectInstance.tick.
     */
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    // Instant effects (healing, harming) override this in the game.
    public boolean isInstantenous() {
        return false;
    }

    /**
     * Built from the prefix "effect" and this effect's key in the mob effect registry;
     * getDisplayName translates that id.
     */
    public String getDescriptionId() {
        return Util.makeDescriptionId("effect", BuiltInRegistries.MOB_EFFECT.getKey(this));
    }

    public Component getDisplayName() {
        return Component.translatable(this.getDescriptionId());
    }
}
