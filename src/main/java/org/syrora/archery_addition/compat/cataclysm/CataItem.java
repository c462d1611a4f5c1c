/*
 * Declares the cataclysm-side phantom arrow upgrade and passes the mod bus on to the entity
 * registration that the upgrade depends on.
 */
package org.syrora.archery_addition.compat.cataclysm;

import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.xkmc.l2archery.content.upgrade.Upgrade;

import net.minecraftforge.eventbus.api.IEventBus;

import org.syrora.archery_addition.init.registrate.ArcheryItems;

public class CataItem {
    /**
     * The value 128 becomes PhantomArrow's range for client-side target tracking.
     */
    public static final RegistryEntry<Upgrade> PhantomArrow = ArcheryItems.genUpgrade("phantom_arrow", () -> new PhantomArrow(128));

    public static void register(IEventBus bus) {
        //add the class can include at these class
        CataEntities.register(bus);
    }
}
