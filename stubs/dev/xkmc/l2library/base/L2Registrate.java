// Replacement for L2Library's L2Registrate: entries of a registry, registered when the mod bus's RegisterEvent for it comes.
package dev.xkmc.l2library.base;

import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class L2Registrate {
    private final String modid;
    private final List<Builder<?, ?>> registrations = new ArrayList<>();

    public L2Registrate(String modid) {
        this.modid = modid;
        FMLJavaModLoadingContext.get().getModEventBus().addListener(RegisterEvent.class,
                event -> registrations.forEach(builder -> builder.registerIn(event)));
    }

    public <T, E extends T> Builder<T, E> generic(Registry<T> registry, String id, Supplier<E> supplier) {
        return new Builder<>(registry, ResourceLocation.fromNamespaceAndPath(modid, id), supplier);
    }

    public class Builder<T, E extends T> {
        private final Registry<T> registry;
        private final ResourceLocation id;
        private final Supplier<E> supplier;
        private final RegistryEntry<E> entry;

        Builder(Registry<T> registry, ResourceLocation id, Supplier<E> supplier) {
            this.registry = registry;
            this.id = id;
            this.supplier = supplier;
            entry = new RegistryEntry<>(id, null);
        }

        /** The name comes from the mod's lang file. */
        public Builder<T, E> defaultLang() {
            // Does nothing here, while Registrate's defaultLang generates a lang entry named from
            // the id.
            return this;
        }

        public RegistryEntry<E> register() {
            registrations.add(this);
            return entry;
        }

        private void registerIn(RegisterEvent event) {
            if (event.getRegistry(registry.getRegistryKey()) != null) entry.bind(registry.register(id, supplier.get()));
        }
    }
}
