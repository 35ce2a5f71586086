/*
 * Walks one session by hand and prints the state after each step. It constructs the mod and
 * reports the written config and the default renderer. It then builds a player whose wand holds
 * storm and who wears a fire ring and holds an ice tome. Next it renders the focus wheel until it
 * fills, hovers the second entry, clicks it, and finally swaps focus through CSwapFocusPacket.
 * showWand runs after each change, so the locked flag, inventory and active record can be compared
 * across steps.
 */
package com.fenlevik.GoetySpellSource.example;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.client.gui.radial.GenericRadialMenu;
import com.Polarice3.Goety.client.gui.screen.inventory.FocusRadialMenuScreen;
import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.items.magic.Wand;
import com.Polarice3.Goety.common.network.client.focus.CSwapFocusPacket;
import com.fenlevik.GoetySpellSource.api.ISpellProvider;
import com.fenlevik.GoetySpellSource.api.SpellSourceManager;
import com.fenlevik.GoetySpellSource.goety_spell_source;
import com.fenlevik.GoetySpellSource.render.SpellSourceRenderers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Plays the host's part once and prints what happens: constructs the mod as Forge would, gives a player a wand and
 * two items of another mod that offer focuses, opens Goety's focus wheel, hovers and clicks an entry, then swaps
 * focus through Goety. Run it with the stand-in host's mixin agent (README). It asserts nothing.
 */
public class ExampleHost {

    /** An item of another mod that offers focuses while it is worn or held. */
    static class Charm extends Item implements ISpellProvider {
        /**
         * Only the focus list is overridden, so availability and the renderer come from
         * ISpellProvider's defaults.
         */
        private final List<Item> focuses;

        Charm(Item... focuses) {
            this.focuses = List.of(focuses);
        }

        @Override
        public List<Item> getProvidedFocusItems(ItemStack sourceItem) {
            return focuses;
        }
    }

    /**
     * Registers under the example namespace and returns the registered item itself, so the result
     * can go straight into an ItemStack or into focus.
     */
    private static <T extends Item> T item(String name, T item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("example", name), item);
    }

    private static MagicFocus focus(String spell) {
        return item(spell + "_focus", new MagicFocus(() -> new SpellType(spell)));
    }

    /**
     * Prints three lines. First the wand's slot, marked locked when isLockedFocus says so. Then
     * the inventory stacks for which m_41619_ is false. Last the active record as the focus's
     * registry name, source identifier and source stack, or none.
     */
    private static void showWand(ServerPlayer player, SoulUsingItemHandler wand) {
        System.out.println("wand focus: " + wand.getSlot() + (SpellSourceManager.isLockedFocus(wand.getSlot()) ? " (locked)" : ""));
        System.out.println("inventory: " + player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList());
        System.out.println("active record: " + SpellSourceManager.getActiveVirtualFocus(player)
                .map(active -> BuiltInRegistries.f_257033_.m_7981_(active.focusItem) + " from "
                        + active.sourceIdentifier + " (" + active.sourceItem + ")").orElse("none"));
    }

    public static void main(String[] args) throws Exception {
        System.out.println("== The host constructs goety_spell_source");
        new goety_spell_source();
        Path config = FMLPaths.CONFIGDIR.get().resolve("goety_spell_source/goety_spell_source-spellsource.toml");
        System.out.println("config file " + config + ": " + Files.readAllLines(config).size() + " lines");
        System.out.println("default wheel renderer: " + SpellSourceRenderers.getDefault().getClass().getSimpleName());

        System.out.println("== A player with a wand holding a storm focus, a fire ring and an ice tome");
        MagicFocus fire = focus("fire");
        MagicFocus frost = focus("frost");
        ServerPlayer player = new ServerPlayer();
        // Set before any screen is built, as TestWorld.playerWithWand does.
        Minecraft.m_91087_().f_91074_ = player;
        ItemStack wandStack = new ItemStack(item("wand", new Wand()));
        player.setItemSlot(EquipmentSlot.MAINHAND, wandStack);
        SoulUsingItemHandler wand = SoulUsingItemHandler.get(wandStack);
        // storm is the wand's real focus before any selection.
        wand.insertItem(new ItemStack(focus("storm")));
        // A one-slot ring handler is put into the curios map directly, with the fire ring in slot
        // 0, so its identifier is ring:0.
        ICurioStacksHandler rings = new ICurioStacksHandler(1);
        CuriosApi.getCuriosInventory(player).get().getCurios().put("ring", rings);
        rings.getStacks().setStackInSlot(0, new ItemStack(item("fire_ring", new Charm(fire))));
        // The tome offers frost then fire; together with the ring's fire, the wheel gets three
        // entries, with the ring's first as curios are scanned first.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(item("ice_tome", new Charm(frost, fire))));
        showWand(player, wand);

        System.out.println("== The player opens Goety's focus wheel");
        FocusRadialMenuScreen wheel = new FocusRadialMenuScreen();
        GenericRadialMenu menu = wheel.getMenu();
        int frames = 0;
        // The wheel fills only on a later frame, so this renders until entries appear, capped at
        // 10 frames so an empty wheel cannot loop forever.
        while (menu.items.isEmpty() && frames < 10) {
            wheel.render(new GuiGraphics(), GenericRadialMenu.CENTER_X, GenericRadialMenu.CENTER_Y, 0.0f);
            frames++;
        }
        System.out.println(menu.items.size() + " spell source entries after " + frames + " frames");

        System.out.println("== The mouse hovers entry 1, the ice tome's frost focus");
        // One step around the circle is 2π divided by the entry count; with three entries that is
        // 2π/3. The mouse goes RADIUS from the centre at that angle, rounded to whole pixels, to
        // land on entry 1. With no entries the division gives Infinity and the coordinates become
        // NaN, which Math.round turns into 0.
        double angle = 2 * Math.PI / menu.items.size();
        GuiGraphics gui = new GuiGraphics();
        wheel.render(gui, (int) Math.round(GenericRadialMenu.CENTER_X + GenericRadialMenu.RADIUS * Math.cos(angle)),
                (int) Math.round(GenericRadialMenu.CENTER_Y + GenericRadialMenu.RADIUS * Math.sin(angle)), 0.0f);
        // The render calls recorded by this GuiGraphics are printed one per line.
        gui.calls.forEach(call -> System.out.println("  draw: " + call));

        System.out.println("== The player clicks it: CSelectSpellSourcePacket goes to the server");
        menu.clickItem();
        System.out.println("wheel closed: " + menu.closed);
        showWand(player, wand);

        System.out.println("== The player swaps focus through Goety with inventory slot 0");
        // After the selection the storm focus sits in inventory slot 0. Swapping with slot 0
        // brings it back and, as MixinTest checks, clears the locked focus and its record.
        CSwapFocusPacket.swapFocus(0, player);
        showWand(player, wand);
    }
}
