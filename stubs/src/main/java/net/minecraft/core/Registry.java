package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's registries: keys to values and back.
 */
public class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation key, V value) {
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    /** getKey, null when the value is not registered */
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }

    /** getOptional */
    public Optional<T> m_6612_(ResourceLocation key) {
        return Optional.ofNullable(byKey.get(key));
    }
}
