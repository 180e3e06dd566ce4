/*
 * A hydro sword that stays on its owner for up to 300 ticks, marks nearby creatures with its
 * element and strikes the entities passed to onAttack. After construction, attach adds the sword
 * to the level and registers it with the owner as a handler. onAttack schedules a volley of two to
 * four delayed strikes. Each strike broadcasts an event that handleEntityEvent turns into a cloud
 * streak on clients. The owner id travels in the spawn packet and is resolved in customInit.
 * Nothing is saved, so a reloaded sword has no owner and is discarded on its next server tick.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.PlayerHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RaincutterSword extends Entity implements BypassEntity, EntityEventHandler, PlayerHandler, CustomInitialize
{
    private static final EntityType<RaincutterSword> TYPE = EntityType.Builder.<RaincutterSword>of(RaincutterSword::new, MobCategory.MISC).sized(0.6f, 1.8f).noSummon().clientTrackingRange(4).updateInterval(10).build("raincutter_sword");
    /**
     * The hydro damage color as RGB components, used to tint the streak particles.
     */
    private static final Vector3f color = Helper.getColor(new Hydro().getDamageColor());

    public final AnimationState animationState = new AnimationState();
    private final ElementalBurst skill = GenshinItems.raincutter.get();
    private Player owner;
    /**
     * Counts from 0 to 39 and wraps. The element is applied whenever it is 0, which happens on the
     * first server tick and every 40 ticks after that.
     */
    private int elementCooldown;
    /**
     * Ticks left before onAttack may strike again. It is set to 20 by a volley and lowered once
     * per server tick.
     */
    private int attackCooldown;
    // Number of sword hits for the next attack, cycles through 2, 3, 4
    private int hits = 2;

    public RaincutterSword(EntityType<?> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
        // On the client, the animation starts when the entity is constructed.
        if (pLevel.isClientSide) animationState.start(tickCount);
    }

    public RaincutterSword(Level level, Player owner)
    {
        this(TYPE, level);
        this.owner = owner;
        // Only builds the sword; it joins the level when attach is called.
        setPos(owner.position());
    }

    @Override
    public void tick()
    {
        super.tick();
        if (!level().isClientSide)
        {
            if (owner == null || tickCount > 300)
            {
                discard();
                return;
            }
            if (elementCooldown == 0)
            {
                // Affects living entities within 0.2 blocks of the sword's box, except the owner.
                for (LivingEntity entity : level().getEntities(EntityTypeTest.forClass(LivingEntity.class), getBoundingBox().inflate(0.2), e -> e != owner))
                {
                    entity.applyElement(skill.getElement(), null, 0);
                }
            }
            if (++elementCooldown == 40) elementCooldown = 0;
            if (attackCooldown > 0) attackCooldown--;
        }
        // Runs on both sides so the sword follows the owner between position updates. On the
        // client it waits until customInit has set the owner.
        if (owner != null) setPos(owner.position());
    }

    public Player getOwner()
    {
        return owner;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder)
    {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag)
    {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag tag)
    {

    }

    public static EntityType<RaincutterSword> getEntityType()
    {
        return TYPE;
    }

    public void attach()
    {
        level().addFreshEntity(this);
        // Requires an owner, as set by the two-argument constructor, because the sword is
        // registered with that player right after it joins the level.
        owner.addHandler(this);
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity)
    {
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Int(owner != null ? owner.getId() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args)
    {
        // An id that does not resolve to a player is ignored. The owner then stays null, and the
        // sword stays at its spawn position on this client.
        if (level().getEntity((int) args.value(0)) instanceof Player player)
        {
            this.owner = player;
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handleEntityEvent(int eventId, EntityEventPacket.EventArgs args)
    {
        Entity entity = level().getEntity((int) args.value(0));
        if (entity == null) return;
        // The streak starts three blocks above the sword, with random sideways jitter on x, and
        // points at the target's mid-height.
        Vec3 start = position().add(random.nextGaussian(), 3, 0);
        Vec3 direction = entity.position().add(0, entity.getBbHeight() / 2, 0).subtract(start).normalize();
        Vec3 end = start.add(direction);
        Minecraft minecraft = Minecraft.getInstance();
        SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Places eight particles at steps of i/7 along a segment one block long, from 0 to 1
        // inclusive. Each particle drifts along the direction for 20 ticks.
        for (int i = 0; i < 8; i++)
        {
            Vec3 pos = start.lerp(end, i / 7.0);
            CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, direction.x, direction.y, direction.z, spriteSet, color.x, color.y, color.z, 1);
            particle.setLifetime(20);
            minecraft.particleEngine.add(particle);
        }
    }

    @Override
    public void onAttack(Entity entity)
    {
        if (attackCooldown <= 0)
        {
            // Allows one volley per 20 ticks; attacks during the cooldown do nothing.
            attackCooldown = 20;
            for (int i = 0; i < hits; i++)
            {
                // Strike i is delayed by i * 3, so a four-hit volley uses delays of 0, 3, 6 and 9.
                // The owner and the target are read when each strike runs, not when it is
                // scheduled.
                GenshinCraft.queueServerWork(i * 3, () ->
                {
                    EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Int(entity.getId()));
                    float attackDamage = owner.getAttackDamage(entity);
                    boolean canApply = true;
                    if (entity instanceof LivingEntity livingEntity)
                    {
                        CooldownManager cooldown = livingEntity.getCooldown();
                        // Every strike registers a hit on the target's cooldown. The element is
                        // applied only when the skill has cooled down, and applying it restarts
                        // that cooldown.
                        canApply = cooldown.isCooledDown(skill);
                        if (canApply) cooldown.set(skill);
                        cooldown.hit(skill);
                        ElementalParticle.summon((ServerPlayer) owner, Element.Type.Hydro, livingEntity.position().add(0, livingEntity.getBbHeight() / 2, 0), 1 / 3f);
                    }
                    // Each strike deals 54.27 percent of the owner's attack damage with no
                    // knockback, so an attack of 10 over four strikes totals about 21.7.
                    entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(canApply), attackDamage * 0.542700f);
                });
            }
            // The sound matches the hit count of the volley just scheduled, because it is chosen
            // before the count advances.
            switch (hits)
            {
                case 2 -> level().playSound(null, owner.getX(), owner.getY(), owner.getZ(), GenshinSounds.QINGQU, SoundSource.PLAYERS, 1, 1);
                case 3 -> level().playSound(null, owner.getX(), owner.getY(), owner.getZ(), GenshinSounds.QING, SoundSource.PLAYERS, 1, 1);
                case 4 -> level().playSound(null, owner.getX(), owner.getY(), owner.getZ(), GenshinSounds.CHUANG, SoundSource.PLAYERS, 1, 1);
            }
            // Advances the count from 2 to 3 to 4 and then back to 2 for the next volley.
            if (++hits > 4) hits = 2;
        }
    }

    @Override
    public boolean removed()
    {
        // Reports removal from the level, which the tick causes after 300 ticks or once the owner
        // is missing.
        return isRemoved();
    }
}
