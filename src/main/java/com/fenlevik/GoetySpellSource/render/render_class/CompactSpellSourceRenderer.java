/*
 * Draws one spell source entry in a compact layout: the item icon, the spell type name centred
 * below it, and a small dot when active, with no hover animation. The config given to the
 * constructor is read on every call, so colour and tooltip settings take effect at draw time.
 */
package com.fenlevik.GoetySpellSource.render.render_class;

import com.Polarice3.Goety.api.magic.ISpell;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * 紧凑模式渲染器
 * 只显示图标和法术类型，布局紧凑，适合小空间
 */
public class CompactSpellSourceRenderer implements ISpellSourceRenderer {

    private final SpellSourceConfigData config;

    public CompactSpellSourceRenderer(SpellSourceConfigData config) {
        this.config = config;
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, ItemStack sourceItem,
                       ISpell spell, boolean isHovered, boolean isActive, float partialTick) {
        Font font = Minecraft.m_91087_().f_91062_;

        // 物品图标
        gui.m_280203_(sourceItem, x - 10, y - 10);

        // 法术类型文字
        String name = spell.getSpellType().getName().getString();
        // Active outranks hover: an entry that is both active and hovered uses config.activeColor,
        // and only a hovered, inactive one gets plain white.
        int color = isActive ? config.activeColor : (isHovered ? 0xFFFFFF : config.textColor);
        // Centres the name on x by shifting left by half the width the font reports, e.g. a width
        // of 40 gives textX = x - 20.
        int textX = x - font.m_92895_(name) / 2;
        int textY = y + 14;
        gui.m_280056_(font, name, textX, textY, color, true);

        // 激活状态指示点
        if (isActive) {
            // A 2×2 dot at the icon's upper right, drawn after the icon so it sits on top of it.
            gui.m_280509_(x + 6, y - 6, x + 8, y - 4, 0xFF00FF00);
        }
    }

    @Override
    public void renderTooltip(GuiGraphics gui, int x, int y, ItemStack sourceItem, ISpell spell) {
        Font font = Minecraft.m_91087_().f_91062_;
        List<Component> tooltips = new ArrayList<>();

        if (config.showSpellType) {
            // The type name stays a component appended to the prefix, so its styling carries over,
            // unlike the default renderer's tooltip.
            tooltips.add(Component.m_237113_("类型: ").m_7220_(spell.getSpellType().getName()));
        }

        gui.m_280677_(font, tooltips, Optional.empty(), x, y);
    }
}
