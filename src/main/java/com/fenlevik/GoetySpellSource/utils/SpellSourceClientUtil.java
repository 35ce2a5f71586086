/*
 * Static client-side helpers that read the current player, pick renderers from
 * SpellSourceRenderers, and place entries on a wheel. renderSpellSource always goes through the
 * default renderer, whatever other renderers exist.
 */
package com.fenlevik.GoetySpellSource.utils;

import com.Polarice3.Goety.api.magic.ISpell;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;
import com.fenlevik.GoetySpellSource.render.SpellSourceRenderers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 客户端工具类
 */
public final class SpellSourceClientUtil {

    private SpellSourceClientUtil() {}

    /**
     * 获取客户端玩家
     */
    public static Player getClientPlayer() {
        // May be null; shouldDisplaySpellSources checks this same field before it reads the
        // config.
        return Minecraft.m_91087_().f_91074_;
    }

    /**
     * 获取渲染器
     */
    public static ISpellSourceRenderer getRenderer(String name) {
        return SpellSourceRenderers.get(name);
    }

    /**
     * 获取默认渲染器
     */
    public static ISpellSourceRenderer getDefaultRenderer() {
        return SpellSourceRenderers.getDefault();
    }

    /**
     * 渲染法术源提供物品图标
     */
    public static void renderSpellSource(GuiGraphics gui, int x, int y,
                                          ItemStack sourceItem,
                                          ISpell spell,
                                          boolean isHovered, boolean isActive, float partialTick) {
        getDefaultRenderer().render(gui, x, y, sourceItem, spell, isHovered, isActive, partialTick);
    }

    /**
     * 检查是否应在轮盘中显示新增的法术源提供物品
     */
    public static boolean shouldDisplaySpellSources() {
        if (Minecraft.m_91087_().f_91074_ == null) return false;
        return SpellSourceConfig.getData().showInWheel;
    }

    /**
     * 获取扇区角度布局
     */
    public static double getWheelAngle(int index, int total, double offset) {
        // Guards the division below, which would otherwise give an infinite or NaN angle.
        if (total == 0) return 0;
        // Spreads entries evenly over a full turn, starting at π/4 plus offset, e.g. index 1 of 4
        // with offset 0 gives π/2 + π/4 = 3π/4.
        return (double) index / total * 2 * Math.PI + Math.PI / 4 + offset;
    }
}
