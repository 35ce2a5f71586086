package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Stand-in for Minecraft's Component: plain text, to which other components' text can be appended, with a style
 * that is kept but not drawn.
 */
public class Component {
    private final StringBuilder text;
    private ChatFormatting style;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /** append */
    public Component m_7220_(Component sibling) {
        // Copies the sibling's text now; Minecraft keeps the sibling itself.
        text.append(sibling.getString());
        return this;
    }

    /** withStyle */
    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return style == null ? getString() : getString() + " (" + style + ")";
    }
}
