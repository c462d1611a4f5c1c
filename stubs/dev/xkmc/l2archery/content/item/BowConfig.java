// Replacement for L2Archery's BowConfig: a bow's rank, draw time, arrow speed and features.
package dev.xkmc.l2archery.content.item;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;

import java.util.List;

public record BowConfig(GenericBowItem item, int rank, List<BowArrowFeature> feature) {

    /** Ticks of drawing to full power. */
    public int pull_time() {
        return 20;
    }

    /** Arrow speed at full power, blocks per tick. */
    public float speed() {
        return 3.0f;
    }
}
