// Replacement for L2DamageTracker's AttackCache: a hit's target and damage, with the modifiers added to it.
package dev.xkmc.l2damagetracker.contents.attack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class AttackCache {
    private final LivingEntity target;
    private final float damage;
    private final List<DamageModifier> modifiers = new ArrayList<>();

    public AttackCache(LivingEntity target, float damage) {
        this.target = target;
        this.damage = damage;
    }

    public LivingEntity getAttackTarget() {
        return target;
    }

    public void addHurtModifier(DamageModifier modifier) {
        modifiers.add(modifier);
    }

    public float getDamage() {
        float result = damage;
        for (DamageModifier m : modifiers) result *= m.factor();
        return result;
    }
}
