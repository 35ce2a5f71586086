/*
 * Creates the mod's SimpleChannel and registers its single client-to-server message. Both sides
 * accept each other only when they report the same protocol string. Message ids come from one
 * static counter that register and nextId both advance. CSelectSpellSourcePacket gets id 0 only if
 * register runs before any call to nextId.
 */
package com.fenlevik.GoetySpellSource.network;

import com.fenlevik.GoetySpellSource.goety_spell_source;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class SpellSourceNetwork {

    private static final String PROTOCOL_VERSION = "1.0";
    private static int id = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(goety_spell_source.MODID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        CHANNEL.registerMessage(
                id++,
                CSelectSpellSourcePacket.class,
                CSelectSpellSourcePacket::encode,
                CSelectSpellSourcePacket::decode,
                CSelectSpellSourcePacket::handle
        );
        // The logged counter equals the number of messages registered only when nextId has not
        // been called beforehand.
        goety_spell_source.LOGGER.info("SpellSourceNetwork registered {} packets", id);
    }

    /** 获取下一个可用的packet ID */
    public static int nextId() {
        return id++;
    }
}
