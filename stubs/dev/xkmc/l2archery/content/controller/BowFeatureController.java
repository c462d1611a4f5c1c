// Replacement for L2Archery's BowFeatureController: hands a drawn bow's ticks and its aim's end to its OnPullFeatures.
package dev.xkmc.l2archery.content.controller;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import net.minecraft.world.entity.LivingEntity;

public class BowFeatureController {

    /** The draw begins; the aim features act from its first tick on. */
    public static void startUsing(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
    }

    public static void usingTick(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
        for (BowArrowFeature f : bow.item().getFeatures(bow.stack()).all()) {
            if (f instanceof OnPullFeature pull) pull.tickAim(user, bow);
        }
    }

    public static void stopAim(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
        for (BowArrowFeature f : bow.item().getFeatures(bow.stack()).all()) {
            if (f instanceof OnPullFeature pull) pull.stopAim(user, bow);
        }
    }
}
