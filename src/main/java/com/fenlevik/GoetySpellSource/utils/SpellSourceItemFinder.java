/*
 * Gathers the items a player carries whose item implements ISpellProvider, in a fixed priority
 * order, and runs lookups over that list. Every lookup rebuilds the list through
 * findAllSpellProviders and returns the first match in it, so the order set there decides which
 * source wins when several qualify. When nothing matches, the lookups return ItemStack.f_41583_
 * rather than null.
 */
package com.fenlevik.GoetySpellSource.utils;

import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.fenlevik.GoetySpellSource.api.ISpellProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 法术源提供物品查找器
 * 统一管理优先级顺序
 */
public final class SpellSourceItemFinder {

    private SpellSourceItemFinder() {}

    /**
     * 获取所有法术源提供物品（按优先级排序）
     * 优先级：主手 > 副手 > 盔甲栏 > Curios
     */
    public static List<ItemStack> findAllSpellProviders(Player player) {
        // Candidates are collected unfiltered, empty slots included, and filtered once at the end,
        // so insertion order becomes the priority order.
        List<ItemStack> items = new ArrayList<>();

        // A null player gives an empty, modifiable list instead of failing.
        if (player == null) return items;

        // 主手（最高优先级）
        items.add(player.m_21205_());

        // 副手
        items.add(player.m_21206_());

        // 盔甲栏（头盔、胸甲、护腿、靴子）
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only ARMOR-type slots are kept, in the order EquipmentSlot.values() lists them; the
            // two hands were added above.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                items.add(player.m_6844_(slot));
            }
        }

        // Curios饰品栏
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            // Curios slots follow in the handler map's iteration order and add nothing when the
            // player has no Curios inventory.
            handler.getCurios().values().forEach(slotInv -> {
                for (int i = 0; i < slotInv.getSlots(); i++) {
                    items.add(slotInv.getStacks().getStackInSlot(i));
                }
            });
        });

        // 过滤出实现 ISpellProvider 的物品
        return items.stream()
                .filter(s -> s.m_41720_() instanceof ISpellProvider)
                .toList();
    }

    /**
     * 查找第一个匹配的法术源物品
     */
    @Nullable
    public static ItemStack findFirst(Player player, Predicate<ItemStack> filter) {
        for (ItemStack stack : findAllSpellProviders(player)) {
            if (filter.test(stack)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * 按法术类型查找法术源
     */
    @Nullable
    public static ItemStack findBySpellType(Player player, String spellType) {
        for (ItemStack stack : findAllSpellProviders(player)) {
            // The cast holds because findAllSpellProviders only returns stacks whose item is an
            // ISpellProvider.
            ISpellProvider provider = (ISpellProvider) stack.m_41720_();
            List<Item> focuses = provider.getProvidedFocusItems(stack);
            for (Item focus : focuses) {
                // Focuses that are not MagicFocus or have no spell are skipped; a match needs the
                // spell type's base name to equal spellType exactly.
                if (focus instanceof MagicFocus mf && mf.getSpell() != null
                        && mf.getSpell().getSpellType().getBaseName().equals(spellType)) {
                    return stack;
                }
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * 按焦点物品查找法术源
     */
    @Nullable
    public static ItemStack findByFocus(Player player, Item focusItem) {
        for (ItemStack stack : findAllSpellProviders(player)) {
            ISpellProvider provider = (ISpellProvider) stack.m_41720_();
            // Matches through List.contains, so focusItem must equal one of the provided items.
            if (provider.getProvidedFocusItems(stack).contains(focusItem)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * 获取当前装备的法术源
     */
    @Nullable
    public static ItemStack getEquippedSource(Player player) {
        // player must not be null here, since it is dereferenced before the finder's own null
        // check.
        if (player.m_21205_().m_41720_() instanceof ISpellProvider) {
            return player.m_21205_();
        }
        if (player.m_21206_().m_41720_() instanceof ISpellProvider) {
            return player.m_21206_();
        }
        // Falls back to the first provider in the full priority order, which means armour and then
        // Curios, since both hands have already failed.
        return findFirst(player, s -> true);
    }
}
