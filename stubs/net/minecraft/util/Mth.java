// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    /** sin */
    public static float m_14031_(float x) {
        // Exact Math.sin, not Minecraft's lookup table.
        return (float) Math.sin(x);
    }

    /** sqrt */
    public static float m_14116_(float x) {
        return (float) Math.sqrt(x);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }
}
