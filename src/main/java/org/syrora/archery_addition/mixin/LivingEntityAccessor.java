/*
 * A Mixin accessor on LivingEntity that exposes its static DATA_HEALTH_ID key and a setter for
 * useItemRemaining.
 */
package org.syrora.archery_addition.mixin;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {

	/**
	 * 同步的生命值键
	 */
	@Accessor("DATA_HEALTH_ID")
	static EntityDataAccessor<Float> HEALTH() {
		// Mixin replaces this body when it applies the accessor, so the throw only runs if the
		// accessor was never applied.
		throw new AssertionError();
	}

	@Accessor("useItemRemaining")
	void setuseItemRemaining(int ticks);
}
