/*
 * Carries a client's choice of spell source and focus item to the server. The item travels as its
 * registry key string. encode and decode handle both strings in the same order with a 32767 limit.
 * handle resolves the key back to an Item on the server's main thread and passes it with the
 * identifier to SpellSourceManager.selectSpellSource.
 */
package com.fenlevik.GoetySpellSource.network;

import com.fenlevik.GoetySpellSource.api.SpellSourceManager;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

public class CSelectSpellSourcePacket {
    private final String sourceIdentifier;
    private final String focusItemKey;

    public CSelectSpellSourcePacket(String sourceIdentifier, Item focusItem) {
        this.sourceIdentifier = sourceIdentifier;
        // Stores the item's key from BuiltInRegistries as a string, which decode later turns back
        // into a packet through the string constructor.
        this.focusItemKey = BuiltInRegistries.f_257033_.m_7981_(focusItem).toString();
    }

    public CSelectSpellSourcePacket(String sourceIdentifier, String focusItemKey) {
        this.sourceIdentifier = sourceIdentifier;
        this.focusItemKey = focusItemKey;
    }

    public static void encode(CSelectSpellSourcePacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.sourceIdentifier, 32767);
        buf.m_130072_(msg.focusItemKey, 32767);
    }

    public static CSelectSpellSourcePacket decode(FriendlyByteBuf buf) {
        return new CSelectSpellSourcePacket(
                buf.m_130136_(32767),
                buf.m_130136_(32767)
        );
    }

    public static void handle(CSelectSpellSourcePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender gives null when the packet did not arrive from a server-side player
            // connection, and such packets are dropped.
            if (player == null) return;

            Item focusItem = BuiltInRegistries.f_257033_.m_6612_(
                    new ResourceLocation(msg.focusItemKey)).orElse(null);

            // A key with no registered item leaves focusItem null through orElse, and the
            // selection is skipped without any reply to the client.
            if (focusItem != null) {
                SpellSourceManager.selectSpellSource(player, msg.sourceIdentifier, focusItem);
            }
        });
        // Marked handled right away, outside the queued task, because the task itself runs later
        // on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
