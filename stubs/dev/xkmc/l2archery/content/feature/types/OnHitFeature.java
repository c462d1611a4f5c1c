// Replacement for L2Archery's OnHitFeature: acts when the arrow hits a living entity.
package dev.xkmc.l2archery.content.feature.types;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.l2damagetracker.contents.attack.CreateSourceEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

public interface OnHitFeature extends BowArrowFeature {
    /** Before the arrow's own hit. */
    default void onHitLivingEntity(GenericArrowEntity arrow, LivingEntity target, EntityHitResult hit) {
    }

    /** While the arrow's damage source is made. */
    default void onHurtEntity(GenericArrowEntity arrow, CreateSourceEvent source) {
    }

    /** While the arrow's damage is worked out. */
    default void onHurtModifier(GenericArrowEntity arrow, AttackCache cache) {
    }
}
