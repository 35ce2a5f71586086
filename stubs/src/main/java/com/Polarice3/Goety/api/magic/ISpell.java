package com.Polarice3.Goety.api.magic;

/**
 * Stand-in for Goety's spell interface: what the mod reads of a spell, its type.
 */
public interface ISpell {
    SpellType getSpellType();
}
