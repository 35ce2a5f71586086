package com.Polarice3.Goety.client.gui.radial;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Stand-in for Goety's radial menu: the visible entries sit on a circle around (CENTER_X, CENTER_Y), entry i of n
 * at angle 2*pi*i/n from the right, clockwise on screen. The entry whose sector holds the mouse is hovered, draws
 * its tooltip at the mouse and takes the click; the mouse near the centre hovers none.
 */
public class GenericRadialMenu {
    public static final int CENTER_X = 100;
    public static final int CENTER_Y = 100;
    public static final int RADIUS = 50;

    public final List<RadialMenuItem> items = new ArrayList<>();
    public boolean closed;
    private RadialMenuItem hovered;

    public void add(RadialMenuItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public void close() {
        closed = true;
    }

    public void draw(GuiGraphics gui, int mouseX, int mouseY) {
        List<RadialMenuItem> visible = items.stream().filter(RadialMenuItem::isVisible).toList();
        double turn = Math.atan2(mouseY - CENTER_Y, mouseX - CENTER_X) / (2 * Math.PI);
        boolean nearCentre = Math.hypot(mouseX - CENTER_X, mouseY - CENTER_Y) < RADIUS / 2.0;
        int sector = nearCentre || visible.isEmpty() ? -1 : Math.floorMod(Math.round(turn * visible.size()), visible.size());
        hovered = null;
        for (int i = 0; i < visible.size(); i++) {
            RadialMenuItem item = visible.get(i);
            double angle = 2 * Math.PI * i / visible.size();
            item.hovered = i == sector;
            item.draw(new DrawingContext(gui, (float) (CENTER_X + RADIUS * Math.cos(angle)), (float) (CENTER_Y + RADIUS * Math.sin(angle))));
            if (item.hovered) {
                hovered = item;
                item.drawTooltips(new DrawingContext(gui, mouseX, mouseY));
            }
        }
    }

    /** Clicks the entry hovered at the last draw, if any. */
    public boolean clickItem() {
        return hovered != null && hovered.onClick();
    }
}
