// Replacement for L2Archery's OnPullFeature: acts while a bow is drawn, and when the aim stops.
package dev.xkmc.l2archery.content.feature.types;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import net.minecraft.world.entity.LivingEntity;

public interface OnPullFeature extends BowArrowFeature {
    default void tickAim(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
    }

    default void stopAim(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
    }
}
