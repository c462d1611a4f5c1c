// Replacement for L2Library's GeneralCapabilityHolder: makes an entity's instance once, when the predicate allows, and keeps it with that entity.
package dev.xkmc.l2library.capability.entity;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;

public class GeneralCapabilityHolder<E, T extends GeneralCapabilityTemplate<E, T>> {
    private final ResourceLocation id;
    private final Supplier<T> sup;
    private final Predicate<E> pred;
    private final Map<E, T> instances = new WeakHashMap<>();

    /**
     * Ignores the capability and class arguments; instances sit in a weak map, not Forge
     * capabilities.
     */
    public GeneralCapabilityHolder(ResourceLocation id, Capability<T> capability, Class<T> cls, Supplier<T> sup, Class<E> entityClass, Predicate<E> pred) {
        this.id = id;
        this.sup = sup;
        this.pred = pred;
    }

    public T get(E entity) {
        if (!pred.test(entity)) throw new IllegalStateException(entity + " has no capability " + id);
        return instances.computeIfAbsent(entity, e -> sup.get());
    }
}
