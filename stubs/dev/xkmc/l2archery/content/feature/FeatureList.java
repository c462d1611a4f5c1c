// Replacement for L2Archery's FeatureList: a bow's or arrow's features; a later flight control takes over.
package dev.xkmc.l2archery.content.feature;

import dev.xkmc.l2archery.content.feature.types.FlightControlFeature;
import dev.xkmc.l2archery.content.feature.types.OnHitFeature;

import java.util.ArrayList;
import java.util.List;

public class FeatureList {
    private final List<BowArrowFeature> all = new ArrayList<>();
    private FlightControlFeature flight = FlightControlFeature.INSTANCE;

    public FeatureList add(BowArrowFeature feature) {
        all.add(feature);
        if (feature instanceof FlightControlFeature control) flight = control;
        return this;
    }

    public List<BowArrowFeature> all() {
        return all;
    }

    public List<OnHitFeature> hit() {
        return all.stream().filter(f -> f instanceof OnHitFeature).map(f -> (OnHitFeature) f).toList();
    }

    public FlightControlFeature flight() {
        return flight;
    }
}
