package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's GuiGraphics. The renderer is not rebuilt: each call is recorded as a line of text.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    /** renderItem */
    public void m_280203_(ItemStack stack, int x, int y) {
        calls.add("item " + stack + " at " + x + "," + y);
    }

    /** drawString */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        calls.add(String.format("text '%s' at %d,%d color %06X", text, x, y, color));
    }

    /** drawString */
    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Minecraft draws the component with its style; this stub records only its plain text.
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }

    /** renderTooltip */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        calls.add("tooltip " + lines + " at " + x + "," + y);
    }
}
