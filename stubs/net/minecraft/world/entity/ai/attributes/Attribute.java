// Stand-in for Minecraft's Attribute: a named value with a base.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double base) {
}
