/*
 * Shot helpers shared by the bow features. They rebuild a bow stack from BowData, compute fan
 * velocities and fall back to a velocity estimate when the arrow has none. They also invert
 * power-for-time with a binary search and point an arrow along a new velocity.
 */
package org.syrora.archery_addition.util;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.item.BowData;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2archery.content.upgrade.Upgrade;
import dev.xkmc.l2library.util.nbt.ItemCompoundTag;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * 射击相关的共享工具方法。
 */
public class ShootUtil {

	/**
	 * 根据箭的 {@code data.bow()} 重建发射它的弓物品栈。
	 */
	public static ItemStack bowStackOf(GenericArrowEntity entity) {
		return bowStackOf(entity.data.bow());
	}

	/**
	 * 由 {@link BowData} 重建弓物品栈：物品、升级列表与附魔。
	 */
	public static ItemStack bowStackOf(BowData data) {
		ItemStack stack = new ItemStack(data.getItem());
		ListTag list = new ListTag();
		for (Upgrade up : data.upgrade()) {
			list.add(StringTag.m_129297_(up.getID()));
		}
		// 8 = 字符串标签类型
		ItemCompoundTag.of(stack).getSubList("upgrades", 8).setTag(list);
		// Each enchantment of the BowData is put back with its stored level.
		data.ench().forEach(stack::m_41663_);
		return stack;
	}

	/**
	 * 将 {@code dir} 在水平面内向侧面旋转 {@code yawDeg} 度，再缩放到 {@code speed}。
	 * 方向竖直时改用 owner 的朝向求侧向；方向或速度近乎为零时返回零向量。
	 *
	 * <p>用于多重射击的扇形，见 {@link Multishot}。</p>
	 */
	public static Vec3 spread(Vec3 dir, double speed, double yawDeg, LivingEntity owner) {
		// A zero direction or zero speed gives the zero vector rather than a normalised NaN.
		if (dir.m_82556_() < 1.0e-8 || speed < 1.0e-8) return Vec3.f_82478_;
		Vec3 d = dir.m_82541_();
		if (yawDeg == 0.0) return d.m_82490_(speed);
		Vec3 side = d.m_82537_(new Vec3(0, 1, 0));
		// The sideways axis comes out near zero only when the direction is vertical; the owner's
		// yaw then supplies a horizontal side axis.
		if (side.m_82556_() < 1.0e-6) {
			double yawRad = Math.toRadians(owner.m_146908_());
			side = new Vec3(-Math.cos(yawRad), 0, -Math.sin(yawRad));
		}
		side = side.m_82541_();
		double r = Math.toRadians(yawDeg);
		// For 10 degrees, rot = d·0.985 + side·0.174; with unit d perpendicular to unit side this
		// has length 1, so scaling by speed keeps the speed of the main arrow.
		Vec3 rot = d.m_82490_(Math.cos(r)).m_82549_(side.m_82490_(Math.sin(r)));
		return rot.m_82490_(speed);
	}

	/**
	 * 扇形子箭的飞行速度：有扇形时取 {@link ShootContext#fan()}，否则取箭当前速度。
	 */
	public static Vec3 fanVelocity(GenericArrowEntity entity) {
		ShootContext.Fan fan = ShootContext.fan();
		return fan == null ? entity.m_20184_() : fan.velocity();
	}

	/**
	 * 已发射箭的飞行速度：优先取非零的扇形速度，其次箭当前速度，
	 * 都为零时按射手视线方向 × 力度 × 弓速度估算。
	 */
	public static Vec3 shotVelocity(GenericArrowEntity entity, LivingEntity shooter) {
		ShootContext.Fan fan = ShootContext.fan();
		// A zero fan velocity falls through instead of being returned.
		if (fan != null && fan.velocity().m_82556_() > 1.0e-8) return fan.velocity();
		Vec3 v = entity.m_20184_();
		if (v.m_82556_() > 1.0e-8) return v;
		// The fallback is the shooter's m_20154_ scaled by the arrow's power times the bow config
		// speed.
		return shooter.m_20154_().m_82490_(entity.data.power() * entity.data.bow().getConfig().speed());
	}

	/**
	 * 二分查找达到 {@code power} 所需的最少拉弓 tick 数，返回对应的剩余使用时间。
	 */
	public static int pullTimeFor(GenericBowItem bow, LivingEntity shooter, float power) {
		int max = bow.m_8105_(ItemStack.f_41583_);
		int lo = 0, hi = max;
		// Finds the smallest tick in [0, max] whose power reaches the target, which assumes power
		// never drops as ticks grow. With max 20 and power first reached at tick 8 the method
		// returns 12; if it is never reached, lo ends at max and the method returns 0.
		while (lo < hi) {
			int mid = (lo + hi) / 2;
			if (bow.getPowerForTime(shooter, mid) >= power) hi = mid;
			else lo = mid + 1;
		}
		return max - lo;
	}

	/** 栈上是否附有 {@code up}（按升级 ID）。 */
	public static boolean hasUpgrade(ItemStack stack, Upgrade up) {
		for (Upgrade s : GenericBowItem.getUpgrades(stack)) {
			// Upgrades are matched by ID string, so separate instances with equal IDs count as
			// present.
			if (s.getID().equals(up.getID())) return true;
		}
		return false;
	}

	/**
	 * 设置箭的速度为 {@code velocity}，并同步偏转与俯仰角（含上一帧角度）。
	 */
	public static void align(AbstractArrow arrow, Vec3 velocity) {
        arrow.m_20256_(velocity);
		// The angles come from m_14136_ of the velocity components, converted to degrees by 180/π.
		float yRot = (float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * (180F / (float) Math.PI));
		float xRot = (float) (Mth.m_14136_(velocity.f_82480_, velocity.m_165924_()) * (180F / (float) Math.PI));
		arrow.m_146922_(yRot);
		arrow.m_146926_(xRot);
		// The previous-frame fields get the same angles, so the old and new rotation values match
		// right away.
		arrow.f_19859_ = yRot;
		arrow.f_19860_ = xRot;
	}

	private ShootUtil() {
	}
}
