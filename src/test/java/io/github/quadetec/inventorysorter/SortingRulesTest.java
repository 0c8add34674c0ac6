/*
 * The rules the jobs rest on: merging and range checks in InventorySorting, the order of the checks in
 * ItemGroups, the timing of DoubleShiftClick and the targets SortTargets accepts.
 */
package io.github.quadetec.inventorysorter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SortingRulesTest {
    @Test
    void mergingIsCappedByTheSlotLimitAndLeavesOriginalsAlone() {
        // Limit 50 caps the 70 dirt at 50 and 20; with 0 the stacks fill to 64, giving 64 and 6;
        // stone follows dirt either way. The input still reads 40, 1, 30 afterwards, so sorting
        // works on copies.
        ItemStack first = new ItemStack(Material.DIRT, 40);
        ItemStack[] contents = {first, new ItemStack(Material.STONE, 1), new ItemStack(Material.DIRT, 30)};
        assertEquals("[50 DIRT, 20 DIRT, 1 STONE]", Arrays.toString(InventorySorting.sorted(contents, 50)));
        assertEquals("[64 DIRT, 6 DIRT, 1 STONE]", Arrays.toString(InventorySorting.sorted(contents, 0)));
        assertEquals("[40 DIRT, 1 STONE, 30 DIRT]", Arrays.toString(contents));
    }

    @Test
    void sortRejectsEmptyOrOutOfRangeSlots() {
        Inventory chest = new Inventory(InventoryType.CHEST, 27, null);
        // Each range is refused: 3 to 3 covers no slot, -1 starts before slot 0 and 28 ends past
        // the 27-slot chest.
        assertThrows(IllegalArgumentException.class, () -> InventorySorting.sort(chest, 3, 3));
        assertThrows(IllegalArgumentException.class, () -> InventorySorting.sort(chest, -1, 5));
        assertThrows(IllegalArgumentException.class, () -> InventorySorting.sort(chest, 0, 28));
    }

    @Test
    void emptyMeansNullAirOrNoItems() {
        assertTrue(InventorySorting.empty(null));
        assertTrue(InventorySorting.empty(new ItemStack(Material.AIR, 1)));
        assertTrue(InventorySorting.empty(new ItemStack(Material.DIRT, 0)));
        assertFalse(InventorySorting.empty(new ItemStack(Material.DIRT, 1)));
    }

    @Test
    void theFirstMatchingGroupWins() {
        // Each material gets the first group whose check matches, in a fixed order of checks.
        assertEquals("Weapons", ItemGroups.group(Material.DIAMOND_SWORD));
        assertEquals("Food", ItemGroups.group(Material.ROTTEN_FLESH));
        assertEquals("Mob Drops", ItemGroups.group(Material.BONE));
        assertEquals("Minerals", ItemGroups.group(Material.DIAMOND));
        assertEquals("Building Blocks", ItemGroups.group(Material.STONE));
        assertEquals("Miscellaneous", ItemGroups.group(Material.PAPER));
    }

    @Test
    void doubleClickNeedsTheSameViewAndSlotWithinHalfASecond() {
        // The clock reads a one-element array so the test can set time. A click at 499,999,999 ns
        // pairs with one at 0; a third at once starts afresh; a gap of exactly WINDOW_NANOS is too
        // late; a clock stepping back never pairs; and a pair needs the same view and slot.
        long[] now = {0};
        DoubleShiftClick clicks = new DoubleShiftClick(() -> now[0]);
        UUID id = UUID.randomUUID();
        Player player = new Player();
        InventoryView view = player.getOpenInventory();
        InventoryView other = player.openInventory(new Inventory(InventoryType.CHEST, 27, null));
        clicks.click(id, view, 5);
        now[0] = 499_999_999L;
        assertTrue(clicks.click(id, view, 5));
        assertFalse(clicks.click(id, view, 5), "a completed pair does not chain");
        now[0] += DoubleShiftClick.WINDOW_NANOS;
        assertFalse(clicks.click(id, view, 5));
        now[0] -= 1;
        assertFalse(clicks.click(id, view, 5), "the clock went back");
        assertFalse(clicks.click(id, other, 5));
        assertFalse(clicks.click(id, other, 6));
    }

    @Test
    void targetsLeaveOutTheHotbarAndForeignEnderChests() {
        Player player = new Player();
        // Slot 3 of the player's own inventory is a hotbar slot, so it gives no target.
        assertNull(SortTargets.clicked(player, player.getOpenInventory(), player.getInventory(), 3));
        Inventory foreign = new Player().getEnderChest();
        // Another player's ender chest gives no target, while a 54-slot double chest yields its
        // whole range, 0 to 54.
        assertNull(SortTargets.container(player, player.openInventory(foreign)));
        Inventory doubleChest = new Inventory(InventoryType.CHEST, 54, new DoubleChest() {});
        assertEquals(new SortTargets.Target(doubleChest, 0, 54),
                SortTargets.container(player, player.openInventory(doubleChest)));
    }
}
