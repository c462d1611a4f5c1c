// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {

    /** valueOf */
    public static StringTag m_129297_(String value) {
        // Null passes; Minecraft would throw.
        return new StringTag(value);
    }

    public byte getId() {
        return TAG_STRING;
    }

    public Tag copy() {
        return this;
    }

    public String getAsString() {
        return value;
    }
}
