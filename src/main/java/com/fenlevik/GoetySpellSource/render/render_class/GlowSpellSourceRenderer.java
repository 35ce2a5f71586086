/*
 * Draws one spell source entry with pulsing coloured squares behind the item icon for the active
 * and hovered states, and the spell name below it with a hand-drawn offset shadow. The pulse is
 * driven by wall-clock time shifted by the entry's position, so entries in different places do not
 * throb in step. Tooltips are handed to the default renderer built on the same config.
 */
package com.fenlevik.GoetySpellSource.render.render_class;

import com.Polarice3.Goety.api.magic.ISpell;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfigData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * 发光效果渲染器
 * 脉冲光圈 + 物品图标 + 脉冲动画
 */
public class GlowSpellSourceRenderer implements ISpellSourceRenderer {

    private final SpellSourceConfigData config;

    public GlowSpellSourceRenderer(SpellSourceConfigData config) {
        this.config = config;
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, ItemStack sourceItem,
                       ISpell spell, boolean isHovered, boolean isActive, float partialTick) {
        Font font = Minecraft.m_91087_().f_91062_;

        // 脉冲动画（按位置错开相位）
        float pulse = 0.7f + 0.3f * (float) Math.sin((System.currentTimeMillis() + x + y * 31) / 400.0);

        // 激活光圈
        if (isActive) {
            int alpha = (int) (120 * pulse);
            // Alpha runs from 48 to 120 here; the hover square below uses 80 for a range of 32 to
            // 80, is 2 pixels larger on each side, and is drawn over this one when both apply.
            gui.m_280509_(x - 20, y - 20, x + 20, y + 20, (alpha << 24) | config.activeColor);
        }

        // 悬浮光圈
        if (isHovered) {
            int alpha = (int) (80 * pulse);
            gui.m_280509_(x - 22, y - 22, x + 22, y + 22, (alpha << 24) | config.hoverColor);
        }

        // 绘制物品图标
        gui.m_280203_(sourceItem, x - 8, y - 8);

        // 法术名称（完整显示，带阴影效果）
        String name = spell.getSpellType().getName().getString();
        int color = isActive ? config.activeColor : (isHovered ? 0xFFFFFF : config.textColor);
        int textX = x - font.m_92895_(name) / 2;
        int textY = y + 16;

        // 阴影
        gui.m_280056_(font, name, textX + 1, textY + 1, 0x000000, false);
        // 前景色
        gui.m_280056_(font, name, textX, textY, color, true);
    }

    @Override
    public void renderTooltip(GuiGraphics gui, int x, int y, ItemStack sourceItem, ISpell spell) {
        // 复用默认渲染器的 tooltip
        // A new default renderer is built on each call and shares this config, so the tooltip
        // content follows the default style.
        new DefaultSpellSourceRenderer(config).renderTooltip(gui, x, y, sourceItem, spell);
    }
}
