package org.syrora.archery_addition.feature.interfaces;

import dev.xkmc.l2archery.content.entity.GenericArrowEntity;
import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.content.feature.FeatureList;

import java.util.ArrayList;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

/**
 * Bow/arrow feature notified when a shot ends, with a server and a client entry point.
 */
public interface OnShootEndFeature extends BowArrowFeature {

    /** Called for each matching feature of the arrow through {@link #dispatch(LivingEntity, GenericArrowEntity)}. */
    default void onShootEnd(LivingEntity player, GenericArrowEntity entity) {
    }

    /** Client-side counterpart, called through {@link #dispatchClient(GenericArrowEntity)}. */
    default void onClientShootEnd(GenericArrowEntity entity) {
    }

    /**
     * Server entry point. It runs onShootEnd on every feature of the arrow that implements this
     * interface, in the order of the arrow's feature list.
     */
    static void dispatch(LivingEntity player, GenericArrowEntity entity) {
        dispatch(entity.features, e -> e.onShootEnd(player, entity));
    }

    /**
     * Client entry point, with the same filtering and order as the server one.
     */
    static void dispatchClient(GenericArrowEntity entity) {
        dispatch(entity.features, e -> e.onClientShootEnd(entity));
    }

    /**
     * Both entry points share this loop. Features of other types are skipped, so an arrow with
     * none of these features does nothing.
     */
    private static void dispatch(FeatureList features, Consumer<OnShootEndFeature> action) {
        // iterate over a copy so the feature list may change while dispatching
        for (var entry : new ArrayList<>(features.all())) {
            if (entry instanceof OnShootEndFeature ticking) {
                action.accept(ticking);
            }
        }
    }

}
