// Stand-in for Minecraft's Projectile: an owner, and the test of a moving segment against living entities.
package net.minecraft.world.entity.projectile;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerId;
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** getOwner */
    public Entity m_19749_() {
        if (owner == null && ownerId != null) owner = m_9236_().getEntity(ownerId);
        return owner;
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.owner = owner;
        ownerId = owner == null ? null : owner.m_20148_();
    }

    /** The first living entity, other than the owner and those skipped, whose box the segment from a to b enters. */
    protected LivingEntity findHit(Vec3 a, Vec3 b, Collection<Entity> skip) {
        return m_9236_().firstHit(a, b, 0.3, e -> e == m_19749_() || skip.contains(e));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (ownerId != null) tag.m_128362_("Owner", ownerId);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerId = tag.m_128342_("Owner");
    }
}
