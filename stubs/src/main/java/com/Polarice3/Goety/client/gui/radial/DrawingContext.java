package com.Polarice3.Goety.client.gui.radial;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Stand-in for Goety's radial-menu drawing context: where an entry draws.
 */
public record DrawingContext(GuiGraphics guiGraphics, float x, float y) {
}
