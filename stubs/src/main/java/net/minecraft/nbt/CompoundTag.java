package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's CompoundTag: named booleans, strings and nested tags.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        return (Tag) values.put(key, value);
    }

    /** getBoolean, false when missing */
    public boolean m_128471_(String key) {
        // Minecraft stores a boolean as a byte and reads any nonzero number as true; this stub
        // reads only stored Booleans.
        return values.get(key) instanceof Boolean value && value;
    }

    /** getString, "" when missing */
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** getCompound, an empty tag when missing */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
