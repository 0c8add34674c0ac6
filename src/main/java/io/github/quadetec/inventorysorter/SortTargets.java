/*
 * Decides which inventory and half-open slot range a sort acts on. The player target is storage
 * slots 9 to 35 only, leaving out the hotbar (0 to 8) and the slots after 35. A container target
 * covers the whole top inventory, but only for the player's own ender chest or a chest, double
 * chest, barrel or shulker box with a matching holder type; anything else yields null. clicked
 * returns a target only when the clicked slot lies within its range. Record equality lets callers
 * confirm the target is unchanged.
 */
package io.github.quadetec.inventorysorter;

import org.bukkit.block.Barrel;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

final class SortTargets {
    record Target(Inventory inventory, int first, int end) {
        void sort() { InventorySorting.sort(inventory, first, end); }
    }

    private SortTargets() {}

    static Target player(Player player) { return new Target(player.getInventory(), 9, 36); }

    static Target container(Player player, InventoryView view) {
        Inventory top = view.getTopInventory();
        // Both the identity and the type must match, so another inventory of the same type is
        // rejected.
        if (top == player.getEnderChest() && top.getType() == InventoryType.ENDER_CHEST) {
            return new Target(top, 0, top.getSize());
        }
        Object holder = top.getHolder(false);
        boolean matches;
        switch (top.getType()) {
            case CHEST -> matches = holder instanceof Chest || holder instanceof DoubleChest;
            case BARREL -> matches = holder instanceof Barrel;
            case SHULKER_BOX -> matches = holder instanceof ShulkerBox;
            default -> matches = false;
        }
        // Unsupported top inventories return null, which callers treat as "nothing to sort here".
        return matches ? new Target(top, 0, top.getSize()) : null;
    }

    static boolean supportedView(Player player, InventoryView view) {
        // The bottom inventory must be the player's own, otherwise player storage is not treated
        // as sortable in this view.
        return view.getBottomInventory() == player.getInventory();
    }

    static Target clicked(Player player, InventoryView view, Inventory clicked, int slot) {
        if (clicked == player.getInventory()) {
            // Clicks in the hotbar or outside the storage rows give null.
            return supportedView(player, view) && slot >= 9 && slot < 36 ? player(player) : null;
        }
        Target target = container(player, view);
        // The clicked inventory must be the container target itself and the slot must lie below
        // its end.
        return target != null && clicked == target.inventory() && slot >= 0 && slot < target.end()
                ? target : null;
    }
}
