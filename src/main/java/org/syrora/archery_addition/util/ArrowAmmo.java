/*
 * Widens an ammo predicate: a stack qualifies if the given predicate accepts it, if it has the
 * ItemTags.f_13161_ tag, or if its item is a GenericArrowItem.
 */
package org.syrora.archery_addition.util;

import dev.xkmc.l2archery.content.item.GenericArrowItem;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

/**
 * 判定某物品能不能当弹药使用。
 */
public final class ArrowAmmo {

	/**
	 * @param l2archery 原本的弹药判据。返回一个在其上附加箭标签与 L2Archery 箭物品判定的谓词。
	 */
	public static Predicate<ItemStack> of(Predicate<ItemStack> l2archery) {
		// The checks short-circuit from left to right, so the given predicate is always tried
		// first.
		return s -> l2archery.test(s)
				|| s.m_204117_(ItemTags.f_13161_)
				|| s.m_41720_() instanceof GenericArrowItem;
	}

	private ArrowAmmo() {
	}
}
