// Stand-in for the Paper API: an inventory's type, holder and slots, stacking up to 64.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public final class Inventory {
    private final InventoryType type;
    private final Object holder;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size, Object holder) {
        this.type = type;
        this.holder = holder;
        items = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    /**
     * The snapshot flag is ignored here; Paper returns a block-state snapshot only when it is
     * true.
     */
    public Object getHolder(boolean useSnapshot) {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public int getMaxStackSize() {
        return 64;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
