package com.Polarice3.Goety.client.gui.radial;

/**
 * Stand-in for Goety's radial-menu entry; its menu sets whether it is hovered.
 */
public abstract class RadialMenuItem {
    boolean hovered;
    private boolean visible = true;

    /**
     * Goety's entry keeps its owner; this stub ignores it.
     */
    public RadialMenuItem(GenericRadialMenu owner) {
    }

    public abstract void draw(DrawingContext context);

    public abstract void drawTooltips(DrawingContext context);

    public abstract boolean onClick();

    public boolean isHovered() {
        return hovered;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
