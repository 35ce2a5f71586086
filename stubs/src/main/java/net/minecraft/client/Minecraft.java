package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's client: its font and its player. In this one-JVM host the client's player is the
 * server's player too.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** font */
    public final Font f_91062_ = new Font();
    /** the client's player, null on the title screen */
    public Player f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Always 0, unlike Minecraft's per-frame value.
     */
    public float getPartialTick() {
        return 0.0f;
    }
}
