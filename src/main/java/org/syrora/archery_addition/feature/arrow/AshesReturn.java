/*
 * On a hit against a living target, when the arrow's owner is living, strikes the target a second
 * time with pulverize damage scaled by arrow speed. The arrow is discarded if that hit lands, and
 * its base damage is cut to 75%, rounded up. f_19802_ is zeroed both before and after the extra
 * hit.
 */
package org.syrora.archery_addition.feature.arrow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.archery_addition.init.data.DamageTypes;
import org.syrora.archery_addition.init.data.LangData;

public class AshesReturn implements OnHitFeature {

    @Override
    public void onHitLivingEntity(GenericArrowEntity genericArrow, LivingEntity target, EntityHitResult ray) {
        Entity source = genericArrow.m_19749_();
        if (source instanceof LivingEntity living) {
            DamageSource damageSource = DamageTypes.pulverize(living);
            // 先将目标受击延时置零使之前的无敌时间失效
            target.f_19802_ = 0;
            // 以箭的基础伤害的二分之一乘以箭速为额外伤害造成伤害
            // 如果成功造成伤害，再将箭销毁
            if (target.m_6469_(damageSource,(float)(genericArrow.m_36789_() / 2 * genericArrow.m_20184_().m_82553_()))) {
                genericArrow.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            // 将箭的基础伤害变为原来的0.75倍（向上取整）
            genericArrow.m_36781_(Math.ceil(genericArrow.m_36789_() * 0.75d));
            // 再次将受击无敌时间归零
            target.f_19802_ = 0;
        }
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.ASHES_RETURN.get());
    }
}
