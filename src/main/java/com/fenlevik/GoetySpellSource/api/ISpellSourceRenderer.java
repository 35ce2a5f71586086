/*
 * Client drawing hook that a provider can return from getCustomRenderer: render draws one source
 * entry at x, y with its hover, active and partial-tick state, and renderTooltip draws its tooltip
 * at the mouse position.
 */
package com.fenlevik.GoetySpellSource.api;

import com.Polarice3.Goety.api.magic.ISpell;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public interface ISpellSourceRenderer {

    void render(GuiGraphics guiGraphics,
                int x, int y,
                ItemStack sourceItem,
                ISpell spell,
                boolean isHovered, boolean isActive, float partialTicks);

    void renderTooltip(GuiGraphics guiGraphics,
                       int mouseX, int mouseY,
                       ItemStack sourceItem,
                       ISpell spell);
}
