// Stand-in for Minecraft's BowItem: what bow enchantments apply to.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {

    public BowItem(Properties properties) {
        super(properties);
    }
}
