/*
 * Hooks this mod into the Jade overlay on the client. When Jade calls registerClient, it hides
 * twenty-five entity types from the overlay and registers a harvest-tool handler for the quantum
 * pickaxe. Each entity type is read through its class's static getEntityType at the moment of that
 * call. The handler names the pickaxe as the tool only for blocks whose destroy speed is -1, which
 * is the value Minecraft uses for unbreakable blocks.
 */
package net.galtevik.genshincraft.linkage.jade;

import java.util.List;

import net.galtevik.genshincraft.entity.AnemoButterfly;
import net.galtevik.genshincraft.entity.BaronBunny;
import net.galtevik.genshincraft.entity.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.ColorLight;
import net.galtevik.genshincraft.entity.CuileinAnbarZone;
import net.galtevik.genshincraft.entity.ElectroEnergyField;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.entity.FieryRainArrow;
import net.galtevik.genshincraft.entity.FireArrow;
import net.galtevik.genshincraft.entity.FloralRing;
import net.galtevik.genshincraft.entity.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.Guoba;
import net.galtevik.genshincraft.entity.IntertwinedFate;
import net.galtevik.genshincraft.entity.JadeScreenEntity;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.entity.MagicFireball;
import net.galtevik.genshincraft.entity.MusketBullet;
import net.galtevik.genshincraft.entity.PortableExplosives;
import net.galtevik.genshincraft.entity.PyronadoEntity;
import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.entity.SanctifyingRingEntity;
import net.galtevik.genshincraft.entity.StarshatterGem;
import net.galtevik.genshincraft.entity.VioletArcBall;
import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.addon.harvest.ToolHandler;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;

public class JadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // hideTarget asks Jade to show no overlay for entities of the given type. The calls are
        // independent of each other, so hiding another type means adding one more line like this.
        registration.hideTarget(ElementalParticle.getEntityType());
        registration.hideTarget(AnemoButterfly.getEntityType());
        registration.hideTarget(BigAnemoButterfly.getEntityType());
        registration.hideTarget(ChonghuasLayeredFrostSword.getEntityType());
        registration.hideTarget(CloudPartingStarSword.getEntityType());
        registration.hideTarget(ColorLight.getEntityType());
        registration.hideTarget(CuileinAnbarZone.getEntityType());
        registration.hideTarget(ElectroEnergyField.getEntityType());
        registration.hideTarget(FieryRainArrow.getEntityType());
        registration.hideTarget(FireArrow.getEntityType());
        registration.hideTarget(FloralRing.getEntityType());
        registration.hideTarget(GlacialWaltzIce.getEntityType());
        registration.hideTarget(Guoba.getEntityType());
        registration.hideTarget(IntertwinedFate.getEntityType());
        registration.hideTarget(JadeScreenEntity.getEntityType());
        registration.hideTarget(LightningRoseLantern.getEntityType());
        registration.hideTarget(PortableExplosives.getEntityType());
        registration.hideTarget(PyronadoEntity.getEntityType());
        registration.hideTarget(RaincutterSword.getEntityType());
        registration.hideTarget(SanctifyingRingEntity.getEntityType());
        registration.hideTarget(StarshatterGem.getEntityType());
        registration.hideTarget(VioletArcBall.getEntityType());
        registration.hideTarget(BaronBunny.getEntityType());
        registration.hideTarget(MagicFireball.getEntityType());
        registration.hideTarget(MusketBullet.getEntityType());
        // HarvestToolProvider.registerHandler adds this handler to Jade's harvest-tool lookup. Its
        // three methods supply an id, a per-block test and the full list of tools it can report.
        HarvestToolProvider.registerHandler(new ToolHandler() {

            // Because the field is static in the anonymous class, the identifier is built once and
            // getUid returns that same instance on every call.
            private static final ResourceLocation id = ResourceLocation.fromNamespaceAndPath("genshincraft", "quantum_pickaxe");

            @Override
            public ResourceLocation getUid() {
                return id;
            }

            @Override
            public ItemStack test(BlockState state, Level level, BlockPos blockPos) {
                // getDestroySpeed returns -1 for unbreakable blocks such as bedrock, so only those
                // report the quantum pickaxe. Every other block gets ItemStack.EMPTY, meaning this
                // handler offers no tool. Example: stone has a positive destroy speed, fails the
                // comparison and yields EMPTY.
                return state.getDestroySpeed(level, blockPos) == -1 ? new ItemStack(MiscItems.quantum_pickaxe) : ItemStack.EMPTY;
            }

            @Override
            public List<ItemStack> getTools() {
                // A new one-element list built with List.of is returned on each call, so it cannot
                // be modified by Jade or any other caller.
                return List.of(new ItemStack(MiscItems.quantum_pickaxe));
            }
        });
    }
}
