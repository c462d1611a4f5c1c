/*
 * Adds two extra arrows to a shot from this mod's bows or crossbows when they carry
 * Enchantments.f_44959_. Each extra is an NBT copy of the main arrow, turned ±SPREAD degrees and
 * aligned to its new velocity. OnShootEndFeature.dispatch then runs on the extra while
 * BowUseingCapability has the EXTRA flag set and ShootContext holds the fan velocity, and after
 * that the extra is spawned.
 */
package org.syrora.archery_addition.util;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.feature.bow.SplitCluster;
import org.syrora.archery_addition.feature.interfaces.OnShootEndFeature;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;
import org.syrora.archery_addition.item.bow.UnBreakGenericBowItem;

/**
 * 连射额外发射的帮助类
 */
public final class Multishot {

	/**
	 * 连射附魔的额外箭 extra 标签，额外发射期间置位以防递归。
	 */
	public static final String EXTRA = "Multi";

	/**
	 * 连射扇形夹角 (度)：主箭方向两侧各 ±SPREAD°。
	 */
	public static final double SPREAD = 10D;

	/**
	 * 对带连射（MULTISHOT）附魔的本模组武器，在主箭两侧各额外生成 1 支夹角 ±SPREAD° 的箭。
	 * 额外发射期间置 EXTRA 标记（{@link BowUseingCapability#setIsExtraShoot}），
	 * 使额外箭不再触发连射。
	 *
	 * @param shooter 射手
	 * @param main    已发射的主箭，额外箭按其方向 ±SPREAD° 生成。
	 */
	public static void fire(LivingEntity shooter, GenericArrowEntity main) {
		if (!isOurWeapon(main.data.bow().getItem())) return;
		// The enchantment level only gates this method; level 1 and level 3 both give exactly two
		// extras.
		int multishot = main.data.bow().ench()
				.getOrDefault(Enchantments.f_44959_, 0);
		if (multishot <= 0) return;
		BowUseingCapability cap = BowUseingCapability.HOLDER.get(shooter);
		// Returns inside any extra shot, from here or from SplitCluster, so extras never start
		// their own fan.
		if (cap.IsExtraShooting(EXTRA) || cap.IsExtraShooting(SplitCluster.EXTRA)) return;
		Vec3 base = main.m_20184_();
		double speed = base.m_82553_();
		// A near-zero speed gives no direction to rotate.
		if (speed < 1.0e-4) return;
		Level level = main.m_9236_();
		//对称偏两侧
		for (double deg : new double[]{-SPREAD, SPREAD}) {
			GenericArrowEntity extra = copyBolt(main);
			// The copy is null when the entity type does not create a GenericArrowEntity; that
			// side is then skipped.
			if (extra == null) continue;
			Vec3 velocity = ShootUtil.spread(base, speed, deg, shooter);
			ShootUtil.align(extra, velocity);
			cap.setIsExtraShoot(EXTRA, true);
            //额外箭发射期间提供扇形方向
            ShootContext.pushFan(velocity);
            // Both the fan and the flag are removed in finally, so an exception from dispatch does
            // not leave the next shot marked as extra.
            try {
				OnShootEndFeature.dispatch(shooter, extra);
            } finally {
                ShootContext.popFan();
				cap.setIsExtraShoot(EXTRA, false);
			}
			// The extra is added to the level only if m_213877_ is still false after dispatch.
			if (!extra.m_213877_()) {
				level.m_7967_(extra);
			}
		}
	}

	private static boolean isOurWeapon(GenericBowItem archeryWeapon) {
		return (archeryWeapon instanceof UnBreakGenericBowItem ||
				archeryWeapon instanceof GenericCrossbowItem);
	}

	/** 以 NBT 复制构造同型额外箭，保留形态数据（data/扩展/特性/拖尾），拾取仅限创造。 */
	private static GenericArrowEntity copyBolt(GenericArrowEntity main) {
		Entity ent = main.m_6095_().m_20615_(main.m_9236_());
		if (ent instanceof GenericArrowEntity extra) {
			// The main arrow is saved to a tag and loaded into the extra, and the extra then gets
			// a fresh random UUID.
			CompoundTag tag = main.m_20240_(new CompoundTag());
			extra.m_20258_(tag);
			extra.m_20084_(UUID.randomUUID());
			// The extra arrows cost no ammo, so they cannot be picked up as arrows.
			extra.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
			return extra;
		}
		return null;
	}

	private Multishot() {
	}
}
