// Replacement for Youkai's Homecoming's ItemDanmakuEntity: a bullet that flies straight for its life and hurts what it hits.
package dev.xkmc.youkaishomecoming.content.entity.danmaku;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemDanmakuEntity extends Projectile {
    private ItemStack item = ItemStack.f_41583_;
    private float damage;
    private int life;

    public ItemDanmakuEntity(EntityType<ItemDanmakuEntity> type, Level level) {
        super(type, level);
    }

    public ItemDanmakuEntity(EntityType<ItemDanmakuEntity> type, LivingEntity owner, Level level) {
        this(type, level);
        m_5602_(owner);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * noGravity and bypassWall are ignored here, while the mod's setup applies both to the
     * bullet's motion.
     */
    public void setup(float damage, int life, boolean noGravity, boolean bypassWall, Vec3 velocity) {
        this.damage = damage;
        this.life = life;
        m_20256_(velocity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        LivingEntity hit = m_9236_().m_5776_() ? null : findHit(from, to, List.of());
        if (hit != null) {
            hit.m_6469_(DamageSource.of("youkaishomecoming:danmaku", this, m_19749_()), damage);
            m_142687_(RemovalReason.DISCARDED);
            return;
        }
        m_146884_(to);
        if (f_19797_ >= life) m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public String describe() {
        return super.describe() + " bullet " + ForgeRegistries.ITEMS.getKey(item.m_41720_()) + String.format(" damage %.2f", damage);
    }
}
