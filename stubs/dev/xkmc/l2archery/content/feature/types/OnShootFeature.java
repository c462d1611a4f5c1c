// Replacement for L2Archery's OnShootFeature: acts on each arrow as it is shot; false cancels the shot.
package dev.xkmc.l2archery.content.feature.types;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.BowArrowFeature;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public interface OnShootFeature extends BowArrowFeature {
    boolean onShoot(LivingEntity user, Consumer<Consumer<GenericArrowEntity>> arrow);
}
