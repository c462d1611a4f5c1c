/*
 * Phantom arrow that can lock onto a living target and steer toward it on the server each tick.
 * The target is kept both as a live reference and as a UUID. Only the UUID is saved, and
 * resolveTarget rebuilds the reference after loading. Homing stops for good once an entity hit
 * sets struck.
 */
package org.syrora.archery_addition.compat.cataclysm;

import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.syrora.archery_addition.util.ShootUtil;

public class GreaterPhantomArrowEntity extends Phantom_Arrow_Entity {
    private static final double TURN = 0.35;
    /**
     * Fraction of the target's m_20206_() added on the y axis to form the aim point. For example,
     * 2.0 gives an offset of 1.3.
     */
    private static final double AIM_HEIGHT = 0.65;
    private static final String TAG_TARGET = "ArcheryHomingTarget";

    @Nullable
    private Entity target;
    @Nullable
    private UUID targetId;
    private boolean struck;

    public GreaterPhantomArrowEntity(EntityType<? extends GreaterPhantomArrowEntity> type, Level world) {
        super(type, world);
    }

    public GreaterPhantomArrowEntity(Level world, LivingEntity owner) {
        this(world, owner, null);
    }

    /**
     * A null target gives an arrow with no homing. Pickup is allowed only when the owner is a
     * Player.
     */
    public GreaterPhantomArrowEntity(Level world, LivingEntity owner, @Nullable LivingEntity target) {
        this(CataEntities.GREATER_PHANTOM_ARROW.get(), world);
        this.m_5602_(owner);
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
        this.aimAt(target);
        this.f_36705_ = owner instanceof Player ? AbstractArrow.Pickup.ALLOWED : AbstractArrow.Pickup.DISALLOWED;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Steering runs only where m_5776_() is false, so the client never computes its own
        // heading.
        if (!this.m_9236_().m_5776_()) {
            this.seek();
        }
    }

    // Steers the arrow's velocity toward the target while keeping its speed
    private void seek() {
        if (this.struck || this.f_36703_) return;
        Entity target = resolveTarget();
        if (target == null || !target.m_6084_()) return;

        Vec3 velocity = this.m_20184_();
        double speed = velocity.m_82553_();
        if (speed < 1.0E-4D) return;

        Vec3 to_target = target.m_20182_()
                .m_82520_(0.0D, target.m_20206_() * AIM_HEIGHT, 0.0D)
                .m_82546_(this.m_20182_());
        if (to_target.m_82556_() < 1.0E-8D) return;

        // TURN weights the mix between the current velocity and a vector of the same speed
        // pointing at the target. Each tick therefore bends the path partway instead of snapping
        // onto the target.
        Vec3 new_velocity = velocity.m_165921_(to_target.m_82541_().m_82490_(speed), TURN);
        if (new_velocity.m_82556_() < 1.0E-8D) return;
        this.m_20256_(new_velocity.m_82541_().m_82490_(speed));
        ShootUtil.align(this, this.m_20184_());
    }

    @Nullable
    private Entity resolveTarget() {
        // A cached target that is no longer alive is dropped together with its UUID, so the arrow
        // flies straight from then on.
        if (this.target != null) {
            if (this.target.m_6084_()) return this.target;
            this.aimAt(null);
            return null;
        }
        if (this.targetId == null) return null;
        // After loading, only targetId is known. The lookup runs on a ServerLevel, and an id that
        // finds nothing is cleared so it is not searched again.
        if (this.m_9236_() instanceof ServerLevel server) {
            this.target = server.m_8791_(this.targetId);
            if (this.target == null) this.targetId = null;
        }
        return this.target;
    }

    private void aimAt(@Nullable Entity target) {
        this.target = target;
        this.targetId = target == null ? null : target.m_20148_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        this.struck = true;
        super.m_5790_(result);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.targetId != null) tag.m_128362_(TAG_TARGET, this.targetId);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(TAG_TARGET)) this.targetId = tag.m_128342_(TAG_TARGET);
    }
}
