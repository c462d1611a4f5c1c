// Stand-in for Minecraft's Level: its entities, random, sounds and registries; the client side plays no sound of its own.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelWriter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, ResourceLocation.parse("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    /** random */
    public final RandomSource f_46441_ = new RandomSource(1);
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    /** Where this level tells what happens in it; the example prints the server's. */
    public Consumer<String> log = s -> {
    };

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return null;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return OVERWORLD;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return REGISTRY_ACCESS;
    }

    public void report(String line) {
        log.accept(line);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        report("added " + entity.describe());
        return true;
    }

    public void removed(Entity entity) {
        if (entities.remove(entity)) report("removed " + entity.describe());
    }

    public List<Entity> entities() {
        return entities;
    }

    /** The living entity, not excluded, whose box (grown by inflate) the segment from a to b enters first; null when none. */
    public LivingEntity firstHit(Vec3 a, Vec3 b, double inflate, Predicate<Entity> excluded) {
        LivingEntity hit = null;
        double best = 2;
        for (Entity e : entities) {
            if (!(e instanceof LivingEntity living) || !e.m_6084_() || excluded.test(e)) continue;
            double t = e.getBoundingBox().inflate(inflate).clip(a, b);
            if (t >= 0 && t < best) {
                best = t;
                hit = living;
            }
        }
        return hit;
    }

    public Entity getEntity(UUID id) {
        for (Entity e : entities) {
            if (e.m_20148_().equals(id)) return e;
        }
        return null;
    }

    /** playSound: only a sound of the server reaches the players; a client plays its own only for its player */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!clientSide) report(String.format("sound %s at (%.2f, %.2f, %.2f)", sound.name(), x, y, z));
    }

    public void tick() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
    }
}
