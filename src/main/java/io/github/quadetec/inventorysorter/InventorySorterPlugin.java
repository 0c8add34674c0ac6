/*
 * Wires one SortingControls instance as the sort command's executor, its tab completer and an
 * event listener, and registers the help topic. Work the controls defer runs as a main-thread task
 * on the next tick. On disable, hotkey state for all players is cleared.
 */
package io.github.quadetec.inventorysorter;

import java.util.Objects;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers the {@code /sort} command and the double shift-click hotkey.
 *
 * <p>Use {@code /sort} to sort your own inventory or open container, or shift-double-click an
 * empty slot. Matching stacks are combined before ordering by item group and material name. Spectators, dead
 * players, cursor holders, and offline players are rejected without mutating inventories.</p>
 */
public class InventorySorterPlugin extends JavaPlugin {
    private SortingControls controls;

    /** Initializes hotkey state and registers command, tab completion, and hotkey listeners. */
    @Override
    public void onEnable() {
        controls = new SortingControls(task -> getServer().getScheduler().runTask(this, task));
        // Enabling fails with a NullPointerException if plugin.yml does not declare "sort".
        PluginCommand command = Objects.requireNonNull(getCommand("sort"), "Missing sort command in plugin.yml");
        command.setExecutor(controls);
        command.setTabCompleter(controls);
        getServer().getPluginManager().registerEvents(controls, this);
        HelpGuide.register(this, "inventorysorter");
    }

    /** Clears hotkey state for all players. */
    @Override
    public void onDisable() {
        // controls is still null if onEnable never completed, so the clear is skipped.
        if (controls != null) controls.clear();
    }

}
