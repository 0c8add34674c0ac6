// Stand-in for the Paper API: the kinds of inventory a view can show.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    BARREL,
    SHULKER_BOX,
    ENDER_CHEST,
    FURNACE,
    PLAYER,
    CRAFTING
}
