// Replacement for L2Library's EntityTarget: the client's aimed entity, sent on to the server as a packet would.
package dev.xkmc.l2library.util.raytrace;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class EntityTarget {
    public Entity target;
    /** The player whose client aims with this target. */
    UUID player;

    public void updateTarget(Entity entity) {
        target = entity;
        if (player != null) RayTraceUtil.SENT.put(player, entity == null ? null : entity.m_20148_());
    }
}
