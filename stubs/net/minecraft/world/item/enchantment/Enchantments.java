// Stand-in for Minecraft's Enchantments: the crossbow ones the mod reads, and a bow and a tool one.
package net.minecraft.world.item.enchantment;

import java.util.List;

public class Enchantments {
    /** MULTISHOT */
    public static final Enchantment f_44959_ = new Enchantment("multishot", EnchantmentCategory.CROSSBOW);
    /** QUICK_CHARGE */
    public static final Enchantment f_44960_ = new Enchantment("quick_charge", EnchantmentCategory.CROSSBOW);
    /** PIERCING */
    public static final Enchantment f_44961_ = new Enchantment("piercing", EnchantmentCategory.CROSSBOW);
    public static final Enchantment POWER_ARROWS = new Enchantment("power", EnchantmentCategory.BOW);
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", EnchantmentCategory.BREAKABLE);
    private static final List<Enchantment> ALL = List.of(f_44959_, f_44960_, f_44961_, POWER_ARROWS, UNBREAKING);

    public static Enchantment byId(String id) {
        return ALL.stream().filter(e -> e.id.equals(id)).findFirst().orElseThrow(() -> new IllegalArgumentException("No enchantment " + id));
    }
}
