// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    /** category */
    public final EnchantmentCategory f_44672_;
    public final String id;

    public Enchantment(String id, EnchantmentCategory category) {
        this.id = id;
        f_44672_ = category;
    }
}
