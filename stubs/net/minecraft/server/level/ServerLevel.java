// Stand-in for Minecraft's ServerLevel: adding an entity that carries spawn data copies it to the client, as the spawn packet would.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Level client;

    public ServerLevel(MinecraftServer server, Level client) {
        super(false);
        this.server = server;
        this.client = client;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntity */
    public Entity m_8791_(UUID id) {
        return getEntity(id);
    }

    /** The removal reaches the client's copy, as the packet would. */
    @Override
    public void removed(Entity entity) {
        super.removed(entity);
        Entity copy = client.getEntity(entity.m_20148_());
        if (copy != null) copy.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (entity instanceof IEntityAdditionalSpawnData data) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            data.writeSpawnData(buf);
            Entity copy = entity.m_6095_().m_20615_(client);
            copy.m_20084_(entity.m_20148_());
            copy.m_146884_(entity.m_20182_());
            copy.m_20256_(entity.m_20184_());
            ((IEntityAdditionalSpawnData) copy).readSpawnData(buf);
            client.m_7967_(copy);
        }
        return true;
    }
}
