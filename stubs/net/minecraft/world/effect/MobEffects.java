// Stand-in for Minecraft's MobEffects: a few plain ones; they only mark the entity (no ticking).
package net.minecraft.world.effect;

import java.util.List;

public class MobEffects {
    public static final MobEffect POISON = new MobEffect("poison", false);
    public static final MobEffect WEAKNESS = new MobEffect("weakness", false);
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness", false);
    public static final MobEffect REGENERATION = new MobEffect("regeneration", true);
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect("resistance", true);
    public static final List<MobEffect> ALL = List.of(POISON, WEAKNESS, MOVEMENT_SLOWDOWN, REGENERATION, DAMAGE_RESISTANCE);
}
