package org.syrora.archery_addition.compat;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;

import org.syrora.archery_addition.compat.YoukaisHomecoming.YHItems;
import org.syrora.archery_addition.compat.cataclysm.CataItem;

/**
 * Registers the parts for other mods, each only when that mod is loaded, so their classes are
 * never touched otherwise.
 */
public class CompatManager {

    public static void register(IEventBus bus) {
        if (ModList.get().isLoaded("cataclysm")) {
            CataItem.register(bus);
        }
        if (ModList.get().isLoaded("youkaishomecoming")) {
            YHItems.register();
        }
    }
}
