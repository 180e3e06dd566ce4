// Stand-in for Minecraft's ItemStack: only the members this project calls.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Unit;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One item and an amount of it, with a component map that starts from the item's default
 * components and takes this stack's own changes on top. Enchantments sit in a separate field.
 * Several states count as empty: the shared EMPTY object, a null or air item, or a count of zero
 * or less. The getters check isEmpty first, so an empty stack reports air and a count of 0
 * whatever its fields hold.
 */
public final class ItemStack implements DataComponentHolder {
    /**
     * Reads an item by its registry name and fails on air, so a stack decoded through CODEC never
     * has air as its item.
     */
    public static final Codec<Holder<Item>> ITEM_NON_AIR_CODEC = BuiltInRegistries.ITEM.holderByNameCodec().validate(holder -> holder.value() == Items.AIR ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(holder));
    // Data form: {"id": "namespace:item", "count": n (1 to 99, default 1), "components": {...}}.
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ITEM_NON_AIR_CODEC.fieldOf("id").forGetter(ItemStack::getItemHolder),
            ExtraCodecs.intRange(1, 99).fieldOf("count").orElse(1).forGetter(ItemStack::getCount),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch)
    ).apply(instance, ItemStack::new));
    // The empty stack is written and read as {}.
    public static final Codec<ItemStack> OPTIONAL_CODEC = ExtraCodecs.optionalEmptyMap(CODEC).xmap(stack -> stack.orElse(ItemStack.EMPTY), stack -> stack.isEmpty() ? Optional.empty() : Optional.of(stack));
    // Network form: the count (0 for the empty stack, which ends there), the item's id in the item
    // registry, then the component patch.
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        // Writes the item as its id in the item registry.
        private static final StreamCodec<RegistryFriendlyByteBuf, Holder<Item>> ITEM_STREAM_CODEC = ByteBufCodecs.holderRegistry(Registries.ITEM);

        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buffer) {
            // A count of zero or less ends the read at once and gives EMPTY, matching the single 0
            // that encode writes for an empty stack.
            int count = ByteBufCodecs.VAR_INT.decode(buffer);
            if (count <= 0) {
                return EMPTY;
            }
            Holder<Item> item = ITEM_STREAM_CODEC.decode(buffer);
            // The decoded patch goes on top of the item's default components, through the Holder
            // constructor.
            return new ItemStack(item, count, DataComponentPatch.STREAM_CODEC.decode(buffer));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack) {
            // Only the 0 is written here, so the order of count, id and patch below must stay the
            // order decode reads them in.
            if (stack.isEmpty()) {
                ByteBufCodecs.VAR_INT.encode(buffer, 0);
                return;
            }
            ByteBufCodecs.VAR_INT.encode(buffer, stack.getCount());
            ITEM_STREAM_CODEC.encode(buffer, stack.getItemHolder());
            DataComponentPatch.STREAM_CODEC.encode(buffer, stack.getComponentsPatch());
        }
    };
    /**
     * Same wire form as OPTIONAL_STREAM_CODEC, but both directions throw IllegalStateException on
     * an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buffer) {
            ItemStack stack = OPTIONAL_STREAM_CODEC.decode(buffer);
            if (stack.isEmpty()) {
                throw new IllegalStateException("Empty ItemStack not allowed");
            }
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack) {
            if (stack.isEmpty()) {
                throw new IllegalStateException("Empty ItemStack not allowed");
            }
            OPTIONAL_STREAM_CODEC.encode(buffer, stack);
        }
    };
    /**
     * Built by the private Void constructor: null item, count left at 0, and an empty component
     * map. isEmpty tests identity with EMPTY first, so even a setCount on this shared object
     * cannot make it non-empty.
     */
    public static final ItemStack EMPTY = new ItemStack((Void) null);
    /**
     * Can fall to 0 or below through shrink. The item field is kept, so such a stack counts as
     * empty but can be made non-empty again by grow.
     */
    private int count;
    @Nullable
    private final Item item;
    /**
     * Holds the item's defaults plus this stack's changes. getComponentsPatch gives only the
     * difference, and equality checks compare the whole map.
     */
    final PatchedDataComponentMap components;
    /**
     * Not written by the codecs and not compared by isSameItemSameComponents; only copy carries it
     * over.
     */
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    /**
     * Used by CODEC and by the network decode: it seeds the map from the item's defaults, then
     * applies the decoded patch.
     */
    public ItemStack(Holder<Item> item, int count, DataComponentPatch components) {
        this(item.value(), count, new PatchedDataComponentMap(item.value().components()));
        this.components.applyPatch(components);
    }

    /**
     * Each stack gets a fresh map seeded from the item's default components.
     */
    public ItemStack(ItemLike item, int count) {
        this(item, count, new PatchedDataComponentMap(item.asItem().components()));
    }

    private ItemStack(ItemLike item, int count, PatchedDataComponentMap components) {
        this.item = item.asItem();
        this.count = count;
        this.components = components;
    }

    /**
     * The Void parameter only gives this constructor a signature of its own, for EMPTY.
     */
    private ItemStack(@Nullable Void unused) {
        this.item = null;
        this.components = new PatchedDataComponentMap(DataComponentMap.EMPTY);
    }

    /**
     * Accepts any map; it performs no checks.
     */
    public static DataResult<Unit> validateComponents(DataComponentMap components) {
        return DataResult.success(Unit.INSTANCE);
    }

    /**
     * Decodes NBT through CODEC with the lookup's registry context. A failure that leaves no
     * partial result gives an empty Optional.
     */
    public static Optional<ItemStack> parse(HolderLookup.Provider lookupProvider, Tag tag) {
        return CODEC.parse(lookupProvider.createSerializationContext(NbtOps.INSTANCE), tag).resultOrPartial();
    }

    /**
     * An empty tag gives EMPTY without parsing, which matches the empty compound that saveOptional
     * writes. A failed parse also gives EMPTY.
     */
    public static ItemStack parseOptional(HolderLookup.Provider lookupProvider, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(lookupProvider, tag).orElse(EMPTY);
    }

    /**
     * These actions forward to the item, which is air for an empty stack because they go through
     * getItem. Where the item's method takes a stack, this stack is passed.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return this.getItem().use(level, player, usedHand);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity entity, InteractionHand usedHand) {
        return this.getItem().interactLivingEntity(this, player, entity, usedHand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
        return this.getItem().finishUsingItem(this, level, livingEntity);
    }

    public boolean useOnRelease() {
        return this.getItem().useOnRelease(this);
    }

    /** Uses up the amount, unless the entity has infinite materials (creative). */
    public void consume(int amount, @Nullable LivingEntity entity) {
        // A null entity is treated as having no infinite materials, so the stack still shrinks.
        if (entity == null || !entity.hasInfiniteMaterials()) {
            this.shrink(amount);
        }
    }

    public void inventoryTick(Level level, Entity entity, int inventorySlot, boolean isCurrentItem) {
        this.getItem().inventoryTick(this, level, entity, inventorySlot, isCurrentItem);
    }

    public boolean hurtEnemy(LivingEntity enemy, Player attacker) {
        return this.getItem().hurtEnemy(this, enemy, attacker);
    }

    public void postHurtEnemy(LivingEntity enemy, Player attacker) {
        this.getItem().postHurtEnemy(this, enemy, attacker);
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

    /**
     * The amount is capped at the count. With a count of 5, split(8) returns a copy holding 5 and
     * leaves this stack at 0, which is empty.
     */
    public ItemStack split(int amount) {
        int i = Math.min(amount, this.getCount());
        ItemStack stack = this.copyWithCount(i);
        this.shrink(i);
        return stack;
    }

    /**
     * An empty stack gives AIR even when the item field is still set, as after a shrink to 0.
     */
    public Item getItem() {
        return this.isEmpty() ? Items.AIR : this.item;
    }

    public Holder<Item> getItemHolder() {
        return this.getItem().builtInRegistryHolder();
    }

    /**
     * Tag checks go through the item's built-in registry holder.
     */
    public boolean is(TagKey<Item> tag) {
        return this.getItem().builtInRegistryHolder().is(tag);
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    /** The attribute modifiers the stack gives when worn or held in the slot. */
    public void forEachModifier(EquipmentSlot equipmentSlot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        // A stack without the component is given a null default, which yields no modifiers. Each
        // entry's slot group is tested against the given slot.
        ItemAttributeModifiers modifiers = this.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, null);
        if (modifiers != null) {
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.slot().test(equipmentSlot)) {
                    action.accept(entry.attribute(), entry.modifier());
                }
            }
        }
    }

    /**
     * Equal count plus the same item and components; the same object matches at once.
     */
    public static boolean matches(ItemStack stack, ItemStack other) {
        if (stack == other) {
            return true;
        }
        return stack.getCount() == other.getCount() && isSameItemSameComponents(stack, other);
    }

    /**
     * Compares items only, ignoring count and components.
     */
    public static boolean isSameItem(ItemStack stack, ItemStack other) {
        return stack.is(other.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        if (!stack.is(other.getItem())) {
            return false;
        }
        // Two empty stacks both report air, so they pass the item check and are equal whatever
        // components are left on them. Otherwise the full component maps must be equal.
        return stack.isEmpty() && other.isEmpty() || Objects.equals(stack.components, other.components);
    }

    public float getDestroySpeed(BlockState state) {
        return this.getItem().getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return this.getItem().isCorrectToolForDrops(this, state);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        this.getItem().mineBlock(this, level, state, pos, player);
    }

    /**
     * CODEC rejects an air item, so an empty stack is refused up front. Any other encode failure
     * throws from getOrThrow.
     */
    public Tag save(HolderLookup.Provider levelRegistryAccess) {
        if (this.isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return CODEC.encodeStart(levelRegistryAccess.createSerializationContext(NbtOps.INSTANCE), this).getOrThrow();
    }

    /**
     * An empty stack becomes an empty compound, which parseOptional reads back as EMPTY.
     */
    public Tag saveOptional(HolderLookup.Provider levelRegistryAccess) {
        return this.isEmpty() ? new CompoundTag() : this.save(levelRegistryAccess);
    }

    public int getUseDuration(LivingEntity entity) {
        return this.getItem().getUseDuration(this, entity);
    }

    public int getMaxStackSize() {
        return this.getItem().maxStackSize;
    }

    /**
     * Only items whose stack size is above 1 stack.
     */
    public boolean isStackable() {
        return this.getMaxStackSize() > 1;
    }

    public int getDamageValue() {
        // A missing component counts as 0, and the value is clamped to between 0 and the maximum.
        // For a maximum of 250 and a stored 300 it gives 250; an item with a maximum of 0 always
        // gives 0.
        return Mth.clamp(this.getOrDefault(DataComponents.DAMAGE, 0), 0, this.getMaxDamage());
    }

    public void setDamageValue(int damage) {
        // Clamped the same way, so no stored value ever exceeds the maximum.
        this.set(DataComponents.DAMAGE, Mth.clamp(damage, 0, this.getMaxDamage()));
    }

    public int getMaxDamage() {
        return this.getItem().maxDamage;
    }

    /** Wears a damageable item by the amount (not in creative); at its maximum damage it breaks and is gone. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Nothing happens for an item that cannot be damaged, for an entity with infinite
        // materials, or on the client side.
        if (this.getMaxDamage() <= 0 || entity.hasInfiniteMaterials() || entity.level().isClientSide) {
            return;
        }
        int damage = this.getDamageValue() + amount;
        this.setDamageValue(damage);
        // The test uses the unclamped sum, so any overshoot also breaks the item. With a maximum
        // of 250 and damage 249, one more point gives 250, and the stack loses its one item.
        if (damage >= this.getMaxDamage()) {
            this.shrink(1);
        }
    }

    /**
     * The component map is copied, so later component changes on either stack leave the other
     * alone. The enchantments reference is carried over as it is. An empty stack returns the
     * shared EMPTY.
     */
    public ItemStack copy() {
        if (this.isEmpty()) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(this.item, this.count, this.components.copy());
        stack.enchantments = this.enchantments;
        return stack;
    }

    /**
     * A count of 0 or less gives a new stack that counts as empty but is not the EMPTY object.
     */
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

    /**
     * A patch applies its changes on top of the current map, while the map overload passes every
     * given component to setAll.
     */
    public void applyComponents(DataComponentPatch patch) {
        this.components.applyPatch(patch);
    }

    public void applyComponents(DataComponentMap components) {
        this.components.setAll(components);
    }

    public DataComponentMap getComponents() {
        return this.components;
    }

    /**
     * This difference from the item's defaults is what the codecs write under components.
     */
    public DataComponentPatch getComponentsPatch() {
        return this.components.asPatch();
    }

    /**
     * The first line is the description key of the item; the item then adds its own lines.
     */
    public List<Component> getTooltipLines(Item.TooltipContext tooltipContext, @Nullable Player player, TooltipFlag tooltipFlag) {
        List<Component> list = new ArrayList<>();
        list.add(Component.translatable(this.getDescriptionId()));
        this.getItem().appendHoverText(this, tooltipContext, list, tooltipFlag);
        return list;
    }

    /**
     * Upgrades a mutable copy of the current enchantments, then stores the immutable result in
     * place of the old value.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(this.enchantments);
        mutable.upgrade(enchantment, level);
        this.enchantments = mutable.toImmutable();
    }

    public ItemEnchantments getEnchantments() {
        return this.enchantments;
    }

    // The name the stack's item_name component gives, or its item's.
    public Component getHoverName() {
        Component itemName = this.get(DataComponents.ITEM_NAME);
        return itemName != null ? itemName : Component.translatable(this.getDescriptionId());
    }

    // As chat shows a stack: its name in square brackets, in its rarity's colour.
    public Component getDisplayName() {
        MutableComponent name = Component.translatable("chat.square_brackets", this.getHoverName());
        // An empty stack keeps the plain bracketed name with no rarity colour.
        return this.isEmpty() ? name : name.withStyle(this.getRarity().color());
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

    /**
     * An empty stack reports 0 whatever the field holds, so counts on EMPTY read as 0.
     */
    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    /**
     * Not checked against the maximum stack size or against zero.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Works from getCount, so a stack shrunk to 0 whose item field is kept comes back: at count 0,
     * grow(2) sets 2 and it is no longer empty.
     */
    public void grow(int increment) {
        this.setCount(this.getCount() + increment);
    }

    /**
     * A negative decrement grows the stack.
     */
    public void shrink(int decrement) {
        this.grow(-decrement);
    }
}
