// Replacement for Youkai's Homecoming's YHDanmaku: one bullet item per shape and colour.
package dev.xkmc.youkaishomecoming.init.registrate;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class YHDanmaku {
    public enum Bullet {
        CIRCLE;

        private final Map<DyeColor, Item> items = new EnumMap<>(DyeColor.class);

        public Item get(DyeColor color) {
            // Registers each colour's item on first request; the mod registers all at startup.
            return items.computeIfAbsent(color, c -> ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("youkaishomecoming",
                    name().toLowerCase(Locale.ROOT) + "_danmaku_" + c.m_41065_()), new Item(new Item.Properties())));
        }
    }
}
