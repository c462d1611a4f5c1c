/*
 * Arrow feature whose hit zeroes the target's f_19802_; ModEvents zeroes it again in
 * LivingDamageEvent when an arrow's hit features include this type.
 */
package org.syrora.archery_addition.feature.arrow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.archery_addition.init.data.LangData;

/**
 * Other code matches this feature by type, not by its id.
 */
public record Windbreaker(String id) implements OnHitFeature {
    @Override
    public void onHitLivingEntity(GenericArrowEntity genericArrow, LivingEntity target, EntityHitResult ray) {
        //击中后将目标的受击无敌时间归零
        target.f_19802_ = 0;
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        // The tooltip is the fixed WINDBREAKER entry, the same for every id.
        list.add(LangData.WINDBREAKER.get());
    }
}
