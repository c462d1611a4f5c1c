// Replacement for L2Archery's GenericArrowItem: the library's own arrows.
package dev.xkmc.l2archery.content.item;

import net.minecraft.world.item.Item;

public class GenericArrowItem extends Item {

    public GenericArrowItem(Properties properties) {
        super(properties);
    }
}
