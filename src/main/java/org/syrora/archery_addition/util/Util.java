/*
 * Small helpers that change a living entity's health value, list its effects whose m_19544_ fails
 * m_19486_, and strip an upgrade from a bow stack by ID.
 */
package org.syrora.archery_addition.util;

import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2library.util.nbt.ItemCompoundTag;

import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.syrora.archery_addition.mixin.LivingEntityAccessor;

public class Util {

	/**
	 * The accessor for the health entry in the entity's synced data, taken once through
	 * LivingEntityAccessor.
	 */
	static EntityDataAccessor<Float> HEALTH_KEY = LivingEntityAccessor.HEALTH();

	public static void addHealth(LivingEntity element, float ChangeHealth) {
		Float baseHealth = element.m_20088_().m_135370_(HEALTH_KEY);
		// The sum is written back without any clamping, so a large negative change can take the
		// value below zero.
		element.m_20088_().m_135381_(HEALTH_KEY, baseHealth + ChangeHealth);
	}

	public static List<MobEffectInstance> GetDeBuff(LivingEntity element) {
		return element.m_21220_()
				.stream()
				.filter(effect -> !effect.m_19544_().m_19486_())
				.toList();
	}


	public static void removeUpgrade(ItemStack result, Upgrade upgrade) {
		List<Upgrade> list = GenericBowItem.getUpgrades(result);
		// Every upgrade with a matching ID is removed, not just the first one.
		boolean removed = list.removeIf(up -> up.getID().equals(upgrade.getID()));

		// The upgrades list on the stack is rewritten only when something was removed; otherwise
		// the stack is left untouched.
		if (removed) {
			ListTag tag = new ListTag();
			for (Upgrade up : list) {
				tag.add(StringTag.m_129297_(up.getID()));
			}
			// 8 = 字符串标签类型
			ItemCompoundTag.of(result)
					.getSubList("upgrades", 8).setTag(tag);
		}
	}
}
