package com.Polarice3.Goety.common.items.magic;

import com.Polarice3.Goety.api.magic.ISpell;

import net.minecraft.world.item.Item;

/**
 * Stand-in for Goety's focus item: an item that carries one spell.
 */
public class MagicFocus extends Item {
    private final ISpell spell;

    public MagicFocus(ISpell spell) {
        this.spell = spell;
    }

    public ISpell getSpell() {
        return spell;
    }
}
