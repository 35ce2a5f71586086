/*
 * One radial-menu entry that pairs a spell-source stack with one focus item. Drawing and tooltips
 * are handed to the supplied ISpellSourceRenderer, using the spell read from the focus item. Both
 * do nothing when m_41619_ is true for the source stack or when the focus is not a MagicFocus. A
 * click sends a CSelectSpellSourcePacket with the identifier and focus item to the server and then
 * closes the owning menu.
 */
package com.fenlevik.GoetySpellSource.render;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.client.gui.radial.DrawingContext;
import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.client.gui.radial.RadialMenuItem;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.fenlevik.GoetySpellSource.api.ISpellProvider;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.network.CSelectSpellSourcePacket;
import com.fenlevik.GoetySpellSource.network.SpellSourceNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 法术源轮盘条目，继承 Goety 的 RadialMenuItem。
 *
 * 渲染由 ISpellSourceRenderer 委托完成，支持每个模组自定义渲染。
 */
public class SpellSourceMenuItem extends RadialMenuItem {

    private final ItemStack sourceItem;
    private final Item focusItem;
    private final String sourceIdentifier;
    private final ISpellSourceRenderer renderer;
    private final ISpellProvider provider;
    /**
     * Kept separately from the owner given to super so that onClick can close the menu.
     */
    private final GenericRadialMenu menuOwner;

    public SpellSourceMenuItem(GenericRadialMenu owner, ItemStack sourceItem, Item focusItem,
                               String sourceIdentifier,
                               ISpellSourceRenderer renderer,
                               ISpellProvider provider) {
        super(owner);
        this.menuOwner = owner;
        this.sourceItem = sourceItem;
        this.focusItem = focusItem;
        this.sourceIdentifier = sourceIdentifier;
        this.renderer = renderer;
        this.provider = provider;
    }

    @Override
    public void draw(DrawingContext context) {
        if (sourceItem.m_41619_()) return;

        ISpell spell = getSpell();
        if (spell == null) return;

        // Context coordinates are truncated to int for the renderer, so 12.7 becomes 12.
        int x = (int) context.x();
        int y = (int) context.y();
        boolean hovered = isHovered();
        // Stays false without a local player. Otherwise it is true only when the player's active
        // virtual focus has this entry's focusItem, compared by identity.
        boolean isBinding = false;
        if (Minecraft.m_91087_().f_91074_ != null) {
            isBinding = SpellSourceManager.hasActiveVirtualFocus(Minecraft.m_91087_().f_91074_)
                && SpellSourceManager.getActiveVirtualFocus(Minecraft.m_91087_().f_91074_)
                    .map(f -> f.focusItem == this.focusItem).orElse(false);
        }
        renderer.render(context.guiGraphics(), x, y, sourceItem, spell, hovered, isBinding,
                Minecraft.m_91087_().getPartialTick());
    }

    @Override
    public void drawTooltips(DrawingContext context) {
        if (sourceItem.m_41619_()) return;
        ISpell spell = getSpell();
        if (spell == null) return;

        renderer.renderTooltip(context.guiGraphics(),
                (int) context.x(), (int) context.y(), sourceItem, spell);
    }

    /**
     * Returns true as soon as the packet is sent. Whether anything is selected is decided on the
     * server, which acts only if the focus key resolves to a registered item.
     */
    @Override
    public boolean onClick() {
        // 发送网络包给服务端：选择此法术源与焦点
        SpellSourceNetwork.CHANNEL.sendToServer(
                new CSelectSpellSourcePacket(
                        sourceIdentifier, focusItem));
        if (menuOwner != null) {
            menuOwner.close();
        }
        return true;
    }

    /**
     * A null result makes draw and drawTooltips return before calling the renderer.
     */
    private ISpell getSpell() {
        if (focusItem instanceof MagicFocus mf) {
            return mf.getSpell();
        }
        return null;
    }

}
