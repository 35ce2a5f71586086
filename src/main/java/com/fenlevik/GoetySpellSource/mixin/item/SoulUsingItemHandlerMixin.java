package com.fenlevik.GoetySpellSource.mixin.item;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 让 SoulUsingItemHandler 的 extractItem() 对模拟焦点返回空（防止物品转移逻辑触发）。
 */
@Mixin(SoulUsingItemHandler.class)
public abstract class SoulUsingItemHandlerMixin extends ItemStackHandler {

    /**
     * 重写 extractItem()（无参版本）：
     * 从槽0提取物品；若槽内是模拟焦点，清除槽位并返回空。
     */
    @Overwrite(remap = false)
    public ItemStack extractItem() {
        // The no-argument form always takes one item from slot 0 for real, so a locked focus there
        // is cleared instead of being returned, unless the config allows removing it.
        return this.extractItem(0, 1, false);
    }

    /**
     * 覆盖 extractItem(int, int, boolean)：对模拟焦点跳过提取。
     */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = super.getStackInSlot(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (SpellSourceManager.isLockedFocus(stack) && !SpellSourceConfig.getData().allowRemoveLockedFocus) {
            // 模拟焦点：非模拟模式下清空，模拟模式下返回一个空存根
            if (simulate) {
                return ItemStack.f_41583_;
            }
            super.setStackInSlot(slot, ItemStack.f_41583_);
            return ItemStack.f_41583_; // 不返回物品（不真的"提取"）
        }
        // 正常物品：按请求的数量从槽中取出
        return super.extractItem(slot, amount, simulate);
    }
}
