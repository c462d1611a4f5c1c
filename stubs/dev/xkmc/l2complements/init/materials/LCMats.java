// Replacement for L2Complements' LCMats: the two materials whose tool bonus the mod's bows take.
package dev.xkmc.l2complements.init.materials;

import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.l2damagetracker.contents.attack.DamageModifier;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public enum LCMats {
    /** x1.5 against undead */
    TOTEMIC_GOLD(target -> target.undead),
    /** x1.5 against a target in water or rain */
    POSEIDITE(LivingEntity::m_20071_);

    private final ExtraToolConfig config;

    LCMats(Predicate<LivingEntity> bonusAgainst) {
        config = new ExtraToolConfig(bonusAgainst);
    }

    public ExtraToolConfig getExtraToolConfig() {
        return config;
    }

    public record ExtraToolConfig(Predicate<LivingEntity> bonusAgainst) {
        public void onDamage(AttackCache cache, ItemStack stack) {
            if (bonusAgainst.test(cache.getAttackTarget())) cache.addHurtModifier(DamageModifier.multAttr(1.5f));
        }
    }
}
