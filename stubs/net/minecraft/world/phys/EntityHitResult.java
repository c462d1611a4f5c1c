// Stand-in for Minecraft's EntityHitResult.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/**
 * Holds only the entity, with no hit location, unlike Minecraft's EntityHitResult.
 */
public record EntityHitResult(Entity entity) {

    public Entity getEntity() {
        return entity;
    }
}
