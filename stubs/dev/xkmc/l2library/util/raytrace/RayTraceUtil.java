// Replacement for L2Library's RayTraceUtil: the entity a client player aims at, and what each client last sent.
package dev.xkmc.l2library.util.raytrace;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RayTraceUtil {
    public static final EntityTarget TARGET = new EntityTarget();
    static final Map<UUID, UUID> SENT = new HashMap<>();

    /** On the client: the living entity whose box the look ray enters first within range, or null. */
    public static void clientUpdateTarget(Player player, double range) {
        if (!player.m_9236_().m_5776_()) return;
        Vec3 eye = new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_());
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(range));
        TARGET.player = player.m_20148_();
        TARGET.updateTarget(player.m_9236_().firstHit(eye, end, 0.5, e -> e == player));
    }

    /** What that player's client last sent, if it is still a living entity of the player's level. */
    public static LivingEntity serverGetTarget(Player player) {
        UUID id = SENT.get(player.m_20148_());
        if (id == null || !(player.m_9236_() instanceof ServerLevel level)) return null;
        return level.m_8791_(id) instanceof LivingEntity living ? living : null;
    }
}
