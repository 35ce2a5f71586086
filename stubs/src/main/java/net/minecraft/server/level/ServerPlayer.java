package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's ServerPlayer: a player on the server side.
 */
public class ServerPlayer extends Player {
}
