package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's Item: the base class of every item. Items are told apart by class and identity; their
 * names come from the item registry.
 */
public class Item {
}
