/*
 * Adds a vision holder, five worn artifact slots, a spare artifact store and a timed element
 * charge to the player, and connects them to vanilla saving, death drops, ticking and melee. Saved
 * stacks are read back after load and written before the first tag put on save, and dropEquipment
 * drops them, turning vision items into their lost form. Melee hits build their damage source
 * through Helper.getSpecialDamage with the current element, which is used up one hit at a time
 * through count and expires after tick server ticks; setElement sets all three. A quantum sword
 * replaces the vanilla sweep with this class's own sweep, whose hits go through attack1 so they
 * share the element and vision-charge steps. Each aiStep matches attribute modifiers to the worn
 * artifacts, while a container listener applies set bonuses by piece count.
 */
package net.galtevik.genshincraft.mixin.entity;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.data.ArtifactContents;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.entity.VisionItemEntity;
import net.galtevik.genshincraft.gui.ArtifactLinkChannel;
import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.interfaces.PlayerHandler;
import net.galtevik.genshincraft.item.ArtifactInventory;
import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.item.QuantumSword;
import net.galtevik.genshincraft.item.VisionInventory;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.item.artifact.ArtifactAttribute;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.item.artifact.ArtifactSets;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.VisionContentPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements IPlayer {

    @Shadow @Nullable public abstract ItemEntity drop(ItemStack pItemStack, boolean pIncludeThrowerName, boolean pThrowRandomly);

    @Shadow public abstract float getAttackStrengthScale(float pBaseTime);

    @Unique
    private final VisionInventory vision = new VisionInventory();
    /**
     * Worn artifacts in five fixed slots: 0 flower, 1 plume, 2 sands, 3 goblet, 4 circlet,
     * matching both the save keys and the ids array; the listener added in init recounts set
     * bonuses whenever the container is marked changed.
     */
    @Unique
    private final SimpleContainer artifacts = new SimpleContainer(5);
    /**
     * Field initializers run inside Player's constructor after the entity super-constructor has
     * set the level, so level() is available here.
     */
    @Unique
    private final ArtifactInventory ainventory = ArtifactInventory.create(this.level().isClientSide);
    @Unique
    private final ArtifactLinkChannel channel = new ArtifactLinkChannel();
    /**
     * Per slot, the ArtifactContents whose modifiers are currently on the player, or null;
     * inventoryTick compares it by identity with what the slot now holds.
     */
    @Unique
    private final ArtifactContents[] modifiers = new ArtifactContents[5];
    /**
     * Modifier ids per slot: the main stat uses the id itself, and extra stat j uses it with j
     * appended, so removal builds the same ids again.
     */
    @Unique
    private final ResourceLocation[] ids = {
            ResourceLocation.fromNamespaceAndPath("genshincraft", "flower_of_life"),
            ResourceLocation.fromNamespaceAndPath("genshincraft", "plume_of_death"),
            ResourceLocation.fromNamespaceAndPath("genshincraft", "sands_of_eon"),
            ResourceLocation.fromNamespaceAndPath("genshincraft", "goblet_of_eonothem"),
            ResourceLocation.fromNamespaceAndPath("genshincraft", "circlet_of_logos")};
    /**
     * Used only on the server: each handler gets onTick every tick and onAttack on each attack,
     * and is dropped from the list once removed() reports true.
     */
    @Unique
    private final List<PlayerHandler> handlers = new ArrayList<>();

    @Unique
    private Element.Type element = Element.Type.Null;
    /**
     * Server ticks left before the element expires; 0 means no timer is running.
     */
    @Unique
    private int tick;
    /**
     * Hits left that may use the element; each melee hit decrements it, so it can go below zero,
     * and any value of zero or less clears the element on the next hit.
     */
    @Unique
    private int count;

    @Shadow
    @Final
    Inventory inventory;

    @Shadow
    public abstract boolean isLocalPlayer();

    protected PlayerMixin(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Runs after the vanilla load. A missing key gives an empty compound, which parseOptional
     * turns into an empty stack, so saves without these keys load with empty slots.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void readAdditionalSaveData(CompoundTag pCompound, CallbackInfo ci) {
        this.setLastHealth(this.getHealth());
        vision.setItem(2, ItemStack.parseOptional(this.registryAccess(), pCompound.getCompound("Vision")));
        CompoundTag tag = pCompound.getCompound("Artifacts");
        artifacts.setItem(0, ItemStack.parseOptional(this.registryAccess(), tag.getCompound("Flower")));
        artifacts.setItem(1, ItemStack.parseOptional(this.registryAccess(), tag.getCompound("Plume")));
        artifacts.setItem(2, ItemStack.parseOptional(this.registryAccess(), tag.getCompound("Sands")));
        artifacts.setItem(3, ItemStack.parseOptional(this.registryAccess(), tag.getCompound("Goblet")));
        artifacts.setItem(4, ItemStack.parseOptional(this.registryAccess(), tag.getCompound("Circlet")));
        // 10 is the NBT compound tag id, so only compound entries of the list are read.
        ainventory.load(this.registryAccess(), pCompound.getList("ArtifactInventory", 10));
    }

    /**
     * Runs just before addAdditionalSaveData's first CompoundTag.put, adding these keys beside the
     * vanilla data.
     */
    @Inject(method = "addAdditionalSaveData", at = @At(value = "INVOKE", target = "Lnet/minecraft/nbt/CompoundTag;put(Ljava/lang/String;Lnet/minecraft/nbt/Tag;)Lnet/minecraft/nbt/Tag;", ordinal = 0))
    private void addAdditionalSaveData(CompoundTag pCompound, CallbackInfo ci) {
        pCompound.put("Vision", vision.getItem(1).saveOptional(this.registryAccess()));
        CompoundTag tag = new CompoundTag();
        tag.put("Flower", artifacts.getItem(0).saveOptional(this.registryAccess()));
        tag.put("Plume", artifacts.getItem(1).saveOptional(this.registryAccess()));
        tag.put("Sands", artifacts.getItem(2).saveOptional(this.registryAccess()));
        tag.put("Goblet", artifacts.getItem(3).saveOptional(this.registryAccess()));
        tag.put("Circlet", artifacts.getItem(4).saveOptional(this.registryAccess()));
        pCompound.put("Artifacts", tag);
        ListTag list = new ListTag();
        // Only non-empty stacks are written, so the list does not keep slot positions.
        for (ItemStack item : ainventory) {
            if (!item.isEmpty()) list.add(item.saveOptional(this.registryAccess()));
        }
        pCompound.put("ArtifactInventory", list);
    }

    /**
     * Hooks the game-profile constructor of Player, so the listener is attached once per player.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;FLcom/mojang/authlib/GameProfile;)V", at = @At("RETURN"))
    private void init(Level pLevel, BlockPos pPos, float pYRot, GameProfile pGameProfile, CallbackInfo ci) {
        this.setLastHealth(this.getHealth());
        artifacts.addListener(container -> {
            // Counts worn pieces per set; e.g. three pieces of one set and two of another give
            // counts 3 and 2.
            Object2IntOpenHashMap<ArtifactSet> map = ArtifactSets.createCounter();
            for (int i = 0; i < 5; i++) {
                if (container.getItem(i).getItem() instanceof ArtifactItem item) {
                    map.addTo(item.getSet(), 1);
                }
            }
            // Four or five pieces apply both bonuses, two or three apply the 2-piece and remove
            // the 4-piece, and zero or one remove both. Taking off one of four pieces leaves 3, so
            // only the 4-piece bonus goes. Only sets that have an entry in the counter reach these
            // calls.
            map.object2IntEntrySet().fastForEach(entry -> {
                if (entry.getIntValue() >= 4) {
                    entry.getKey().apply2Piece((Player) (Object) this);
                    entry.getKey().apply4Piece((Player) (Object) this);
                } else if (entry.getIntValue() >= 2) {
                    entry.getKey().apply2Piece((Player) (Object) this);
                    entry.getKey().remove4Piece((Player) (Object) this);
                } else {
                    entry.getKey().remove2Piece((Player) (Object) this);
                    entry.getKey().remove4Piece((Player) (Object) this);
                }
            });
        });
    }

    /**
     * At head and cancellable: for a block whose destroy speed is -1 the result is forced, true
     * only for a quantum pickaxe whose COLLAPSE component is false or absent. Any other block
     * falls through to the vanilla check.
     */
    @Inject(method = "hasCorrectToolForDrops(Lnet/minecraft/world/level/block/state/BlockState;)Z", at = @At("HEAD"), cancellable = true)
    private void hasCorrectToolForDrops(BlockState pState, CallbackInfoReturnable<Boolean> cir) {
        if (pState.getDestroySpeed(this.level(), this.blockPosition()) == -1) {
            ItemStack stack = this.getMainHandItem();
            boolean flag = stack.is(MiscItems.quantum_pickaxe) && !stack.getOrDefault(CustomComponents.COLLAPSE, false);
            cir.setReturnValue(flag);
        }
    }

    /**
     * The amount is computed before the health is applied, so getHealth is still the old value:
     * health 20 falling to 14 sends 6 and 14. The critical flag is shared under
     * genshincraft:critical with another injector in this method. isLocalPlayer is false for
     * server-side players, so only the client's own player skips sendHurt.
     */
    @Redirect(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setHealth(F)V"))
    private void setHealth(Player instance, float pHealth, DamageSource pDamageSource, @Share(namespace = "genshincraft", value = "critical") LocalBooleanRef ref) {
        if (!this.isLocalPlayer()) {
            sendHurt(pDamageSource, this.getHealth() - pHealth, pHealth, ref.get());
        }
        instance.setHealth(pHealth);
    }

    /**
     * Fire-tagged damage on the server is wrapped in an ElementDamageSource carrying one unit of
     * Pyro. Writing through the LocalRef replaces the method's argument, so the rest of
     * actuallyHurt, including the setHealth redirect, sees the wrapped source; reassigning the
     * parameter alone would change nothing outside this method.
     */
    @Inject(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At("HEAD"))
    private void actuallyHurt(DamageSource pDamageSource, float pDamageAmount, CallbackInfo ci, @Local(argsOnly = true) LocalRef<DamageSource> ref) {
        if (!this.level().isClientSide && pDamageSource.is(DamageTypeTags.IS_FIRE)) {
            Pyro element = new Pyro();
            element.quantity = 1;
            element.delta = 0.00421052F;
            pDamageSource = new ElementDamageSource(pDamageSource, element);
            ref.set(pDamageSource);
        }
    }

    /**
     * Replaces attack's Entity.hurt call. f is the first float local of attack and is passed on as
     * the sweep damage; ref is its fourth boolean local.
     */
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean attack(Entity instance, DamageSource pDamageSource, float pDamageAmount, @Local(ordinal = 0) float f, @Local(ordinal = 3) LocalBooleanRef ref) {
        ItemStack stack = this.getMainHandItem();
        if (instance instanceof LivingEntity target) {
            // With count 1, the first hit uses the element and leaves count at 0; the next hit
            // finds 0, clears element and timer, and strikes with Null.
            if (this.count <= 0) {
                this.element = Element.Type.Null;
                this.tick = 0;
            }
            // The incoming damage source is discarded and rebuilt by Helper from a plain player
            // attack, the target and the current element.
            pDamageSource = Helper.getSpecialDamage(stack, this.damageSources().playerAttack((Player) (Object) this), target, this.element);
            count--;
            boolean flag = instance.hurt(pDamageSource, pDamageAmount);

            if (flag && !this.level().isClientSide) {
                // A 25% chance per successful server-side hit on a living target, only while the
                // vision is valid, to add 1 to the vision's gen value and send the updated content
                // to this player.
                if (this.random.nextDouble() < 0.25 && this.vision.valid()) {
                    ItemStack visionStack = this.vision.getItem(Short.MAX_VALUE);
                    VisionContent content = visionStack.getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
                    content.gen += 1.;
                    Networking.createPacket(new VisionContentPacket(content)).send((ServerPlayer) (Object) this);
                }
                // For a quantum sword the captured boolean local is set false, and unless COLLAPSE
                // is set, this class's sweep hits everything near the target except the target
                // itself.
                if (stack.getItem() instanceof QuantumSword) {
                    ref.set(false);
                    if (!stack.getOrDefault(CustomComponents.COLLAPSE, false)) this.forceSweepAttack(target, f);
                }
            }

            return flag;
        } else {
            // Non-living targets skip the element and count steps; a quantum sword still sweeps
            // around them, here before the hit rather than after it.
            if (!this.level().isClientSide && stack.getItem() instanceof QuantumSword) {
                ref.set(false);
                if (!stack.getOrDefault(CustomComponents.COLLAPSE, false)) forceSweepAttack(instance, f);
            }
            pDamageSource = Helper.getSpecialDamage(stack, this.damageSources().playerAttack((Player) (Object) this));
            return instance.hurt(pDamageSource, pDamageAmount);
        }
    }

    /**
     * Replaces attack's LivingEntity.hurt call and is also called directly by both sweep methods.
     * The damage passed on is f, not the redirected amount; the direct callers pass the same value
     * for both. It runs the same element and count step as attack, with a 5% vision-charge chance
     * instead of 25%.
     */
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean attack1(LivingEntity instance, DamageSource pDamageSource, float pDamageAmount, @Local(ordinal = 0) float f) {
        if (this.count <= 0) {
            this.element = Element.Type.Null;
            this.tick = 0;
        }
        pDamageSource = Helper.getSpecialDamage(this.getMainHandItem(),
                this.damageSources().playerAttack((Player) (Object) this), instance, this.element);
        count--;
        var flag = instance.hurt(pDamageSource, f);

        if (flag && !this.level().isClientSide && this.random.nextDouble() < 0.05 && this.vision.valid()) {
            ItemStack visionStack = this.vision.getItem(Byte.MAX_VALUE * 2 + 1);
            VisionContent content = visionStack.getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
            content.gen += 1.;
            Networking.createPacket(new VisionContentPacket(content)).send((ServerPlayer) (Object) this);
        }

        return flag;
    }

    // Suppresses the vanilla sweep particles during an attack
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;sendParticles(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I"))
    private int sendParticles(ServerLevel instance, ParticleOptions pParticle, double pX, double pY, double pZ, int pParticleCount, double pXDist, double pYDist, double pZDist, double pMaxSpeed) {
        return 0;
    }

    /**
     * Fires right after the first getWeaponItem result in attack is stored; handlers are told only
     * on the server.
     */
    @Inject(method = "attack", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/player/Player;getWeaponItem()Lnet/minecraft/world/item/ItemStack;", ordinal = 0))
    private void onAttack(Entity pTarget, CallbackInfo ci) {
        if (!this.level().isClientSide) this.handlers.forEach(handler -> handler.onAttack(pTarget));
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        if (this.isDownAttacking() && this.isInWaterOrBubble()) this.setDownAttack(false);
        if (!this.level().isClientSide) {
            // An index loop removes in place: after remove(i) the next handler shifts into slot i,
            // so i steps back to avoid skipping it.
            for (int i = 0; i < this.handlers.size(); i++) {
                if (this.handlers.get(i).removed()) {
                    this.handlers.remove(i);
                    i--;
                } else this.handlers.get(i).onTick();
            }
            // The timer runs only while positive: setElement(type, 3, 5) keeps the element for
            // three server ticks, after which element is Null and count 0 even with hits left.
            if (this.tick > 0 && --this.tick <= 0) {
                this.element = Element.Type.Null;
                this.count = 0;
            }
        }
    }

    /**
     * Runs after the vanilla LivingEntity.dropEquipment. flag notes whether any vision item was
     * lost, from the holder or the main inventory, so VISION_LOST fires at most once.
     */
    @Inject(method = "dropEquipment", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/world/entity/LivingEntity;dropEquipment()V"))
    private void dropEquipment(CallbackInfo ci) {
        boolean flag = !this.vision.isEmpty();
        for (int i = 0; i < this.inventory.getContainerSize(); ++i) {
            if (this.inventory.getItem(i).getItem() instanceof VisionItem) {
                // Each vision item is removed without update, converted by VisionItem.lost,
                // dropped with the thrower's name and without a random throw, and the dropped
                // entity is passed to VisionItemEntity.replace.
                VisionItemEntity.replace(this.drop(VisionItem.lost(this.inventory.removeItemNoUpdate(i)), true, false));
                flag = true;
            }
        }
        VisionItemEntity.replace(this.drop(VisionItem.lost(this.vision.removeItemNoUpdate(-1)), true, false));
        if (flag) {
            CustomTriggers.VISION_LOST.trigger((ServerPlayer) (Object) this);
        }
    }

    /**
     * Runs just before inventory.dropAll, so worn artifacts and the artifact store drop with the
     * vanilla inventory; each container is cleared after its stacks are dropped.
     */
    @Inject(method = "dropEquipment", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;dropAll()V"))
    private void dropAll(CallbackInfo ci) {
        this.artifacts.getItems().forEach(stack -> {
            if (!stack.isEmpty()) this.drop(stack, true, false);
        });
        this.artifacts.clearContent();
        for (ItemStack item : this.ainventory) {
            if (!item.isEmpty()) this.drop(item, true, false);
        }
        this.ainventory.clearContent();
    }

    /**
     * Runs inside aiStep right before the vanilla inventory tick.
     */
    @Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;tick()V"))
    private void inventoryTick(CallbackInfo ci) {
        ItemStack visionStack = this.vision.getItem(-1);
        if (visionStack.getItem() instanceof VisionItem visionItem) {
            visionItem.tick(visionStack);
        }
        NonNullList<ItemStack> list = this.artifacts.getItems();
        for (int i = 0; i < 5; i++) {
            // A piece put on in place of another first goes to the else branch, which takes the
            // old piece's modifiers off; the new piece's go on the next tick.
            if (list.get(i).get(CustomComponents.ARTIFACT_CONTENTS) instanceof ArtifactContents content && (this.modifiers[i] == null || this.modifiers[i] == content)) {
                // The same instance means nothing changed. Transient modifiers are not saved with
                // the player, and modifiers starts out null, so after a load the worn pieces'
                // modifiers are added again here.
                if (this.modifiers[i] != content) {
                    ArtifactAttribute attribute = ArtifactAttribute.createMain(content.main());
                    AttributeInstance instance = this.getAttributes().getInstance(attribute.attribute());
                    if (instance != null) instance.addOrUpdateTransientModifier(attribute.createModifier(this.ids[i]));
                    // An empty addition array skips the loop; otherwise extra j of the sands slot
                    // gets id genshincraft:sands_of_eon with j appended, e.g. sands_of_eon0.
                    if (content.addition().length > 0) {
                        ArtifactAttribute[] addition = ArtifactAttribute.createAddition(content.addition());
                        for (int j = 0; j < addition.length; j++) {
                            instance = this.getAttributes().getInstance(addition[j].attribute());
                            if (instance != null)
                                instance.addOrUpdateTransientModifier(addition[j].createModifier(this.ids[i].withSuffix(Integer.toString(j))));
                        }
                    }
                    this.modifiers[i] = content;
                }
            } else if (this.modifiers[i] != null) {
                ArtifactAttribute attribute = ArtifactAttribute.createMain(this.modifiers[i].main());
                AttributeInstance instance = this.getAttributes().getInstance(attribute.attribute());
                if (instance != null) instance.removeModifier(this.ids[i]);
                if (this.modifiers[i].addition().length > 0) {
                    ArtifactAttribute[] addition = ArtifactAttribute.createAddition(this.modifiers[i].addition());
                    for (int j = 0; j < addition.length; j++) {
                        instance = this.getAttributes().getInstance(addition[j].attribute());
                        if (instance != null)
                            instance.removeModifier(addition[j].createModifier(this.ids[i].withSuffix(Integer.toString(j))));
                    }
                }
                this.modifiers[i] = null;
            }
        }
    }

    @Override
    public void setDownAttack(boolean value) {

    }

    /**
     * True only when the player's own block and the five below it, six in all, are air; standing
     * on the ground fails at the second check.
     */
    @Override
    public boolean canDownAttack() {
        BlockPos.MutableBlockPos mutablePos = this.blockPosition().mutable();
        for (int i = 0; i < 6; ++i) {
            if (!level().getBlockState(mutablePos).isAir()) return false;
            mutablePos.move(0, -1, 0);
        }
        return true;
    }

    @Override
    public boolean isDownAttacking() {
        return false;
    }

    /**
     * Without a target it returns the raw attack-damage attribute; with one, the
     * enchantment-adjusted damage for a player attack on it.
     */
    @Override
    public float getAttackDamage(Entity entityliving) {
        return entityliving == null ? (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE) :
                this.getEnchantedDamage(entityliving, (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE), this.damageSources().playerAttack((Player) (Object) this));
    }

    @Override
    public VisionInventory getVision() {
        return vision;
    }

    @Override
    public SimpleContainer getArtifacts() {
        return this.artifacts;
    }

    @Override
    public ArtifactInventory getArtifactInventory() {
        return this.ainventory;
    }

    @Override
    public ArtifactLinkChannel getArtifactLinkChannel() {
        return this.channel;
    }

    @Shadow
    protected abstract float getEnchantedDamage(Entity pTarget, float pDamage, DamageSource pDamageSource);

    @Override
    public void addHandler(PlayerHandler handler) {
        this.handlers.add(handler);
    }

    @Override
    public void setElement(Element.Type element, int tick, int count) {
        this.element = element;
        this.tick = tick;
        this.count = count;
    }

    /**
     * Same step as the melee paths: a count of zero or less clears element and timer first, then
     * count drops by one and the element, possibly Null, is returned.
     */
    @SuppressWarnings("unused")
    protected final Element.Type genshincraft$getElement() {
        if (this.count <= 0) {
            this.element = Element.Type.Null;
            this.tick = 0;
        }
        count--;
        return this.element;
    }

    /**
     * Damage is scaled by 0.2 + 0.8·s² with s the attack strength at half a tick: s = 0.5 gives
     * 0.4, so 10 attack damage becomes 4 per target.
     */
    @Override
    public void forceSweepAttack() {
        float damage = this.isAutoSpinAttack() ? this.autoSpinAttackDmg : (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource source = this.damageSources().playerAttack((Player) (Object) this);
        float f1 = this.getAttackStrengthScale(0.5f);
        damage *= 0.2f + f1 * f1 * 0.8f;
        // The box reaches 6 blocks out horizontally and 0.25 vertically, and the squared distance
        // under 36 keeps it within 6 blocks; the player, allies and marker armor stands are
        // skipped.
        for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(6., 0.25, 6.)
                , entity -> entity != this && !this.isAlliedTo(entity) && (!(entity instanceof ArmorStand) || !((ArmorStand) entity).isMarker())
                        && this.distanceToSqr(entity) < 36.)) {
            living.knockback(0.4000000059604645, Mth.sin(this.getYRot() * (float) (Math.PI / 180.0)), -Mth.cos(this.getYRot() * (float) (Math.PI / 180.0)));
            // Hits go through attack1, so each swept target uses the element charge, decrements
            // count and may charge the vision.
            this.attack1(living, source, damage, damage);
            // The main-hand item loses one durability per entity hit.
            this.getMainHandItem().hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
            if (this.level() instanceof ServerLevel level) EnchantmentHelper.doPostAttackEffects(level, living, source);
        }
        this.postSweepAttack();
    }

    /**
     * Used by quantum sword hits: it skips the struck target, which already took the main hit, and
     * uses the amount captured from attack without attack-strength scaling.
     */
    @Unique
    private void forceSweepAttack(Entity target, float attackAmount) {
        DamageSource source = this.damageSources().playerAttack((Player) (Object) this);
        for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(6., 0.25, 6.)
                , entity -> entity != this && entity != target && !this.isAlliedTo(entity) && (!(entity instanceof ArmorStand) || !((ArmorStand) entity).isMarker())
                        && this.distanceToSqr(entity) < 36.)) {
            living.knockback(0.4000000059604645, Mth.sin(this.getYRot() * (float) (Math.PI / 180.0)), -Mth.cos(this.getYRot() * (float) (Math.PI / 180.0)));
            this.attack1(living, source, attackAmount, attackAmount);
            this.getMainHandItem().hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
            if (this.level() instanceof ServerLevel level) EnchantmentHelper.doPostAttackEffects(level, living, source);
        }
        this.postSweepAttack();
    }

    /**
     * The sound passes no player to exclude, so the attacker hears it too. On the server,
     * particles go out in six directions 60 degrees apart starting at the facing yaw, each at
     * mid-body and 0.5 above and below it.
     */
    @Unique
    private void postSweepAttack() {
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, this.getSoundSource(), 1, 1);
        if (this.level() instanceof ServerLevel level) {
            for (int i = 0; i < 6; ++i) {
                float f = -Mth.sin(this.getYRot() * (float) (Math.PI / 180.0) + (float) i * (float) (Math.PI * 2d / 6d));
                float f1 = Mth.cos(this.getYRot() * (float) (Math.PI / 180.0) + (float) i * (float) (Math.PI * 2d / 6d));
                level.sendParticles(ParticleTypes.SWEEP_ATTACK, this.getX() + f, this.getY(0.5), this.getZ() + f1, 0, f, 0, f1, 0);
                level.sendParticles(ParticleTypes.SWEEP_ATTACK, this.getX() + f, this.getY(0.5) + 0.5, this.getZ() + f1, 0, f, 0, f1, 0);
                level.sendParticles(ParticleTypes.SWEEP_ATTACK, this.getX() + f, this.getY(0.5) - 0.5, this.getZ() + f1, 0, f, 0, f1, 0);
            }
        }
    }
}
