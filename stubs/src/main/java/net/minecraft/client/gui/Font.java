package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Font: no glyphs, every character is taken as 6 pixels wide.
 */
public class Font {
    /** width in pixels */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
