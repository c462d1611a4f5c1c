// Replacement for L2Library's GenericItemStack: a stack with its item typed.
package dev.xkmc.l2library.util.code;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record GenericItemStack<I extends Item>(I item, ItemStack stack) {
}
