/*
 * When the arrow of a living owner hits, strips every effect that Util.GetDeBuff returns from the
 * target. It also raises the arrow's base damage by 25% of its current value for each effect
 * removed. Nothing changes if the list is empty or the owner is not living.
 */
package org.syrora.archery_addition.feature.arrow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.archery_addition.init.data.DamageTypes;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.Util;

public class CleansingPyre implements OnHitFeature {

    @Override
    public void onHitLivingEntity(GenericArrowEntity genericArrow, LivingEntity target, EntityHitResult ray) {
        Entity source = genericArrow.m_19749_();
        if (source instanceof LivingEntity attacker) {
            // 获得箭靶身上的负面效果
            DamageTypes.siphoned(attacker);
            List<MobEffectInstance> debuff = Util.GetDeBuff(target);
            // 如果获取到负面效果，则移除这些负面效果，且每个负面效果使箭的伤害提高原有伤害的25%
           if (!debuff.isEmpty()) {
               int debuffAmount = debuff.size();
               // Two debuffs on a base of 4 give 4 * (1 + 2 * 0.25) = 6; the boost grows linearly
               // with the count, and is applied before the effects are removed.
               genericArrow.m_36781_(genericArrow.m_36789_() * (1 + debuffAmount * 0.25d));
                debuff.forEach(effect -> {
                   // Removal is done per listed effect through its m_19544_, using m_21195_.
                   target.m_21195_(effect.m_19544_());
               });
           }
        }
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.CLEANSINGPYRE.get());
    }
}
