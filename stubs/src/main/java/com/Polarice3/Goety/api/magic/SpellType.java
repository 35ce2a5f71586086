package com.Polarice3.Goety.api.magic;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for the type of a Goety spell: a base name, which is also its display name as this stand-in has no
 * language files.
 */
public class SpellType {
    private final String baseName;

    public SpellType(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    public Component getName() {
        return Component.m_237113_(baseName);
    }
}
