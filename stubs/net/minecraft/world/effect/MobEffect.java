// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public record MobEffect(String name, boolean beneficial) {

    /** isBeneficial */
    public boolean m_19486_() {
        return beneficial;
    }
}
