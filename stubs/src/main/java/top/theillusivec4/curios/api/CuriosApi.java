package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Stand-in for Curios' API: every player has a curios inventory.
 */
public class CuriosApi {
    private static final Map<Player, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    public static Optional<ICuriosItemHandler> getCuriosInventory(Player player) {
        // Never empty here, unlike Curios, where an entity may have none.
        return Optional.of(INVENTORIES.computeIfAbsent(player, p -> new ICuriosItemHandler()));
    }
}
