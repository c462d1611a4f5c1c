// Replacement for L2Archery's Upgrade: a feature that can be added to a bow; its id is its registry id.
package dev.xkmc.l2archery.content.upgrade;

import dev.xkmc.l2archery.content.feature.BowArrowFeature;
import dev.xkmc.l2archery.init.registrate.ArcheryRegister;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Upgrade {
    private final Supplier<BowArrowFeature> supplier;
    private BowArrowFeature feature;

    public Upgrade(Supplier<BowArrowFeature> supplier) {
        this.supplier = supplier;
    }

    public BowArrowFeature getFeature() {
        if (feature == null) feature = supplier.get();
        return feature;
    }

    public String getID() {
        return ArcheryRegister.UPGRADE.getKey(this).toString();
    }

    public Component getName() {
        ResourceLocation id = ArcheryRegister.UPGRADE.getKey(this);
        return Component.m_237115_("upgrade." + id.namespace() + "." + id.path());
    }
}
