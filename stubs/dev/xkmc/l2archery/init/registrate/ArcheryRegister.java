// Replacement for L2Archery's ArcheryRegister: the upgrade registry.
package dev.xkmc.l2archery.init.registrate;

import dev.xkmc.l2archery.content.upgrade.Upgrade;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ArcheryRegister {
    public static final Registry<Upgrade> UPGRADE = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.parse("l2archery:upgrade")));
}
