package net.minecraft.nbt;

/**
 * Stand-in for Minecraft's NBT Tag: a value that can be copied.
 */
public interface Tag {
    Tag copy();
}
