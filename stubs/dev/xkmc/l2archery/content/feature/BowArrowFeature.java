// Replacement for L2Archery's BowArrowFeature: one feature of a bow or arrow.
package dev.xkmc.l2archery.content.feature;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;

public interface BowArrowFeature {
    default void addTooltip(List<MutableComponent> list) {
    }
}
