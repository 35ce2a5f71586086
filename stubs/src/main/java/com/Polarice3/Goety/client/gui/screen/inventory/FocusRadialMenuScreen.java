package com.Polarice3.Goety.client.gui.screen.inventory;

import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Stand-in for Goety's focus wheel screen. A frame after its stacks were marked for a recheck rebuilds the menu
 * (Goety's own focus entries are not rebuilt here, so it starts empty); every frame draws the menu.
 */
public class FocusRadialMenuScreen {
    private GenericRadialMenu menu = new GenericRadialMenu();
    private boolean needsRecheckStacks = true;

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        if (needsRecheckStacks) {
            menu.clear();
            needsRecheckStacks = false;
        }
        menu.draw(guiGraphics, mouseX, mouseY);
    }

    /** Marks the stacks for a recheck, as the screen does when the player's items change. */
    public void recheckStacks() {
        needsRecheckStacks = true;
    }

    public GenericRadialMenu getMenu() {
        return menu;
    }
}
