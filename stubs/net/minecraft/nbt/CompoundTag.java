// Stand-in for Minecraft's CompoundTag: named values, numbers kept as Java numbers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    public String getAsString() {
        return values.toString();
    }

    public java.util.Set<String> keys() {
        return values.keySet();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, StringTag.m_129297_(value));
    }

    public String getString(String key) {
        return values.get(key) instanceof Tag t ? t.getAsString() : "";
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        // Only a stored true counts, where Minecraft reads any number, so putInt(key, 1) reads
        // true there but false here.
        return Boolean.TRUE.equals(values.get(key));
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        // The element type is ignored, where Minecraft gives an empty list for a stored list of
        // another type.
        return values.get(key) instanceof ListTag t ? t : new ListTag();
    }

    /** putUUID */
    public void m_128362_(String key, UUID id) {
        values.put(key, id);
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }
}
