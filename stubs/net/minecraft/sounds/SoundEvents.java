// Stand-in for Minecraft's SoundEvents: the crossbow sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    /** crossbow loading start */
    public static final SoundEvent f_11843_ = new SoundEvent("item.crossbow.loading_start");
    /** crossbow loading middle */
    public static final SoundEvent f_11842_ = new SoundEvent("item.crossbow.loading_middle");
    /** crossbow loading end */
    public static final SoundEvent f_11841_ = new SoundEvent("item.crossbow.loading_end");
    /** crossbow shoot */
    public static final SoundEvent f_11847_ = new SoundEvent("item.crossbow.shoot");
    /** crossbow hit */
    public static final SoundEvent f_11840_ = new SoundEvent("item.crossbow.hit");
    public static final SoundEvent ARROW_HIT = new SoundEvent("entity.arrow.hit");
}
