// Replacement for L2Archery's IGlowFeature: marks a feature that shows its aimed target.
package dev.xkmc.l2archery.content.feature.bow;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;

public interface IGlowFeature extends BowArrowFeature {
}
