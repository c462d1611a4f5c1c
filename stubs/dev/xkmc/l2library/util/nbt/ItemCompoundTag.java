// Replacement for L2Library's ItemCompoundTag: a path into an item stack's tag.
package dev.xkmc.l2library.util.nbt;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemCompoundTag {
    private final ItemStack stack;

    private ItemCompoundTag(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemCompoundTag of(ItemStack stack) {
        return new ItemCompoundTag(stack);
    }

    public SubList getSubList(String key, int type) {
        return new SubList(key, type);
    }

    public class SubList {
        private final String key;
        private final int type;

        SubList(String key, int type) {
            this.key = key;
            this.type = type;
        }

        public void setTag(ListTag list) {
            stack.getOrCreateTag().put(key, list);
        }
    }
}
