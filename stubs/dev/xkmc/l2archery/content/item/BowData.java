// Replacement for L2Archery's BowData: what an arrow keeps of the bow that shot it.
package dev.xkmc.l2archery.content.item;

import dev.xkmc.l2archery.content.feature.FeatureList;
import dev.xkmc.l2archery.content.upgrade.Upgrade;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public record BowData(GenericBowItem item, List<Upgrade> upgrade, Map<Enchantment, Integer> ench) {

    public static BowData of(ItemStack stack) {
        return new BowData((GenericBowItem) stack.m_41720_(), GenericBowItem.getUpgrades(stack), stack.getAllEnchantments());
    }

    public GenericBowItem getItem() {
        return item;
    }

    public BowConfig getConfig() {
        return item.config;
    }

    /** The config's features, then each upgrade's. */
    public FeatureList getFeatures() {
        FeatureList list = new FeatureList();
        getConfig().feature().forEach(list::add);
        upgrade.forEach(u -> list.add(u.getFeature()));
        return list;
    }
}
