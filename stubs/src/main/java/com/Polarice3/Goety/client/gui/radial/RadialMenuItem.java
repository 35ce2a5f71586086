package com.Polarice3.Goety.client.gui.radial;

/**
 * Stand-in for Goety's radial-menu entry.
 */
public abstract class RadialMenuItem {
    protected final GenericRadialMenu owner;
    boolean hovered;
    private boolean visible = true;

    public RadialMenuItem(GenericRadialMenu owner) {
        this.owner = owner;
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
