// Stand-in for Minecraft's LevelWriter.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    /** addFreshEntity */
    boolean m_7967_(Entity entity);
}
