// Replacement for L2Archery's ArrowData: the ammo an arrow was made from.
package dev.xkmc.l2archery.content.item;

import net.minecraft.world.item.Item;

public record ArrowData(Item item) {
}
