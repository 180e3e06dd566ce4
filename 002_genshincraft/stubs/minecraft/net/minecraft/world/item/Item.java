// Stand-in for Minecraft's Item: only the members this project calls.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base type for every item: the constructor copies stack size, durability and rarity out of an
 * Item.Properties and freezes its component builder into a map, and the default behaviours read
 * components from the stack. A FOOD component drives use, finishUsingItem and getUseDuration, so
 * use starts the action and finishUsingItem applies the eating; a TOOL component drives mining
 * speed, wear and correct drops. The other hooks pass, refuse or do nothing until a subclass
 * overrides them, and the description id is built lazily from the registry key.
 */
public class Item implements ItemLike, FabricItem {
    /**
     * Made during construction, so every item gets its registry holder as soon as the object
     * exists.
     */
    private final Holder.Reference<Item> builtInRegistryHolder = BuiltInRegistries.ITEM.createIntrusiveHolder(this);
    protected static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_damage");
    protected static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "base_attack_speed");
    /**
     * These three values are read from the Properties once; later calls on that Properties object
     * do not reach this item.
     */
    final int maxStackSize;
    final int maxDamage;
    final Rarity rarity;
    private final DataComponentMap components;
    @Nullable
    private String descriptionId;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.components = properties.components.build();
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }

    public DataComponentMap components() {
        return this.components;
    }

    public Item asItem() {
        return this;
    }

    // The block's item (air if it has none): the stand-in finds it among the registered items,
    // where Minecraft keeps a map filled as block items are registered.
    public static Item byBlock(Block block) {
        // A linear scan over every registered item in which the first BlockItem whose block
        // matches wins, so the cost grows with the number of items.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof BlockItem blockItem && blockItem.getBlock() == block) {
                return item;
            }
        }
        // A block with no block item among the registered items maps to air.
        return Items.AIR;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        return InteractionResult.PASS;
    }

    /** Food is eaten if the player can eat; anything else does nothing. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        FoodProperties food = stack.get(DataComponents.FOOD);
        // Only items with a FOOD component act on use; any other item passes.
        if (food != null) {
            // The food's always-edible flag is passed to the player's check; if it allows eating,
            // using starts and the action is consumed, otherwise the use fails.
            if (player.canEat(food.canAlwaysEat())) {
                player.startUsingItem(usedHand);
                return InteractionResultHolder.consume(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        // With food, whatever eat returns becomes the held stack; without food the same stack
        // comes back unchanged.
        return food != null ? livingEntity.eat(level, stack, food) : stack;
    }

    // Only the crossbow is used when released, in the game.
    public boolean useOnRelease(ItemStack stack) {
        return false;
    }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        return 0.0F;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        // Without a tool component every block mines at speed 1.
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    // A tool wears by its damage per block for each block mined that does not break at once.
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) {
            return false;
        }
        // Wear is applied only on the server, only for blocks whose destroy speed is not zero and
        // only when damagePerBlock is positive; any tool still returns true, even when no wear is
        // applied, while non-tools return false.
        if (!level.isClientSide && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
            stack.hurtAndBreak(tool.damagePerBlock(), miningEntity, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        // An item without a TOOL component is never the correct tool for drops.
        return tool != null && tool.isCorrectForDrops(state);
    }

    public String getDescriptionId() {
        // Built once and cached: a key of mymod:gear/sword gives item.mymod.gear.sword, each slash
        // in the path becoming a dot.
        if (this.descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
            this.descriptionId = "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    public String getDescriptionId(ItemStack stack) {
        // The stack is ignored, so every stack of the item shares one id.
        return this.getDescriptionId();
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        // Food takes its eating time in ticks; any other item has a use duration of zero.
        return food != null ? food.eatDurationTicks() : 0;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // By default no enchantment is supported, whatever the stack.
        return false;
    }

    public static class Properties {
        /**
         * Defaults: stacks of 64, common rarity and a max damage of 0.
         */
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        final DataComponentMap.Builder components = DataComponentMap.builder();

        public Item.Properties food(FoodProperties food) {
            return this.component(DataComponents.FOOD, food);
        }

        public Item.Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            // A damageable item is forced to a stack size of one; a later stacksTo call would
            // override this, since the last call wins.
            this.maxStackSize = 1;
            return this;
        }

        public Item.Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Item.Properties fireResistant() {
            return this;
        }

        public Item.Properties attributes(ItemAttributeModifiers attributes) {
            return this.component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
        }

        public <T> Item.Properties component(DataComponentType<T> component, T value) {
            // Setting the same component type again replaces its earlier value; food() and
            // attributes() both go through here.
            this.components.set(component, value);
            return this;
        }
    }

    public interface TooltipContext {
        static Item.TooltipContext of(@Nullable Level level) {
            // Returns an empty context, and the level passed in is not kept.
            return new Item.TooltipContext() {
            };
        }
    }
}
