/*
 * Holds the deferred entity-type registration for the greater phantom arrow. The entries only
 * reach the game once register attaches the DeferredRegister to the mod event bus.
 */
package org.syrora.archery_addition.compat.cataclysm;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.archery_addition.Archery_addition;

public class CataEntities {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Archery_addition.MODID);

    /**
     * Built with an update interval of 1 and with velocity updates on, because the server changes
     * the arrow's heading every tick while it homes.
     */
    public static final RegistryObject<EntityType<GreaterPhantomArrowEntity>> GREATER_PHANTOM_ARROW =
            ENTITY_TYPES.register("greater_phantom_arrow",
                    () -> EntityType.Builder.<GreaterPhantomArrowEntity>m_20704_(GreaterPhantomArrowEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .setUpdateInterval(1)
                            .setShouldReceiveVelocityUpdates(true)
                            .m_20712_("archery_addition:greater_phantom_arrow"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Private so the class is used only through its static members.
     */
    private CataEntities() {
        //dont do anything
    }
}
