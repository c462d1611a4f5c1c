/*
 * Builds a FlightControlFeature with chosen fields and adds it to a launched arrow. This happens
 * only while the arrow's flight() is still the shared FlightControlFeature.INSTANCE, so a second
 * call leaves the arrow unchanged.
 */
package org.syrora.archery_addition.util;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.FlightControlFeature;

/**
 * 修改已发射箭 {@link FlightControlFeature} 的统一入口
 *
 * <p>仅当箭仍使用默认飞行控制器时才追加新的控制器。</p>
 */
public final class ArrowFlight {

	/**
	 * 无重力运动控制器
	 * <p>重力0 阻力=1 水阻=1 活性=life</p>
	 */
	public static void noGravity(GenericArrowEntity e, int life) {
		FlightControlFeature ctrl = new FlightControlFeature();
		ctrl.gravity = 0;
		ctrl.inertia = 1;
		ctrl.water_inertia = 1;
		ctrl.life = life;
		ArrowFlight.apply(e, ctrl);
	}

	/**
	 * 水中保留飞行惯性
	 * <p>水阻=inertia 其余保持不变</p>
	 */
	public static void water(GenericArrowEntity e) {
		FlightControlFeature ctrl = new FlightControlFeature();
		// The fresh object's default inertia is copied into water_inertia, so water gets the same
		// value as air.
		ctrl.water_inertia = ctrl.inertia;
		ArrowFlight.apply(e, ctrl);
	}

	/**
	 * 追加运动控制器（仅当箭仍为默认控制器时）
	 */
	private static void apply(GenericArrowEntity e, FlightControlFeature ctrl) {
		if (e.features.flight() != FlightControlFeature.INSTANCE) return;
		e.features.add(ctrl);
	}

	private ArrowFlight() {
	}
}
