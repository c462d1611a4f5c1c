// Replacement for L2DamageTracker's DamageModifier: a multiplier on the damage.
package dev.xkmc.l2damagetracker.contents.attack;

public record DamageModifier(float factor) {

    public static DamageModifier multAttr(float factor) {
        return new DamageModifier(factor);
    }
}
