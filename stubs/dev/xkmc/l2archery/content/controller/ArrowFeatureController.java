// Replacement for L2Archery's ArrowFeatureController: makes the arrow of a shot and lets the OnShootFeatures act on it.
package dev.xkmc.l2archery.content.controller;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.feature.types.OnShootFeature;
import dev.xkmc.l2archery.content.item.ArrowData;
import dev.xkmc.l2archery.content.item.BowData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class ArrowFeatureController {

    public record BowArrowUseContext(Level level, LivingEntity user, boolean noConsume, float power) {
    }

    /** An arrow at the eye, flying along the look at power times the bow's speed; null when a feature cancels the shot. */
    public static AbstractArrow createArrowEntity(BowArrowUseContext context, BowData bow, ArrowData arrow) {
        LivingEntity user = context.user();
        GenericArrowEntity entity = new GenericArrowEntity(GenericArrowEntity.TYPE, context.level());
        entity.data = new GenericArrowEntity.ArrowEntityData(bow, arrow, context.power());
        entity.features = bow.getFeatures();
        entity.m_5602_(user);
        entity.m_6034_(user.m_20185_(), user.m_20188_() - 0.1, user.m_20189_());
        entity.m_20256_(user.m_20154_().m_82490_(context.power() * bow.getConfig().speed()));
        entity.m_36762_(context.power() >= 1);
        entity.f_36705_ = context.noConsume() ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
        for (BowArrowFeature f : entity.features.all()) {
            if (f instanceof OnShootFeature shoot && !shoot.onShoot(user, c -> c.accept(entity))) return null;
        }
        return entity;
    }
}
