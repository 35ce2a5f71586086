package top.theillusivec4.curios.api.type.inventory;

/**
 * Stand-in for the slots of one curios slot type.
 */
public class ICurioStacksHandler {
    private final IDynamicStackHandler stacks;

    public ICurioStacksHandler(int slots) {
        stacks = new IDynamicStackHandler(slots);
    }

    public IDynamicStackHandler getStacks() {
        return stacks;
    }

    public int getSlots() {
        return stacks.getSlots();
    }
}
