/*
 * Finds items that supply spells in a player's curios, hands and armour, and puts a chosen focus
 * from one of them into the player's wand as a tagged, locked stack. scanSpellSources builds the
 * list of sources. selectSpellSource rescans, checks the request against that list, swaps the
 * wand's focus and records the choice per player in a shared map. clearVirtualFocus undoes both
 * the wand change and the record. The tags written into the focus stack are what isLockedFocus
 * later reads.
 */
package com.fenlevik.GoetySpellSource.api;

import com.Polarice3.Goety.common.items.handler.SoulUsingItemHandler;
import com.Polarice3.Goety.utils.WandUtil;
import com.fenlevik.GoetySpellSource.config.SpellSourceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class SpellSourceManager {

    public static final String LOCKED_TAG = "SpellSourceLocked";
    public static final String SOURCE_ID_TAG = "SpellSourceId";
    public static final String SOURCE_ITEM_TAG = "SpellSourceItem";

    /**
     * Shared static map keyed by the player's UUID; every successful selection adds an entry, and
     * only clearVirtualFocus removes one.
     */
    private static final Map<UUID, ActiveVirtualFocus> ACTIVE_SPELLS = new ConcurrentHashMap<>();

    public static List<SpellSource> scanSpellSources(Player player) {
        List<SpellSource> sources = new ArrayList<>();
        // A null player, or the feature turned off in the config, yields an empty list rather
        // than failing.
        if (player == null || !SpellSourceConfig.getData().enabled) return sources;

        // Curios slots are scanned first, so their sources come before hand and armour sources in
        // the result. Each gets the identifier curio slot id, colon, index; for example, index 0
        // of a slot id "ring" gives "ring:0".
        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            for (Map.Entry<String, ICurioStacksHandler> entry : inventory.getCurios().entrySet()) {
                String slotId = entry.getKey();
                ICurioStacksHandler stacksHandler = entry.getValue();
                IDynamicStackHandler stacks = stacksHandler.getStacks();

                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);
                    // A stack counts only if its item implements ISpellProvider, reports itself
                    // available and offers at least one focus.
                    if (stack.m_41720_() instanceof ISpellProvider provider) {
                        if (provider.isSpellSourceAvailable(stack)) {
                            List<Item> focusItems = provider.getProvidedFocusItems(stack);
                            if (!focusItems.isEmpty()) {
                                sources.add(new SpellSource(
                                        SpellSourceType.CURIOS, stack,
                                        slotId + ":" + i,
                                        focusItems, provider
                                ));
                            }
                        }
                    }
                }
            }
        });

        scanSlot(player, player.m_21205_(), SpellSourceType.MAIN_HAND, "mainhand", sources);
        scanSlot(player, player.m_21206_(), SpellSourceType.OFF_HAND, "offhand", sources);

        // Only armour-type equipment slots are scanned here, in the enum's declaration order, and
        // each uses its slot's own name as the identifier.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = player.m_6844_(slot);
                scanSlot(player, stack, SpellSourceType.ARMOR, slot.m_20751_(), sources);
            }
        }

        return sources;
    }

    /**
     * Applies the same acceptance rule as the curios loop to one stack with a fixed identifier;
     * non-providers are skipped without error.
     */
    private static void scanSlot(Player player, ItemStack stack, SpellSourceType type, String slotId, List<SpellSource> sources) {
        if (stack.m_41720_() instanceof ISpellProvider provider) {
            if (provider.isSpellSourceAvailable(stack)) {
                List<Item> focusItems = provider.getProvidedFocusItems(stack);
                if (!focusItems.isEmpty()) {
                    sources.add(new SpellSource(type, stack, slotId, focusItems, provider));
                }
            }
        }
    }

    /**
     * Returns false with no side effects when the player or focus is null, no wand is found, the
     * identifier matches no current source (a null identifier included), or the source does not
     * offer focusItem. Sources are rescanned here, so an identifier from the caller only counts if
     * it matches an item the player carries now.
     */
    public static boolean selectSpellSource(ServerPlayer player, String sourceIdentifier, Item focusItem) {
        if (player == null || focusItem == null) return false;

        ItemStack wand = WandUtil.findWand(player);

        if (wand.m_41619_()) return false;

        SpellSource source = findSourceByIdentifier(player, sourceIdentifier);

        if (source == null) return false;
        if (!source.focusItems.contains(focusItem)) return false;

        SoulUsingItemHandler wandHandler = SoulUsingItemHandler.get(wand);
        ItemStack currentFocus = wandHandler.getSlot();

        // The old focus is taken out before the new one is inserted, so the wand's slot is free
        // for it.
        if (!currentFocus.m_41619_()) {
            // A previous locked focus is deleted when the config says so; otherwise it leaves the
            // wand through extractItem, which hands it out only if locked focus may be removed.
            if (isLockedFocus(currentFocus) && SpellSourceConfig.getData().autoDestroyOnSwitch) {
                wandHandler.getContents().set(0, ItemStack.f_41583_);
            } else {
                ItemStack extracted = wandHandler.extractItem();
                if (!extracted.m_41619_() && !player.m_150109_().m_36054_(extracted)) {
                    player.m_36176_(extracted, false);
                }
            }
        }

        // The new focus is a fresh stack tagged as locked, with the source identifier and the
        // source stack written into a new compound tag, so isLockedFocus can recognise it later.
        ItemStack focusStack = new ItemStack(focusItem);

        CompoundTag tag = focusStack.m_41784_();
        tag.m_128379_(LOCKED_TAG, true);
        tag.m_128359_(SOURCE_ID_TAG, sourceIdentifier);
        tag.m_128365_(SOURCE_ITEM_TAG, source.sourceItem.m_41739_(new CompoundTag()));

        wandHandler.insertItem(focusStack);

        // This record replaces any earlier one for the same player.
        ACTIVE_SPELLS.put(player.m_20148_(), new ActiveVirtualFocus(
                focusItem,
                source.sourceItem.m_41777_(),
                source.sourceIdentifier
        ));

        return true;
    }

    /**
     * Needs a tag that exists and holds LOCKED_TAG set to true; a stack with no tag gives false.
     */
    public static boolean isLockedFocus(ItemStack stack) {
        if (stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(LOCKED_TAG);
    }

    /**
     * Checks only the map, not whether the wand still holds the locked focus.
     */
    public static boolean hasActiveVirtualFocus(Player player) {
        return ACTIVE_SPELLS.containsKey(player.m_20148_());
    }

    public static Optional<ActiveVirtualFocus> getActiveVirtualFocus(Player player) {
        return Optional.ofNullable(ACTIVE_SPELLS.get(player.m_20148_()));
    }

    /**
     * Only a locked focus is removed from the wand, so a focus the player inserted normally stays.
     * The map entry is dropped even when no wand is found.
     */
    public static void clearVirtualFocus(Player player) {
        if (player == null) return;

        ItemStack wand = WandUtil.findWand(player);

        if (!wand.m_41619_()) {
            SoulUsingItemHandler handler = SoulUsingItemHandler.get(wand);
            ItemStack current = handler.getSlot();
            if (isLockedFocus(current)) {
                handler.getContents().set(0, ItemStack.f_41583_);
            }
        }

        ACTIVE_SPELLS.remove(player.m_20148_());
    }

    @Nullable
    private static SpellSource findSourceByIdentifier(Player player, String identifier) {
        // Rescans on every call and returns the first match in scan order, so a curios source wins
        // if an identifier ever coincides with a hand or armour one.
        for (SpellSource source : scanSpellSources(player)) {
            if (source.sourceIdentifier.equals(identifier)) {
                return source;
            }
        }
        return null;
    }

    public enum SpellSourceType {
        CURIOS("curios"),
        MAIN_HAND("mainhand"),
        OFF_HAND("offhand"),
        ARMOR("armor");

        public final String name;

        SpellSourceType(String name) {
            this.name = name;
        }

        /**
         * Matches case-sensitively against the lower-case names; an unknown name gives null.
         */
        public static SpellSourceType fromName(String name) {
            for (SpellSourceType type : values()) {
                if (type.name.equals(name)) return type;
            }
            return null;
        }
    }

    /**
     * One scanned source: the stack as found in the slot, its identifier, and the focus list
     * captured at scan time.
     */
    public static class SpellSource {
        public final SpellSourceType sourceType;
        public final ItemStack sourceItem;
        public final String sourceIdentifier;
        public final List<Item> focusItems;
        public final ISpellProvider provider;

        public SpellSource(SpellSourceType sourceType, ItemStack sourceItem,
                           String sourceIdentifier, List<Item> focusItems, ISpellProvider provider) {
            this.sourceType = sourceType;
            this.sourceItem = sourceItem;
            this.sourceIdentifier = sourceIdentifier;
            this.focusItems = focusItems;
            this.provider = provider;
        }

        /**
         * Asks the provider again instead of using focusItems, so with the default this is the
         * first focus provided now, or null.
         */
        public Item getActiveFocus() {
            return provider.getActiveFocusItem(sourceItem);
        }
    }

    /**
     * What selectSpellSource remembers for each player: the chosen focus, the source stack and its
     * identifier.
     */
    public static class ActiveVirtualFocus {
        public final Item focusItem;
        public final ItemStack sourceItem;
        public final String sourceIdentifier;

        public ActiveVirtualFocus(Item focusItem, ItemStack sourceItem, String sourceIdentifier) {
            this.focusItem = focusItem;
            this.sourceItem = sourceItem;
            this.sourceIdentifier = sourceIdentifier;
        }
    }
}
