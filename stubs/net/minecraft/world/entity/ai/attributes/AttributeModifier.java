// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    /**
     * Minecraft has three operations.
     */
    public enum Operation {
        ADDITION
    }
}
