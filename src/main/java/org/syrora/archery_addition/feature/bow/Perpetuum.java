package org.syrora.archery_addition.feature.bow;

import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.syrora.archery_addition.init.data.LangData;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;
import org.syrora.archery_addition.mixin.LivingEntityAccessor;

/**
 * Holding a bow releases it automatically once it is drawn far enough.
 * Holding a crossbow loads it after the charge time and fires it once loaded.
 */
public record Perpetuum() implements OnPullFeature {
    /** Ticks after full charge during which a held crossbow keeps loading */
    public static final int HOLD_FIRE_DELAY = 10;

    @Override
    public void tickAim(LivingEntity entity, GenericItemStack<GenericBowItem> bow) {
        ItemStack stack = bow.stack();
        Level level = entity.m_9236_();

        // crossbow: auto-load and fire on hold
        if (bow.item() instanceof GenericCrossbowItem crossbow) {
            // Acts only while the entity is using this exact stack instance, so another held item
            // never loads or fires.
            if (!entity.m_6117_() || entity.m_21211_() != stack) return;

            int pullTime = stack.m_41779_() - entity.m_21212_();
            int chargeTime = crossbow.getChargeTime(stack);
            if (pullTime < chargeTime) return;

            // inside load window: load, don't fire yet
            if (this.insideLoadWindow(pullTime, chargeTime)) {
                crossbow.load(stack, level, entity, pullTime);
                return;
            }

            // window closed: fire if charged and restart the draw
            if (CrossbowItem.m_40932_(stack)) {
                crossbow.fire(stack, level, entity);
                ((LivingEntityAccessor) entity).setuseItemRemaining(stack.m_41779_());
            }
            return;
        }

        // bow: release automatically once the power reaches 2
        int pullTime = stack.m_41779_() - entity.m_21212_();
        // HOLD_FIRE_DELAY is added to the pull time, so the bow reaches power 2 ten ticks sooner.
        // The release below passes the same boosted time, so the shot matches this check.
        float power = bow.item().getRawPowerForTime(entity, pullTime + HOLD_FIRE_DELAY);
        if (power < 2) return;

        Optional<AbstractArrow> arrow = bow.item().releaseUsingAndShootArrow(stack, level, entity, pullTime + HOLD_FIRE_DELAY);
        // A returned arrow is handed to the level's m_7967_ here.
        arrow.ifPresent(level::m_7967_);
        entity.m_5810_();
    }

    /** true while usedTime is within the post-charge load window [chargeTime, chargeTime+HOLD_FIRE_DELAY) */
    public static boolean insideLoadWindow(int usedTime, int chargeTime) {
        // With chargeTime 25, usedTime 25 through 34 is inside the window and 35 is not.
        return usedTime >= chargeTime && usedTime < chargeTime + HOLD_FIRE_DELAY;
    }

    @Override
    public void addTooltip(List<MutableComponent> list) {
        list.add(LangData.PERPETUUM.get());
    }
}
