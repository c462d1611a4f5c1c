// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed tag types, unlike Minecraft's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {

    public byte getId() {
        return 9;
    }

    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    public String getAsString() {
        return toString();
    }

    public String getString(int i) {
        return get(i).getAsString();
    }
}
