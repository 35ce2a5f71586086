package net.minecraftforge.eventbus.api;

/**
 * Stand-in for Forge's event bus: objects registered for events.
 */
public interface IEventBus {
    void register(Object target);
}
