// Stand-in for Minecraft's RegistryAccess: the registries a level can read.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {

    /** registryOrThrow */
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = Registry.byKey(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return registry;
    }
}
