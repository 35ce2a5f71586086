/*
 * Shared fixtures for the tests: three registered focuses, a configurable provider item, and
 * helpers that register items, equip a wand, reach the wand's focus slot and place curios. Static
 * fields are set in declaration order on first use of the class. So MOD is constructed before
 * FIRE, FROST and STORM are registered, and before any test builds a player.
 */
package com.fenlevik.GoetySpellSource;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.items.magic.Wand;
import com.Polarice3.Goety.utils.WandUtil;
import com.fenlevik.GoetySpellSource.api.ISpellProvider;
import com.fenlevik.GoetySpellSource.api.ISpellSourceRenderer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * What the tests share: the mod, constructed once as the host does before any world exists, and a small world.
 */
public final class TestWorld {
    public static final goety_spell_source MOD = new goety_spell_source();

    /**
     * Each focus is registered as goety:<name>_focus with a spell type of the same name. An id
     * such as goety:no_such_focus therefore names nothing registered.
     */
    public static final MagicFocus FIRE = focus("fire");
    public static final MagicFocus FROST = focus("frost");
    public static final MagicFocus STORM = focus("storm");

    /** An item of another mod that offers focuses, as the API expects. */
    public static class Provider extends Item implements ISpellProvider {
        public final List<Item> focuses;
        /**
         * Stays null unless a test sets it. FocusWheelTest shows an entry with null here drawn the
         * same way as by the default renderer.
         */
        public ISpellSourceRenderer renderer;
        /**
         * This flag is ANDed with the interface's default check, so false hides the source
         * whatever the default says. The scanning tests use it to make an unavailable source.
         */
        public boolean available = true;

        public Provider(Item... focuses) {
            // List.of copies the varargs into an unmodifiable list and rejects null elements. So
            // new Provider() offers no focuses, and a null argument throws.
            this.focuses = List.of(focuses);
        }

        @Override
        public List<Item> getProvidedFocusItems(ItemStack sourceItem) {
            return focuses;
        }

        @Override
        public boolean isSpellSourceAvailable(ItemStack sourceItem) {
            return available && ISpellProvider.super.isSpellSourceAvailable(sourceItem);
        }

        @Override
        public ISpellSourceRenderer getCustomRenderer(ItemStack sourceItem) {
            return renderer;
        }
    }

    public static MagicFocus focus(String name) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("goety", name + "_focus"),
                new MagicFocus(() -> new SpellType(name)));
    }

    /**
     * Registers the item as other_mod:<name> and wraps it in a stack. That id is what the tests
     * see in draw calls and in the source item tag.
     */
    public static <T extends Item> ItemStack stack(String name, T item) {
        return new ItemStack(BuiltInRegistries.f_257033_.register(new ResourceLocation("other_mod", name), item));
    }

    /** A player with a wand in the main hand, who is also the client's player. */
    public static ServerPlayer playerWithWand() {
        ServerPlayer player = new ServerPlayer();
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Wand()));
        // Each call makes this player the client's player, replacing any earlier one, so the
        // latest player built is the one client-side screens see.
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    /** The focus slot of the wand the player holds. */
    public static SoulUsingItemHandler wandOf(Player player) {
        return SoulUsingItemHandler.get(WandUtil.findWand(player));
    }

    /**
     * computeIfAbsent makes a handler of the given size only the first time a slot type is used
     * for this player. Later calls reuse that handler, so slots is ignored then and index must fit
     * the first size.
     */
    public static void curio(Player player, String slotType, int slots, int index, ItemStack stack) {
        CuriosApi.getCuriosInventory(player).get().getCurios()
                .computeIfAbsent(slotType, type -> new ICurioStacksHandler(slots))
                .getStacks().setStackInSlot(index, stack);
    }
}
