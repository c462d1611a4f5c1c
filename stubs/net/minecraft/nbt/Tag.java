// Stand-in for Minecraft's NBT Tag.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;

    byte getId();

    Tag copy();

    String getAsString();
}
