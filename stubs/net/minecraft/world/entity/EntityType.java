// Stand-in for Minecraft's EntityType: a factory with a size and an id.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, float width, float height, String id) {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(Player::new, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("minecraft:player");
    public static final EntityType<Mob> MOB = Builder.<Mob>m_20704_(Mob::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("minecraft:mob");

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped here; Minecraft's builder keeps it, and also keeps the
            // update interval and velocity flag that are ignored below.
            return new Builder<>(factory);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, id);
        }
    }
}
