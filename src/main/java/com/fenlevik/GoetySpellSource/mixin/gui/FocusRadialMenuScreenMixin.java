/*
 * Adds spell source entries to Goety's focus radial menu at the start of each render call. A
 * unique flag makes SpellSourceHelper.addSpellSources run once per stable state. It fires on the
 * first frame where needsRecheckStacks is false. The flag is reset on any frame where
 * needsRecheckStacks is true, so the next frame where it is false adds the entries again.
 */
package com.fenlevik.GoetySpellSource.mixin.gui;

import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.fenlevik.GoetySpellSource.render.SpellSourceHelper;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在焦点轮盘渲染时注入法术源条目。
 *
 * 使用 @Inject 注入到 render() 的开头。
 */
@Mixin(FocusRadialMenuScreen.class)
public class FocusRadialMenuScreenMixin {

    @Shadow(remap = false) private GenericRadialMenu menu;
    @Shadow(remap = false) private boolean needsRecheckStacks;

    /**
     * Without this per-screen flag, the entries would be appended to menu on every rendered frame.
     */
    @Unique
    private boolean spellsource$hasAddedSources = false;

    @Inject(method = "render", at = @At("HEAD"), remap = true)
    private void beforeRender(GuiGraphics gui, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // 只在stack无需重新检查且尚未添加时添加法术源条目
        if (!needsRecheckStacks && !spellsource$hasAddedSources) {
            SpellSourceHelper.addSpellSources(menu);
            spellsource$hasAddedSources = true;
        }
        // 重置标志：如果stack变化了，下次render时需要重新添加
        if (needsRecheckStacks) {
            spellsource$hasAddedSources = false;
        }
    }
}
