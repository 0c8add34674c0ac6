/*
 * Handles /sort and the shift-double-click hotkey for players who have the permission, are online,
 * alive and not spectating. A click counts only when it is an uncancelled shift-click on an empty
 * slot with an empty cursor, inside a sortable target; any other click resets that player's state
 * in clicks. When clicks reports a completed double click, the event is cancelled and the sort is
 * deferred through schedule, then validated again before running. Closing an inventory, quitting
 * and running the command also reset the state.
 */
package io.github.quadetec.inventorysorter;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

final class SortingControls implements Listener, CommandExecutor, TabCompleter {
    private final DoubleShiftClick clicks;
    private final Consumer<Runnable> schedule;

    SortingControls(Consumer<Runnable> schedule) {
        this(schedule, new DoubleShiftClick(System::nanoTime));
    }

    SortingControls(Consumer<Runnable> schedule, DoubleShiftClick clicks) {
        this.schedule = schedule;
        this.clicks = clicks;
    }

    private boolean allowed(Player player) {
        return player.hasPermission("inventorysorter.use") && player.isOnline() && !player.isDead()
                && player.getGameMode() != GameMode.SPECTATOR;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void click(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        UUID id = player.getUniqueId();
        SortTargets.Target target = SortTargets.clicked(
                player, event.getView(), event.getClickedInventory(), event.getSlot());
        // Any disqualifying click clears the player's pending state, so the two shift-clicks must
        // come one directly after the other.
        if (event.isCancelled() || !allowed(player)
                || !event.isShiftClick() || !InventorySorting.empty(event.getCurrentItem())
                || !InventorySorting.empty(event.getCursor()) || target == null) {
            clicks.clear(id);
            return;
        }
        // The sort proceeds only when clicks.click reports a completed double click for this view
        // and raw slot; otherwise the click goes on normally.
        if (!clicks.click(id, event.getView(), event.getRawSlot())) return;

        // Cancelling stops the second click from performing its normal shift-click action.
        event.setCancelled(true);
        InventoryView view = event.getView();
        int rawSlot = event.getRawSlot();
        Inventory clicked = event.getClickedInventory();
        int slot = event.getSlot();
        // Sort on the next tick, only if the same view and target are still valid.
        schedule.accept(() -> {
            // A tick has passed, so the player may have closed the view, picked up an item or
            // filled the clicked slot; any of these aborts the sort.
            if (!allowed(player) || player.getOpenInventory() != view
                    || !InventorySorting.empty(view.getCursor())
                    || !InventorySorting.empty(view.getItem(rawSlot))) return;
            SortTargets.Target current = SortTargets.clicked(player, view, clicked, slot);
            // Record equals compares the inventory and both bounds, so the sort runs only on the
            // exact target seen at click time.
            if (current == null || !current.equals(target)) return;
            target.sort();
            player.sendMessage("Inventory sorted; matching stacks combined.");
        });
    }

    @EventHandler public void close(InventoryCloseEvent event) { clicks.clear(event.getPlayer().getUniqueId()); }
    @EventHandler public void quit(PlayerQuitEvent event) { clicks.clear(event.getPlayer().getUniqueId()); }
    void clear() { clicks.clear(); }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can sort inventories.");
            return true;
        }
        // An argument other than "player" or "container" (any case), or more than one argument,
        // returns false so the server shows the command usage.
        if (!allowed(player) || args.length > 1 || (args.length == 1 && !args[0].equalsIgnoreCase("player")
                && !args[0].equalsIgnoreCase("container"))) {
            if (!allowed(player)) {
                player.sendMessage("You cannot sort inventories right now.");
                return true;
            }
            return false;
        }

        InventoryView view = player.getOpenInventory();
        // A held cursor item, or a view whose bottom is not the player's own inventory, blocks
        // sorting.
        if (!InventorySorting.empty(view.getCursor()) || !SortTargets.supportedView(player, view)) {
            player.sendMessage("Empty your cursor first.");
            return true;
        }
        // With no argument, the open container is sorted and the player's storage is the fallback.
        // "player" always sorts the player's storage. "container" needs a supported container and
        // otherwise reports an error.
        SortTargets.Target target = SortTargets.container(player, view);
        if (args.length == 1 && args[0].equalsIgnoreCase("player")) target = SortTargets.player(player);
        else if (target == null && args.length == 0) target = SortTargets.player(player);
        if (target == null) {
            player.sendMessage("Open a chest, barrel, shulker box or ender chest first.");
            return true;
        }
        // Resets any half-finished hotkey click so it cannot pair with a later shift-click.
        clicks.clear(player.getUniqueId());
        target.sort();
        player.sendMessage("Inventory sorted; matching stacks combined.");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Offers a case-insensitive prefix match only for the first argument; for example "Co"
        // yields ["container"].
        return args.length == 1 && sender.hasPermission("inventorysorter.use")
                ? List.of("player", "container").stream()
                .filter(value -> value.regionMatches(true, 0, args[0], 0, args[0].length())).toList()
                : List.of();
    }
}
