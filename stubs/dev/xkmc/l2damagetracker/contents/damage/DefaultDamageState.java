// Replacement for L2DamageTracker's DefaultDamageState: what a damage source skips.
package dev.xkmc.l2damagetracker.contents.damage;

import net.minecraft.world.damagesource.DamageSource;

public enum DefaultDamageState {
    BYPASS_ARMOR, BYPASS_MAGIC;

    public void apply(DamageSource source) {
        if (this == BYPASS_ARMOR) source.bypassArmor = true;
        else source.bypassMagic = true;
    }
}
