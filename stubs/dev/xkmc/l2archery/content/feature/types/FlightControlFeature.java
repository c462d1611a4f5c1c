// Replacement for L2Archery's FlightControlFeature: an arrow's gravity and inertias, in force for its first life ticks (always, when life is negative).
package dev.xkmc.l2archery.content.feature.types;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;

public class FlightControlFeature implements BowArrowFeature {
    public static final FlightControlFeature INSTANCE = new FlightControlFeature();

    public double gravity = 0.05;
    public double inertia = 0.99;
    public double water_inertia = 0.6;
    public int life = -1;
}
