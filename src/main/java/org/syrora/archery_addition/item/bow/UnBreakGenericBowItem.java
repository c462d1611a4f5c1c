/*
 * A GenericBowItem subclass whose isDamageable returns false for every stack, so only wear
 * handling differs from the parent.
 */
package org.syrora.archery_addition.item.bow;

import dev.xkmc.l2archery.content.item.BowConfig;
import dev.xkmc.l2archery.content.item.GenericBowItem;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;

/**
 * A GenericBowItem that never wears out.
 */
public class UnBreakGenericBowItem extends GenericBowItem {

    /**
     * Hands the properties and config factory straight to GenericBowItem and sets up nothing else.
     */
    public UnBreakGenericBowItem(Properties properties, Function<GenericBowItem, BowConfig> config) {
        super(properties, config);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }
}
