/*
 * Adds a fixed amount to the base damage of every arrow fired from an L2Archery bow, and shows
 * that amount in the tooltip. A pull hook is declared, but only shooting changes arrows.
 */
package org.syrora.archery_addition.feature.bow;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.feature.types.OnShootFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.util.ShootContext;

public record HardString(int damage) implements OnShootFeature, OnPullFeature {

    @Override
    public boolean onShoot(LivingEntity livingEntity, @NotNull Consumer<Consumer<GenericArrowEntity>> arrow) {
        ItemStack bow = ShootContext.bowStack();
        // The stack from ShootContext is checked on each shot; if it is not a GenericBowItem the
        // arrow is left unchanged.
        if (!(bow.m_41720_() instanceof GenericBowItem)) return true;

        // The modifier reads the arrow's current base damage and writes it back plus damage, so
        // 2.0 with damage 3 becomes 5.0.
        arrow.accept(entity -> entity.m_36781_(entity.m_36789_() + damage));
        return true;
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.HARD_STRING.get(damage));
    }

}
