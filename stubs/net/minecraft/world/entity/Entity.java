// Stand-in for Minecraft's Entity: position, velocity, rotation, save/load and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason {
        KILLED, DISCARDED
    }

    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 velocity = Vec3.f_82478_;
    private float yRot, xRot;
    /** yRotO, xRotO */
    public float f_19859_, f_19860_;
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime */
    public int f_19802_;
    private UUID uuid = UUID.randomUUID();
    /** A name the example gives, shown in place of the type. */
    public String name;
    private RemovalReason removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** setPos */
    public void m_146884_(Vec3 pos) {
        position = pos;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** getEyeY */
    public double m_20188_() {
        // Every type uses 0.85 of its height here; Minecraft gives a player a 1.62 eye height
        // instead of this 1.53.
        return position.f_82480_ + m_20206_() * 0.85;
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.height();
    }

    public AABB getBoundingBox() {
        double w = type.width() / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return velocity;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 v) {
        velocity = v;
    }

    /** getLookAngle, from the rotations in degrees */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = -Math.toRadians(yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float f) {
        yRot = f;
    }

    public float getXRot() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float f) {
        xRot = f;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID id) {
        uuid = id;
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return entityData;
    }

    /** isInWaterOrRain: every block below y = 0 is water, and it never rains */
    public boolean m_20071_() {
        return m_20186_() < 0;
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Flat PosX and MotionX style keys, not Minecraft's Pos, Motion and Rotation lists, so
        // real saved entity data does not load here.
        tag.putDouble("PosX", m_20185_());
        tag.putDouble("PosY", m_20186_());
        tag.putDouble("PosZ", m_20189_());
        tag.putDouble("MotionX", velocity.f_82479_);
        tag.putDouble("MotionY", velocity.f_82480_);
        tag.putDouble("MotionZ", velocity.f_82481_);
        tag.putDouble("Yaw", yRot);
        tag.putDouble("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        velocity = new Vec3(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        yRot = f_19859_ = (float) tag.getDouble("Yaw");
        xRot = f_19860_ = (float) tag.getDouble("Pitch");
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }

    /** tick */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
        // Only rotations and the tick count advance; Minecraft's base tick also handles fire,
        // water, portals and falling out of the world.
        f_19797_++;
    }

    /** isAlive */
    public boolean m_6084_() {
        return removed == null;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed != null;
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removed != null) return;
        removed = reason;
        level.removed(this);
    }

    /** What the example prints of this entity. */
    public String label() {
        return name != null ? name : type.id();
    }

    public String describe() {
        return label() + " at " + position + " velocity " + velocity;
    }
}
