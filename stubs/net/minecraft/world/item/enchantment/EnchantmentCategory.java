// Stand-in for Minecraft's EnchantmentCategory: which items an enchantment suits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    BOW, CROSSBOW, BREAKABLE;

    public boolean canEnchant(Item item) {
        return switch (this) {
            case BOW -> item instanceof BowItem;
            case CROSSBOW -> item instanceof CrossbowItem;
            case BREAKABLE -> item.getMaxDamage() > 0;
        };
    }
}
