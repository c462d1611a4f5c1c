// Stand-in for Minecraft's CrossbowItem: the charged flag kept in the stack's tag.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {

    public CrossbowItem(Properties properties) {
        super(properties);
    }

    /** isCharged */
    public static boolean m_40932_(ItemStack stack) {
        return stack.getTag() != null && stack.getTag().getBoolean("Charged");
    }

    /** setCharged */
    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.getOrCreateTag().putBoolean("Charged", charged);
    }
}
