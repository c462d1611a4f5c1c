// Stand-in for Forge's CapabilityManager.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {

    public static <T> Capability<T> get(CapabilityToken<T> token) {
        // Each call gives a new, separate key, unlike Forge, which returns one shared Capability
        // per type.
        return new Capability<>();
    }
}
