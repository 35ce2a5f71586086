package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.ItemStackHandler;

/**
 * Stand-in for the stacks of one curios slot type.
 */
public class IDynamicStackHandler extends ItemStackHandler {
    public IDynamicStackHandler(int slots) {
        super(slots);
    }
}
