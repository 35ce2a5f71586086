/*
 * Hooks the start of CSwapFocusPacket.swapFocus. When SpellSourceManager reports the wand's
 * current focus as locked, it overwrites slot 0 of the wand's SoulUsingItemHandler and clears the
 * player's virtual focus, so the swap logic that follows sees the slot already replaced.
 */
package com.fenlevik.GoetySpellSource.mixin.client;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.common.network.client.focus.CSwapFocusPacket;
import com.Polarice3.Goety.utils.WandUtil;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在切换焦点之前解绑模拟焦点。
 */
@Mixin(CSwapFocusPacket.class)
public class CSwapFocusPacketMixin {

    @Inject(method = "swapFocus", at = @At("HEAD"), remap = false)
    private static void beforeSwapFocus(int swapSlot, Player player, CallbackInfo ci) {
        ItemStack wand = WandUtil.findWand(player);
        if (wand.m_41619_()) return;
        var handler = SoulUsingItemHandler.get(wand);
        ItemStack currentFocus = handler.getSlot();
        if (SpellSourceManager.isLockedFocus(currentFocus)) {
            // Writes the contents list directly, which skips the handler's extractItem path, then
            // drops the player's virtual focus state in the same step so the two stay in
            // agreement.
            handler.getContents().set(0, ItemStack.f_41583_);
            SpellSourceManager.clearVirtualFocus(player);
        }
    }
}
