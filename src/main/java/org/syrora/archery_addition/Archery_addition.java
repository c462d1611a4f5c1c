/*
 * Entry point of the mod. Forge builds it with a loading context, and the constructor wires the
 * capability, the compatibility content and the item registrations onto the mod event bus, then
 * registers the instance on the global Forge bus. loc is the shared helper for ids in this mod's
 * namespace.
 */
package org.syrora.archery_addition;

import com.mojang.logging.LogUtils;

import dev.xkmc.l2library.base.L2Registrate;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.syrora.archery_addition.capability.BowUseingCapability;
import org.syrora.archery_addition.compat.CompatManager;
import org.syrora.archery_addition.init.registrate.ArcheryItems;

@Mod(Archery_addition.MODID)
public class Archery_addition {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "archery_addition";
    /**
     * One registrate tied to MODID, public so the content classes can register through the same
     * instance.
     */
    public static final L2Registrate REGISTRATE = new L2Registrate(MODID);
    private static final Logger LOGGER = LogUtils.getLogger();

    public Archery_addition(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        BowUseingCapability.register();
        CompatManager.register(modEventBus);

        ArcheryItems.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Builds an id in this mod's namespace, e.g. loc("use_bow") gives archery_addition:use_bow.
     */
    public static ResourceLocation loc(String id) {
        return ResourceLocation.fromNamespaceAndPath(MODID, id);
    }
}
