// Replacement for L2Archery's BowFeatureController: hands a drawn bow's ticks and its aim's end to its OnPullFeatures.
package dev.xkmc.l2archery.content.controller;

import dev.xkmc.l2archery.content.feature.types.OnPullFeature;
import dev.xkmc.l2archery.content.item.GenericBowItem;
import dev.xkmc.l2library.util.code.GenericItemStack;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class BowFeatureController {

    /** The draw begins; the aim features act from its first tick on. */
    public static void startUsing(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
    }

    public static void usingTick(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
        pullFeatures(bow).forEach(pull -> pull.tickAim(user, bow));
    }

    public static void stopAim(LivingEntity user, GenericItemStack<GenericBowItem> bow) {
        pullFeatures(bow).forEach(pull -> pull.stopAim(user, bow));
    }

    private static List<OnPullFeature> pullFeatures(GenericItemStack<GenericBowItem> bow) {
        return bow.item().getFeatures(bow.stack()).all().stream().filter(f -> f instanceof OnPullFeature).map(f -> (OnPullFeature) f).toList();
    }
}
