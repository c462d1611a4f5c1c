// Stand-in for Minecraft's LocalPlayer: the client's own player, mirroring the player's hands and input.
package net.minecraft.client.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    /** How far the hand's attack swing has gone, 0 to 1. */
    public float attackAnim;

    public LocalPlayer(Level level) {
        super(EntityType.PLAYER, level);
    }
}
