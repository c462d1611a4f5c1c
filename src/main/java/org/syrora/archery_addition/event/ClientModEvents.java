/*
 * Client-only mod-bus listeners that give this mod's bows and crossbows the model properties that
 * item overrides read, and register Cataclysm entity renderers when that mod is present. On client
 * setup it walks every entry of ArcheryItems.ITEMS and sends each item by type to the crossbow or
 * the bow registration method; other items get nothing. Each registered property is a lambda
 * evaluated from the stack and the holding entity at render time.
 */
package org.syrora.archery_addition.event;

import dev.xkmc.l2archery.content.item.GenericBowItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.archery_addition.Archery_addition;
import org.syrora.archery_addition.compat.cataclysm.client.CataClientEvents;
import org.syrora.archery_addition.init.registrate.ArcheryItems;
import org.syrora.archery_addition.item.bow.GenericCrossbowItem;

@Mod.EventBusSubscriber(modid = Archery_addition.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    private static final ResourceLocation PULL = vanilla("pull");
    private static final ResourceLocation PULLING = vanilla("pulling");
    private static final ResourceLocation CHARGED = vanilla("charged");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers ItemProperties registration to the main thread after the parallel
        // setup phase, instead of running it alongside other mods' setup.
        event.enqueueWork(ClientModEvents::registerItemProperties);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The check keeps CataClientEvents, and the Cataclysm classes it references, from being
        // reached when Cataclysm is absent.
        if (ModList.get().isLoaded("cataclysm")) {
            CataClientEvents.registerRenderers(event);
        }
    }

    /**
     * Uses the "minecraft" namespace, so the keys match the pull, pulling and charged names that
     * vanilla bow and crossbow models use.
     */
    private static ResourceLocation vanilla(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    private static void registerItemProperties() {
        for (RegistryObject<Item> entry : ArcheryItems.ITEMS.getEntries()) {
            registerItemProperties(entry.get());
        }
    }

    private static void registerItemProperties(Item item) {
        // The crossbow type is tested first, so an item matching both types gets only the crossbow
        // properties.
        if (item instanceof GenericCrossbowItem crossbow) {
            registerCrossbowProperties(crossbow);
        } else if (item instanceof GenericBowItem bow) {
            registerBowProperties(bow);
        }
    }

    private static void registerCrossbowProperties(GenericCrossbowItem crossbow) {
        ItemProperties.register(crossbow, PULL, (stack, level, entity, seed) -> {
            // Zero when there is no entity, when the entity's m_21211_ is a different stack, or
            // once m_40932_ holds, so pull drops back to 0 after charging.
            if (entity == null || entity.m_21211_() != stack || CrossbowItem.m_40932_(stack)) {
                return 0f;
            }
            // A difference of 10 between m_41779_ and m_21212_, with a getChargeTime of 20, gives
            // 0.5.
            return (float)(stack.m_41779_() - entity.m_21212_()) / crossbow.getChargeTime(stack);
        });
        ItemProperties.register(crossbow, PULLING, (stack, level, entity, seed) ->
                entity != null && entity.m_6117_() && entity.m_21211_() == stack && !CrossbowItem.m_40932_(stack)
                        ? 1f
                        : 0f);
        // Depends only on the stack, so it yields 1 even when entity is null.
        ItemProperties.register(crossbow, CHARGED, (stack, level, entity, seed) ->
                CrossbowItem.m_40932_(stack) ? 1f : 0f);
    }

    private static void registerBowProperties(GenericBowItem bow) {
        // The pull curve is left to the bow's getPullForTime, which is given the same m_41779_
        // minus m_21212_ difference that the crossbow uses.
        ItemProperties.register(bow, PULL, (stack, level, entity, seed) ->
                entity != null && entity.m_21211_() == stack
                        ? bow.getPullForTime(entity, stack.m_41779_() - entity.m_21212_())
                        : 0f);
        ItemProperties.register(bow, PULLING, (stack, level, entity, seed) ->
                entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1f : 0f);
    }
}
