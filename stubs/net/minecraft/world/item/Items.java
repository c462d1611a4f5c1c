// Stand-in for Minecraft's Items: the vanilla items the mod and the example use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    /** CROSSBOW */
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));

    private static Item register(String id, Item item) {
        return ForgeRegistries.ITEMS.register(ResourceLocation.parse(id), item);
    }
}
