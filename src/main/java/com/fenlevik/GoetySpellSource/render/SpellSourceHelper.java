/*
 * Builds radial-menu entries for spell sources on the client. addSpellSources reads the local
 * player and stops if there is none or showInWheel is off. It then asks SpellSourceManager to scan
 * the player's sources and adds one SpellSourceMenuItem for each MagicFocus item that a source
 * lists. Each entry uses the provider's renderer or the registry default. getSpellFromFocus maps a
 * focus item to its spell, or to null.
 */
package com.fenlevik.GoetySpellSource.render;

import com.Polarice3.Goety.api.magic.ISpell;
import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * 法术源辅助类，负责将已装备的法术源法术添加到 GenericRadialMenu 中。
 */
public class SpellSourceHelper {

    /**
     * 将所有有效的已装备法术源添加到焦点轮盘中。
     */
    public static void addSpellSources(GenericRadialMenu menu) {
        Player player = Minecraft.m_91087_().f_91074_;
        // The local player is null while no world is loaded, and nothing is added then.
        if (player == null) return;

        if (!SpellSourceConfig.getData().showInWheel) return;

        List<SpellSourceManager.SpellSource> sources = SpellSourceManager.scanSpellSources(player);

        for (SpellSourceManager.SpellSource source : sources) {
            for (Item focusItem : source.focusItems) {
                // Non-MagicFocus items are skipped because an entry can only draw a spell taken
                // from a MagicFocus. For example, a source listing two MagicFocus items and one
                // other item yields two entries.
                if (!(focusItem instanceof MagicFocus)) continue;

                // 获取自定义渲染器，未指定则用全局默认
                ISpellSourceRenderer renderer = source.provider.getCustomRenderer(source.sourceItem);
                // A provider returning null falls back to the global default, which the mod sets up
                // when it is constructed.
                if (renderer == null) {
                    renderer = SpellSourceRenderers.getDefault();
                }

                SpellSourceMenuItem menuItem = new SpellSourceMenuItem(
                        menu, source.sourceItem, focusItem, source.sourceIdentifier, renderer, source.provider);
                menuItem.setVisible(true);
                menu.add(menuItem);
            }
        }
    }

    /**
     * 辅助：从焦点 Item 获取法术。
     */
    public static ISpell getSpellFromFocus(Item focusItem) {
        // Performs the same lookup as the private getSpell in SpellSourceMenuItem. It returns null
        // for anything that is not a MagicFocus, including a null item, since instanceof is false
        // for null.
        if (focusItem instanceof MagicFocus mf) {
            return mf.getSpell();
        }
        return null;
    }
}
