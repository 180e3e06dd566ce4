// Stand-in for Minecraft's ItemStack: only the members this project calls.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Unit;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements DataComponentHolder {
    public static final Codec<ItemStack> CODEC = new Codec<>() {
    };
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = null;
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = null;
    public static final ItemStack EMPTY = new ItemStack((Void) null);
    private int count;
    @Nullable
    private final Item item;
    final PatchedDataComponentMap components;
    private int damage;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item, int count, DataComponentPatch components) {
        this(item.value(), count, new PatchedDataComponentMap(item.value().components()));
        this.components.applyPatch(components);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, new PatchedDataComponentMap(item.asItem().components()));
    }

    private ItemStack(ItemLike item, int count, PatchedDataComponentMap components) {
        this.item = item.asItem();
        this.count = count;
        this.components = components;
    }

    private ItemStack(@Nullable Void unused) {
        this.item = null;
        this.components = new PatchedDataComponentMap(DataComponentMap.EMPTY);
    }

    public static DataResult<Unit> validateComponents(DataComponentMap components) {
        return DataResult.success(Unit.INSTANCE);
    }

    public static ItemStack parseOptional(HolderLookup.Provider lookupProvider, CompoundTag tag) {
        return EMPTY;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return this.getItem().use(level, player, usedHand);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity entity, InteractionHand usedHand) {
        return this.getItem().interactLivingEntity(this, player, entity, usedHand);
    }

    public void releaseUsing(Level level, LivingEntity livingEntity, int timeLeft) {
        this.getItem().releaseUsing(this, level, livingEntity, timeLeft);
    }

    public InteractionResult useOn(UseOnContext context) {
        return this.getItem().useOn(context);
    }

    public boolean isEmpty() {
        return this == EMPTY || this.item == null || this.item == Items.AIR || this.count <= 0;
    }

    public ItemStack split(int amount) {
        int i = Math.min(amount, this.getCount());
        ItemStack stack = this.copyWithCount(i);
        this.shrink(i);
        return stack;
    }

    public Item getItem() {
        return this.isEmpty() ? Items.AIR : this.item;
    }

    public boolean is(TagKey<Item> tag) {
        return this.getItem().builtInRegistryHolder().is(tag);
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    public static boolean matches(ItemStack stack, ItemStack other) {
        if (stack == other) {
            return true;
        }
        return stack.getCount() == other.getCount() && isSameItemSameComponents(stack, other);
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        if (!stack.is(other.getItem())) {
            return false;
        }
        return stack.isEmpty() && other.isEmpty() || Objects.equals(stack.components, other.components);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }

    public Tag saveOptional(HolderLookup.Provider levelRegistryAccess) {
        return new CompoundTag();
    }

    public int getUseDuration(LivingEntity entity) {
        return this.getItem().getUseDuration(this, entity);
    }

    public int getMaxStackSize() {
        return this.getItem().maxStackSize;
    }

    public boolean isStackable() {
        return this.getMaxStackSize() > 1;
    }

    public int getDamageValue() {
        return this.damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public int getMaxDamage() {
        return this.getItem().maxDamage;
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        this.setDamageValue(this.getDamageValue() + amount);
    }

    public ItemStack copy() {
        if (this.isEmpty()) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(this.item, this.count, this.components.copy());
        stack.damage = this.damage;
        stack.enchantments = this.enchantments;
        return stack;
    }

    public ItemStack copyWithCount(int count) {
        if (this.isEmpty()) {
            return EMPTY;
        }
        ItemStack stack = this.copy();
        stack.setCount(count);
        return stack;
    }

    public String getDescriptionId() {
        return this.getItem().getDescriptionId(this);
    }

    @Nullable
    public <T> T set(DataComponentType<? super T> component, @Nullable T value) {
        return this.components.set(component, value);
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> component) {
        return this.components.remove(component);
    }

    public void applyComponents(DataComponentPatch patch) {
        this.components.applyPatch(patch);
    }

    public void applyComponents(DataComponentMap components) {
        this.components.setAll(components);
    }

    public DataComponentMap getComponents() {
        return this.components;
    }

    public DataComponentPatch getComponentsPatch() {
        return this.components.asPatch();
    }

    public List<Component> getTooltipLines(Item.TooltipContext tooltipContext, @Nullable Player player, TooltipFlag tooltipFlag) {
        List<Component> list = new ArrayList<>();
        list.add(Component.translatable(this.getDescriptionId()));
        this.getItem().appendHoverText(this, tooltipContext, list, tooltipFlag);
        return list;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(this.enchantments);
        mutable.upgrade(enchantment, level);
        this.enchantments = mutable.toImmutable();
    }

    public ItemEnchantments getEnchantments() {
        return this.enchantments;
    }

    public Component getHoverName() {
        return Component.translatable(this.getDescriptionId());
    }

    public Component getDisplayName() {
        return Component.translatable(this.getDescriptionId());
    }

    public Optional<TooltipComponent> getTooltipImage() {
        return Optional.empty();
    }

    public boolean hasFoil() {
        return false;
    }

    public Rarity getRarity() {
        return this.getItem().rarity;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int increment) {
        this.setCount(this.getCount() + increment);
    }

    public void shrink(int decrement) {
        this.grow(-decrement);
    }
}
