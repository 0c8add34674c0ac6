// Stand-in for the Paper API and server: a player with the permissions it is granted, its inventories, its
// open view and every message it receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public final class Player implements HumanEntity {
    /** Strings and components, in the order received. */
    public final List<Object> messages = new ArrayList<>();
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean dead;
    public boolean online = true;
    private final UUID id = UUID.randomUUID();
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 41, this);
    private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST, 27, this);
    private InventoryView view = new InventoryView(this, new Inventory(InventoryType.CRAFTING, 5, this), inventory);

    public Player(String... permissions) {
        this.permissions = Set.of(permissions);
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isDead() {
        return dead;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    /** The same view object until another inventory is opened. */
    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(this, top, inventory);
        return view;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void sendMessage(Component message) {
        messages.add(message);
    }
}
