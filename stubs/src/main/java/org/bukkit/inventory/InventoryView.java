// Stand-in for the Paper API: what a player sees, a top inventory over its own, and the cursor.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public final class InventoryView {
    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;
    private ItemStack cursor;

    public InventoryView(HumanEntity player, Inventory top, Inventory bottom) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    /** Raw slots below the top's size are the top's; the next 27 are slots 9-35 below, then the hotbar 0-8. */
    public Inventory getInventory(int rawSlot) {
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        int slot = rawSlot - top.getSize();
        return slot < 0 ? rawSlot : slot < 27 ? slot + 9 : slot - 27;
    }

    public ItemStack getItem(int rawSlot) {
        return getInventory(rawSlot).getItem(convertSlot(rawSlot));
    }
}
