/*
 * When the arrow of a living owner hits, drains health from the target equal to the summed levels
 * of the debuffs that Util.GetDeBuff reports. A death caused by the drain is credited to a
 * siphoned damage source built for the attacker. With no debuffs, or a non-living owner, nothing
 * happens.
 */
package org.syrora.archery_addition.feature.arrow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.archery_addition.init.data.DamageTypes;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.Util;

public class SiphonMalaise implements OnHitFeature {
    @Override
    public void onHitLivingEntity(GenericArrowEntity genericArrow, LivingEntity target, EntityHitResult ray) {
        Entity source = genericArrow.m_19749_();
        if (source instanceof LivingEntity attacker) {
            DamageSource damageSource = DamageTypes.siphoned(attacker);
            List<MobEffectInstance> debuff = Util.GetDeBuff(target);
            if (!debuff.isEmpty()) {
                //所有负面效果的等级之和
                int debuffAmplifierSum = debuff.stream().mapToInt(effect -> effect.m_19564_() + 1).sum();
                // The amount drained is capped at the target's current m_21223_.
                Util.addHealth(target, -Math.min(debuffAmplifierSum, target.m_21223_()));
                //目标因此死亡时以该伤害源结算死亡
                if (target.m_21224_()) {
                    // The drain goes through Util.addHealth, so when m_21224_ holds, the death is
                    // settled here with m_6667_ and the siphoned source.
                    target.m_6667_(damageSource);
                }
            }
        }
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.SIPHONMALAISE.get());
    }

}
