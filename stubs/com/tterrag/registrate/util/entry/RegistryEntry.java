// Replacement for Registrate's RegistryEntry: a registered value, filled at registration.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class RegistryEntry<T> extends RegistryObject<T> {

    public RegistryEntry(ResourceLocation id, T value) {
        super(id, value);
    }
}
