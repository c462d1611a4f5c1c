// Stand-in for Minecraft's MinecraftServer: one level, and tickables run every tick before the entities.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final List<Runnable> tickables = new ArrayList<>();
    public final ServerLevel overworld;

    public MinecraftServer(Level client) {
        overworld = new ServerLevel(this, client);
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        // Only one level exists here, so any key but the overworld's gives null.
        return key.equals(overworld.m_46472_()) ? overworld : null;
    }

    /** addTickable */
    public void m_129946_(Runnable tickable) {
        tickables.add(tickable);
    }

    public void tick() {
        new ArrayList<>(tickables).forEach(Runnable::run);
        overworld.tick();
    }
}
