/*
 * Draws one spell source entry in the default style by layering, in order, a gold tint when
 * active, a pulsing hover square, the item icon, a green active dot, the spell name and, on hover,
 * the item's name as a subtitle. Each later layer covers the earlier ones, so reordering the calls
 * changes what hides what. Icon size and colours come from the config given to the constructor;
 * the tooltip shows only the spell type name, and only when the config allows it.
 */
package com.fenlevik.GoetySpellSource.render.render_class;

import com.Polarice3.Goety.api.magic.ISpell;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * 默认渲染器
 * 经典图标 + 光圈 + 悬浮效果
 */
public class DefaultSpellSourceRenderer implements ISpellSourceRenderer {

    private final SpellSourceConfigData config;

    public DefaultSpellSourceRenderer(SpellSourceConfigData config) {
        this.config = config;
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, ItemStack sourceItem,
                       ISpell spell, boolean isHovered, boolean isActive, float partialTick) {
        Font font = Minecraft.m_91087_().f_91062_;
        int iconSize = config.iconSize;

        // 激活状态：金色背景 + 边框
        if (isActive) {
            // Two nested squares, 28 and 26 pixels wide, with low alpha (0x33, then 0x22), overlap
            // into a soft edge around the icon.
            gui.m_280509_(x - 14, y - 14, x + 14, y + 14, 0x33FFD700);
            gui.m_280509_(x - 13, y - 13, x + 13, y + 13, 0x22FFD700);
        }

        // 悬浮高亮
        if (isHovered) {
            // sin swings between -1 and 1, so pulse runs from 0.2 to 1.0 and alpha from 12 to 60,
            // one cycle every 2π·300 ≈ 1885 ms of wall-clock time; partialTick plays no part.
            float pulse = 0.6f + 0.4f * (float) Math.sin(System.currentTimeMillis() / 300.0);
            int alpha = (int) (60.0f * pulse);
            // The computed alpha fills the top byte and the config colour supplies the remaining
            // bits.
            gui.m_280509_(x - 18, y - 18, x + 18, y + 18, (alpha << 24) | config.hoverColor);
        }

        // 绘制物品图标
        gui.m_280203_(sourceItem, x - iconSize / 2, y - iconSize / 2);

        // 激活状态指示点
        if (isActive) {
            // A 4×4 dot drawn after the icon so the icon does not hide it.
            gui.m_280509_(x + 10, y - 10, x + 14, y - 6, 0xFF00FF00);
        }

        // 法术名称
        String spellName = spell.getSpellType().getName().getString();
        int nameColor = isActive ? config.activeColor : (isHovered ? 0xFFFFFF : config.textColor);
        int textX = x - font.m_92895_(spellName) / 2;
        int textY = y + 14;
        gui.m_280056_(font, spellName, textX, textY, nameColor, true);

        // 副标题（物品名称），仅在悬浮时显示
        if (config.showSourceName && isHovered) {
            String sourceName = sourceItem.m_41786_().getString();
            int subX = x - font.m_92895_(sourceName) / 2;
            // The subtitle sits 10 pixels below the spell name, at y + 24.
            int subY = textY + 10;
            gui.m_280614_(font, Component.m_237113_(sourceName).m_130940_(ChatFormatting.GRAY),
                    subX, subY, config.subtitleColor, true);
        }
    }

    @Override
    public void renderTooltip(GuiGraphics gui, int x, int y, ItemStack sourceItem, ISpell spell) {
        Font font = Minecraft.m_91087_().f_91062_;
        List<Component> tooltips = new ArrayList<>();

        if (config.showSpellType) {
            // The name is flattened to a string and wrapped again as a literal, so it shows
            // without the original component's styling.
            tooltips.add(Component.m_237113_(spell.getSpellType().getName().getString()));
        }

        gui.m_280677_(font, tooltips, Optional.empty(), x, y);
    }
}
