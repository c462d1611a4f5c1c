// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/**
 * Plain new Registry fields here, not Forge's IForgeRegistry values.
 */
public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TABS = new Registry<>(Registries.f_279569_);
}
