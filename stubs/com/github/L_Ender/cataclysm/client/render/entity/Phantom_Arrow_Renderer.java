// Replacement for Cataclysm's Phantom_Arrow_Renderer: an entity renderer (nothing is drawn here).
package com.github.L_Ender.cataclysm.client.render.entity;

import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class Phantom_Arrow_Renderer extends EntityRenderer<Phantom_Arrow_Entity> {

    public Phantom_Arrow_Renderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
