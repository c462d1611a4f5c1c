// Stand-in for Forge's RegistryObject: filled when its registry's registration runs.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    public RegistryObject(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Not in Forge's RegistryObject; DeferredRegister fills values through it.
     */
    public void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
