/*
 * Does the same for CSwapFocusTwoPacket.swapFocus as the CSwapFocusPacket hook does for its
 * packet. At its head, a locked focus in the wand handler's slot 0 is replaced with
 * ItemStack.f_41583_ and the player's virtual focus is cleared, so both swap packets act on a wand
 * whose locked focus has already been removed.
 */
package com.fenlevik.GoetySpellSource.mixin.client;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.common.network.client.focus.CSwapFocusTwoPacket;
import com.Polarice3.Goety.utils.WandUtil;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在切换焦点之前解绑模拟焦点（CSwapFocusTwoPacket 版本）。
 */
@Mixin(CSwapFocusTwoPacket.class)
public class CSwapFocusTwoPacketMixin {

    @Inject(method = "swapFocus", at = @At("HEAD"), remap = false)
    private static void beforeSwapFocus(int swapSlot, Player player, CallbackInfo ci) {
        ItemStack wand = WandUtil.findWand(player);
        // Returns without changing anything when m_41619_ is true for the stack that findWand
        // returns.
        if (wand.m_41619_()) return;
        var handler = SoulUsingItemHandler.get(wand);
        ItemStack currentFocus = handler.getSlot();
        if (SpellSourceManager.isLockedFocus(currentFocus)) {
            handler.getContents().set(0, ItemStack.f_41583_);
            SpellSourceManager.clearVirtualFocus(player);
        }
    }
}
