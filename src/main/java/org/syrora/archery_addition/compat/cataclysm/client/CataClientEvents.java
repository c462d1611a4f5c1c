/*
 * Registers Cataclysm's phantom arrow renderer for this mod's greater phantom arrow entity;
 * ClientModEvents calls it only when Cataclysm is loaded.
 */
package org.syrora.archery_addition.compat.cataclysm.client;

import com.github.L_Ender.cataclysm.client.render.entity.Phantom_Arrow_Renderer;

import net.minecraftforge.client.event.EntityRenderersEvent;

import org.syrora.archery_addition.compat.cataclysm.CataEntities;

public class CataClientEvents {

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(CataEntities.GREATER_PHANTOM_ARROW.get(), Phantom_Arrow_Renderer::new);
    }

    /**
     * Not instantiable; only the static hook is used.
     */
    private CataClientEvents() {
    }
}
