// Replacement for L2Archery's ArcheryItems: the library's upgrade item.
package dev.xkmc.l2archery.init.registrate;

import com.tterrag.registrate.util.entry.ItemEntry;

import dev.xkmc.l2archery.content.upgrade.UpgradeItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ArcheryItems {
    /**
     * Registered at class load; Registrate registers on RegisterEvent.
     */
    public static final ItemEntry<UpgradeItem> UPGRADE = new ItemEntry<>(ResourceLocation.parse("l2archery:upgrade"),
            ForgeRegistries.ITEMS.register(ResourceLocation.parse("l2archery:upgrade"), new UpgradeItem(new Item.Properties())));
}
