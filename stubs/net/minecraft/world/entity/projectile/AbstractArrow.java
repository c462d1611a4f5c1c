// Stand-in for Minecraft's AbstractArrow: flies with gravity and inertia (slower in water), hurts what it hits, may pierce.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }

    /** pickup */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    /** inGround: there is no solid ground here, so it stays false */
    public boolean f_36703_;
    private double baseDamage = 2;
    private boolean crit;
    private byte pierceLevel;
    private SoundEvent hitSound = SoundEvents.ARROW_HIT;
    private final List<Entity> pierced = new ArrayList<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** getBaseDamage */
    public double m_36789_() {
        return baseDamage;
    }

    /** setBaseDamage */
    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    /** isCritArrow */
    public boolean m_36792_() {
        return crit;
    }

    /** setCritArrow */
    public void m_36762_(boolean crit) {
        this.crit = crit;
    }

    /** setPierceLevel */
    public void m_36767_(byte level) {
        pierceLevel = level;
    }

    public byte getPierceLevel() {
        return pierceLevel;
    }

    /** setSoundEvent: the sound of a hit */
    public void m_36740_(SoundEvent sound) {
        hitSound = sound;
    }

    protected double gravity() {
        return 0.05;
    }

    protected double inertia() {
        return 0.99;
    }

    protected double waterInertia() {
        return 0.6;
    }

    /** Hits what the move passes through (server side), then moves by the velocity the hit left, slows and falls. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        LivingEntity hit = m_9236_().m_5776_() ? null : findHit(from, from.m_82549_(m_20184_()), pierced);
        if (hit != null) m_5790_(new EntityHitResult(hit));
        if (m_213877_()) return;
        m_146884_(from.m_82549_(m_20184_()));
        double inertia = m_20071_() ? waterInertia() : inertia();
        m_20256_(m_20184_().m_82490_(inertia).m_82520_(0, -gravity(), 0));
        // Minecraft despawns an arrow by age only once it lies in the ground; here 1200 ticks in
        // flight, or falling below -64, discards it.
        if (f_19797_ > 1200 || m_20186_() < -64) m_142687_(RemovalReason.DISCARDED);
    }

    /** onHitEntity: damage is the speed times the base damage, rounded up; a refused hit bounces the arrow back */
    protected void m_5790_(EntityHitResult result) {
        if (!(result.getEntity() instanceof LivingEntity target)) return;
        // The crit flag adds no random bonus here as it does in Minecraft.
        float damage = (float) Math.ceil(m_20184_().m_82553_() * baseDamage);
        Entity owner = m_19749_();
        DamageSource source = DamageSource.of("minecraft:arrow", this, owner == null ? this : owner);
        if (hurtTarget(target, source, damage)) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), hitSound, SoundSource.PLAYERS, 1, 1);
            if (pierced.size() < pierceLevel) pierced.add(target);
            else m_142687_(RemovalReason.DISCARDED);
        } else {
            // Minecraft also turns a bounced arrow around by 180 degrees of yaw.
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected boolean hurtTarget(LivingEntity target, DamageSource source, float damage) {
        return target.m_6469_(source, damage);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putDouble("damage", baseDamage);
        tag.putBoolean("crit", crit);
        tag.putInt("PierceLevel", pierceLevel);
        tag.putInt("pickup", f_36705_.ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        baseDamage = tag.getDouble("damage");
        crit = tag.getBoolean("crit");
        pierceLevel = (byte) tag.getInt("PierceLevel");
        f_36705_ = Pickup.values()[tag.getInt("pickup")];
    }

    @Override
    public String describe() {
        return super.describe() + String.format(" base damage %.2f", baseDamage);
    }
}
