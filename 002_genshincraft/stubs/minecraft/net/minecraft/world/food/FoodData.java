// Stand-in for Minecraft's FoodData: the player's food level, saturation and exhaustion. The real
// one also heals a well-fed player and starves a hungry one; the stand-in keeps the levels only.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

public class FoodData {
    /**
     * Starts full: food 20 and saturation 5.
     */
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    private void add(int foodLevelModifier, float saturationLevelModifier) {
        this.foodLevel = Math.max(0, Math.min(foodLevelModifier + this.foodLevel, 20));
        // Saturation never goes above the food level: at food 6, eating with 8 saturation leaves
        // at most 6.
        this.saturationLevel = Math.max(0.0F, Math.min(saturationLevelModifier + this.saturationLevel, (float) this.foodLevel));
    }

    public void eat(FoodProperties foodProperties) {
        this.add(foodProperties.nutrition(), foodProperties.saturation());
    }

    /** Every 4 exhaustion uses up a point of saturation, or of food once saturation is gone. */
    public void tick(Player player) {
        // Only above 4, and only one point per tick, even when 40 exhaustion is waiting.
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public boolean needsFood() {
        return this.foodLevel < 20;
    }

    public void addExhaustion(float exhaustion) {
        // Capped at 40, so at most 10 points wait to be used up.
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
    }

    public float getSaturationLevel() {
        return this.saturationLevel;
    }

    /**
     * No clamping here, unlike add: any value is kept as given.
     */
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
