// Stand-in for Minecraft's Registry (and the Forge registries, which it implements): ids to values.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ROOT = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    /** Reads a value that is not registered yet, as a datapack would; null when there is none. */
    private final Function<ResourceLocation, T> loader;

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
        ROOT.put(key, this);
    }

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, id -> null);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ROOT.get(key);
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        values.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        T value = values.get(id);
        // A missing id is loaded and registered on its first read, where Minecraft's registries
        // are filled before use and a lookup never loads.
        if (value == null && (value = loader.apply(id)) != null) register(id, value);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Collection<T> values() {
        return values.values();
    }

    /** getHolderOrThrow */
    public Holder<T> m_246971_(ResourceKey<T> id) {
        T value = get(id.location());
        if (value == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location());
        return new Holder<>(id, value);
    }
}
