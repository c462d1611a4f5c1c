// Replacement for L2Archery's UpgradeItem: an item that carries one upgrade.
package dev.xkmc.l2archery.content.upgrade;

import dev.xkmc.l2archery.init.registrate.ArcheryRegister;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class UpgradeItem extends Item {

    public UpgradeItem(Properties properties) {
        super(properties);
    }

    public static void setUpgrade(ItemStack stack, Upgrade upgrade) {
        stack.getOrCreateTag().putString("upgrade", upgrade.getID());
    }

    public static Upgrade getUpgrade(ItemStack stack) {
        return stack.getTag() == null ? null : ArcheryRegister.UPGRADE.get(ResourceLocation.parse(stack.getTag().getString("upgrade")));
    }

    @Override
    public Component getName(ItemStack stack) {
        Upgrade upgrade = getUpgrade(stack);
        return upgrade == null ? super.getName(stack) : upgrade.getName();
    }

    /**
     * Takes only the stack and lines; Minecraft's Item hover-text method also receives the level
     * and a tooltip flag.
     */
    @Override
    public void appendHoverText(ItemStack stack, List<MutableComponent> tooltip) {
        Upgrade upgrade = getUpgrade(stack);
        if (upgrade != null) upgrade.getFeature().addTooltip(tooltip);
    }
}
