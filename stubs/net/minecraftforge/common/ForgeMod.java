// Stand-in for Forge's ForgeMod: the reach attributes (a survival player's base reach).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> BLOCK_REACH = new RegistryObject<>(ResourceLocation.parse("forge:block_reach"), new Attribute("block_reach", 4.5));
    public static final RegistryObject<Attribute> ENTITY_REACH = new RegistryObject<>(ResourceLocation.parse("forge:entity_reach"), new Attribute("entity_reach", 3));
}
