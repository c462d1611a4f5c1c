// Stand-in for Minecraft's ProjectileWeaponItem: a weapon and the ammo it takes.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.m_204117_(ItemTags.f_13161_);

    protected ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    /** getAllSupportedProjectiles */
    public Predicate<ItemStack> m_6437_() {
        return ARROW_ONLY;
    }
}
