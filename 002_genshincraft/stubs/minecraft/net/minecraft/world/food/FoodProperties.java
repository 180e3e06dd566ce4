// Stand-in for Minecraft's FoodProperties: only the members this project calls.
package net.minecraft.world.food;

import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Describes one food: how much it feeds, the saturation it gives, how long eating takes and which
 * effects may come with it. Builder collects nutrition, a saturation modifier and the speed, and
 * build turns the modifier into an absolute saturation. Builder has no setters for canAlwaysEat or
 * effects, so built foods get false and an empty list.
 */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, List<FoodProperties.PossibleEffect> effects) {
    public int eatDurationTicks() {
        // The default 1.6 seconds gives 32 ticks; fast foods, at 0.8 seconds, take 16.
        return (int) (this.eatSeconds * 20.0F);
    }

    public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
        public MobEffectInstance effect() {
            // Builds a new instance copied from the supplier's result on each call.
            return new MobEffectInstance(this.effectSupplier.get());
        }
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = 1.6F;
        private final ImmutableList.Builder<FoodProperties.PossibleEffect> effects = ImmutableList.builder();

        public Builder() {
        }

        public FoodProperties.Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public FoodProperties.Builder saturationModifier(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public FoodProperties.Builder fast() {
            this.eatSeconds = 0.8F;
            return this;
        }

        public FoodProperties build() {
            // Nutrition 4 with modifier 0.3 gives 4 × 0.3 × 2 = 2.4 saturation.
            float saturation = (float) this.nutrition * this.saturationModifier * 2.0F;
            return new FoodProperties(this.nutrition, saturation, this.canAlwaysEat, this.eatSeconds, this.effects.build());
        }
    }
}
