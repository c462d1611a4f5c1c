/*
 * Speeds up the bow draw and scatters each arrow's spawn point. While aiming, tickAim takes extra
 * ticks off the remaining use time until raw power reaches 2. On each shot, onShoot gives every
 * arrow a random offset from its spawn position.
 */
package org.syrora.archery_addition.feature.bow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.feature.types.OnShootFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.mixin.LivingEntityAccessor;
import org.syrora.archery_addition.util.ShootContext;

public record LawlessVolley() implements OnShootFeature, OnPullFeature {
    @Override
    public boolean onShoot(LivingEntity livingEntity, @NotNull Consumer<Consumer<GenericArrowEntity>> arrow) {
        ItemStack bow = ShootContext.bowStack();
        // Shots from items other than a GenericBowItem keep their normal spawn point.
        if (!(bow.m_41720_() instanceof GenericBowItem)) return true;

        Level level = livingEntity.m_9236_();

        // 随机偏移箭矢的出生位置
        arrow.accept(entity -> entity.m_146884_(entity.m_20182_().m_82520_((level.f_46441_.m_188501_() - 0.5f) * 1.2, (level.f_46441_.m_188501_() - 0.5f) * 1.2, (level.f_46441_.m_188501_() - 0.5f) * 1.2)));
        return true;
    }

    @Override
    public void tickAim(LivingEntity livingEntity, GenericItemStack<GenericBowItem> bow) {
        ItemStack stack = bow.stack();
        // Elapsed draw ticks are the stack's full use duration minus the ticks left, so 72000 -
        // 71990 gives 10.
        int pullTime = stack.m_41779_() - livingEntity.m_21212_();
        var power = bow.item().getRawPowerForTime(livingEntity, pullTime);
        if (power >= 2) return;
        // 未满蓄力时加快拉弓
        ((LivingEntityAccessor) livingEntity).setuseItemRemaining(livingEntity.m_21212_() - 2);
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.LAWLESSVOLLEY.get());
    }
}
