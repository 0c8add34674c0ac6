/*
 * Sorts a half-open slot range of an inventory. The contents are copied out, similar stacks are
 * merged up to the smaller of their max stack size and the inventory's limit, the result is
 * ordered by item group and then material name, and it is written back padded with nulls. Every
 * stack is cloned before its amount changes, so the caller's original ItemStack objects are never
 * modified.
 */
package io.github.quadetec.inventorysorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Deterministically orders inventory contents. */
public final class InventorySorting {
    /**
     * Stream.sorted is stable on ordered streams, so piles of the same material keep their merge
     * order.
     */
    private static final Comparator<ItemStack> ORDER = Comparator
            .comparing((ItemStack item) -> ItemGroups.group(item.getType()))
            .thenComparing(item -> item.getType().name());

    private InventorySorting() {}

    public static boolean empty(ItemStack item) {
        return item == null || item.getType().isAir() || item.getAmount() <= 0;
    }

    public static ItemStack[] sorted(ItemStack[] contents) {
        return sorted(contents, Integer.MAX_VALUE);
    }

    public static ItemStack[] sorted(ItemStack[] contents, int slotLimit) {
        ItemStack[] occupied = combined(contents, slotLimit).stream()
                .sorted(ORDER)
                .toArray(ItemStack[]::new);
        // The pile count never exceeds the number of occupied input slots, so copyOf only pads: 27
        // slots holding 5 piles become 5 sorted stacks followed by 22 nulls.
        return Arrays.copyOf(occupied, contents.length);
    }

    private static List<ItemStack> combined(ItemStack[] contents, int slotLimit) {
        // A non-positive slot limit adds no cap beyond each item's own max stack size.
        int cap = slotLimit > 0 ? slotLimit : Integer.MAX_VALUE;
        List<ItemStack> piles = new ArrayList<>();
        // Indices of piles that are already clones and may be modified in place.
        Set<Integer> copied = new HashSet<>();
        for (ItemStack item : contents) {
            if (empty(item)) continue;
            int remaining = item.getAmount();

            for (int i = 0; i < piles.size() && remaining > 0; i++) {
                ItemStack pile = piles.get(i);
                // Example: a pile of 40 with max 64 and cap 64 has room 24. An incoming 30 moves
                // 24 and leaves 6, which become a new cloned pile.
                int room = Math.min(pile.getMaxStackSize(), cap) - pile.getAmount();
                if (room > 0 && pile.isSimilar(item)) {
                    // Set.add returns true only the first time, so each pile is cloned once, just
                    // before its first change.
                    if (copied.add(i)) {
                        pile = pile.clone();
                        piles.set(i, pile);
                    }
                    int moved = Math.min(room, remaining);
                    pile.setAmount(pile.getAmount() + moved);
                    remaining -= moved;
                }
            }

            if (remaining == item.getAmount()) {
                // An item that merged nothing is kept by reference. It is not in copied, so any
                // later merge into it clones it first.
                piles.add(item);
            } else if (remaining > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                // The remainder is already a clone, so its future index is marked as modifiable.
                copied.add(piles.size());
                piles.add(rest);
            }
        }
        return piles;
    }

    public static void sort(Inventory inventory, int first, int end) {
        // The range is [first, end) and must be non-empty and inside the inventory.
        if (first < 0 || end > inventory.getSize() || first >= end) {
            throw new IllegalArgumentException("Invalid inventory sorting range");
        }
        ItemStack[] contents = new ItemStack[end - first];
        for (int slot = first; slot < end; slot++) contents[slot - first] = inventory.getItem(slot);
        ItemStack[] sorted = sorted(contents, inventory.getMaxStackSize());
        for (int slot = first; slot < end; slot++) inventory.setItem(slot, sorted[slot - first]);
    }

}
