// Replacement for L2DamageTracker's CreateSourceEvent: the states a damage source is made with.
package dev.xkmc.l2damagetracker.contents.attack;

import dev.xkmc.l2damagetracker.contents.damage.DefaultDamageState;

import net.minecraft.world.damagesource.DamageSource;

public class CreateSourceEvent {
    private final DamageSource source;

    public CreateSourceEvent(DamageSource source) {
        this.source = source;
    }

    public void enable(DefaultDamageState state) {
        state.apply(source);
    }
}
