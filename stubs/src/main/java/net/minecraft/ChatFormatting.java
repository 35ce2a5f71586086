package net.minecraft;

/**
 * Stand-in for Minecraft's ChatFormatting: the one style the mod uses.
 */
public enum ChatFormatting {
    GRAY
}
