// Stand-in for Minecraft's RegistryAccess: the registries a level can read, the damage types among them.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    /** Damage types are data: each is read from its file when first asked for. */
    private static final Registry<DamageType> DAMAGE_TYPES = new Registry<>(Registries.f_268580_, DamageType::load);

    /** registryOrThrow */
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = Registry.byKey(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return registry;
    }
}
