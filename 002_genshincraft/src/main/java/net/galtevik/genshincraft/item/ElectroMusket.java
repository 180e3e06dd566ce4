/*
 * Musket weapon with 256 durability and an attack damage modifier, its name in a fixed RGB color.
 * onClick, client only, sends just a MusketFirePacket carrying a charged flag; shoot does the
 * firing work of costing durability, spawning a MusketBullet and playing the gunfire sound at the
 * shooter.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.entity.MusketBullet;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.ILeftClickEvent;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.MusketFirePacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ElectroMusket extends Item implements ICustomNameColor, ILeftClickEvent {

	public ElectroMusket() {
		// ADD_VALUE adds 6 to the attack damage attribute while the item is held in the main hand.
		super(new Properties().durability(256).attributes(ItemAttributeModifiers.builder().add(
				Attributes.ATTACK_DAMAGE,
				new AttributeModifier(
						ResourceLocation.withDefaultNamespace("base_attack_damage"),
						6, AttributeModifier.Operation.ADD_VALUE),
				EquipmentSlotGroup.MAINHAND).build()));
	}

	@Override
	public TextColor getCustomNameColor(ItemStack stack) {
		return TextColor.fromRgb(0x9B66C4);
	}

	public void shoot(Player attacker, ItemStack stack, Level level, boolean charge) {
		// Costs one durability point per shot, so a fresh musket fires 256 times before breaking
		// unless something else changes its wear.
		stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
		level.addFreshEntity(new MusketBullet(attacker, charge));
		// A null player excludes no listener, so the shooter hears the shot too.
		level.playSound(null, attacker.getX(), attacker.getY(), attacker.getZ(),
				GenshinSounds.GUNFIRE, SoundSource.AMBIENT, 1.0f, 1.0f);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void onClick(LocalPlayer player, ItemStack stack, Level level) {
		// Charged only when the animation tick is exactly 5: ticks 4 and 6 both give an uncharged
		// shot.
		final boolean charged = player.getMusketAnimationTick() == 5;
		Networking.createPacket(new MusketFirePacket(charged)).send();
	}
}
