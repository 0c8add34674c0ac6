/*
 * One test per job of the plugin, loaded from target/classes by the stand-in server as a server would:
 * commands are dispatched, clicks are called as events, deferred work waits for a tick.
 */
package io.github.quadetec.inventorysorter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * JUnit makes a new instance per test method, so each test starts with its own server, loader,
 * permitted player and empty 27-slot chest, and no messages carry over.
 */
class PluginJobsTest {
    private static final String SORTED = "Inventory sorted; matching stacks combined.";
    private final Server server = new Server();
    private final JavaPluginLoader loader = new JavaPluginLoader(server);
    private final Player player = new Player("inventorysorter.use");
    /**
     * The anonymous Chest holder makes this a placed chest; a chest inventory with a null holder
     * is refused by the container sort.
     */
    private final Inventory chest = new Inventory(InventoryType.CHEST, 27, new Chest() {});
    private JavaPlugin plugin;

    @BeforeEach
    void enable() throws Exception {
        plugin = loader.loadPlugin(Path.of("target/classes"));
        loader.enablePlugin(plugin);
    }

    private static ItemStack stack(Material type, int amount) {
        return new ItemStack(type, amount);
    }

    /** Opens the chest holding stone, then dirt: unsorted, so a sort puts dirt first. */
    private InventoryView openUnsortedChest() {
        chest.setItem(0, stack(Material.STONE, 1));
        chest.setItem(1, stack(Material.DIRT, 1));
        return player.openInventory(chest);
    }

    /**
     * Always a shift-click; the view maps the raw slot, so with the 27-slot chest on top raw 26 is
     * the chest's last slot and raw 27 the player's slot 9.
     */
    private void click(InventoryView view, int rawSlot) {
        server.getPluginManager().callEvent(new InventoryClickEvent(view, rawSlot, true));
    }

    /** Shift-clicks the raw slot twice; true when the second click was taken as the hotkey. */
    private boolean doubleClick(InventoryView view, int rawSlot) {
        click(view, rawSlot);
        // Kept so its cancellation can be read, the sign the pair was taken as the hotkey, though
        // the sort itself waits for a tick.
        InventoryClickEvent second = new InventoryClickEvent(view, rawSlot, true);
        server.getPluginManager().callEvent(second);
        return second.isCancelled();
    }

    @Test
    void enablingRegistersCommandListenerAndHelpTopic() {
        // With only the default view open, "sort" sorts the player's own storage; raw 5 lies past
        // the 5-slot crafting grid, so it maps to empty player slot 9.
        server.dispatchCommand(player, "sort");
        assertEquals(List.of(SORTED), player.messages);
        assertTrue(doubleClick(player.getOpenInventory(), 5));
        assertEquals("InventorySorter", server.getHelpMap().getHelpTopic("InventorySorter").getName());
    }

    @Test
    void sortMergesAndOrdersTheOpenChestElseTheStorage() {
        chest.setItem(0, stack(Material.DIRT, 40));
        chest.setItem(3, stack(Material.BONE, 5));
        chest.setItem(5, stack(Material.APPLE, 2));
        chest.setItem(9, stack(Material.DIRT, 30));
        player.openInventory(chest);
        server.dispatchCommand(player, "sort");
        StringBuilder contents = new StringBuilder();
        for (int slot = 0; slot < chest.getSize(); slot++) contents.append(chest.getItem(slot)).append(',');
        // Null slots print as "null"; the 70 dirt merges into 64 and 6, and dirt, apple and bone
        // close up into slots 0 to 3.
        assertEquals("64 DIRT,6 DIRT,2 APPLE,5 BONE," + "null,".repeat(23), contents.toString());
        assertEquals(List.of(SORTED), player.messages);

        // A second player with no container open: the plain command sorts their storage, moving a
        // lone stone from slot 20 to 9.
        Player other = new Player("inventorysorter.use");
        other.getInventory().setItem(20, stack(Material.STONE, 1));
        server.dispatchCommand(other, "sort");
        assertEquals("1 STONE", other.getInventory().getItem(9).toString());
    }

    @Test
    void sortPlayerSortsOnlyStorageRows() {
        // Slot 0 is hotbar and 35 storage; "sort player" moves only the stone, to slot 9, and
        // leaves the open chest's dirt at slot 4.
        player.getInventory().setItem(0, stack(Material.BONE, 1));
        player.getInventory().setItem(35, stack(Material.STONE, 1));
        chest.setItem(4, stack(Material.DIRT, 1));
        player.openInventory(chest);
        server.dispatchCommand(player, "sort player");
        assertEquals("1 BONE", player.getInventory().getItem(0).toString());
        assertEquals("1 STONE", player.getInventory().getItem(9).toString());
        assertEquals("1 DIRT", chest.getItem(4).toString());
    }

    @Test
    void sortContainerNeedsASupportedContainer() {
        // A furnace is not a supported kind and the chest below has no holder, so both are refused
        // and keep their dirt.
        Inventory furnace = new Inventory(InventoryType.FURNACE, 3, null);
        furnace.setItem(2, stack(Material.DIRT, 1));
        player.openInventory(furnace);
        server.dispatchCommand(player, "sort container");
        Inventory ownerless = new Inventory(InventoryType.CHEST, 27, null);
        ownerless.setItem(2, stack(Material.DIRT, 1));
        player.openInventory(ownerless);
        server.dispatchCommand(player, "sort container");
        assertEquals("1 DIRT", furnace.getItem(2).toString());
        assertEquals("1 DIRT", ownerless.getItem(2).toString());
        assertEquals(List.of("Open a chest, barrel, shulker box or ender chest first.",
                "Open a chest, barrel, shulker box or ender chest first."), player.messages);

        player.getEnderChest().setItem(2, stack(Material.DIRT, 1));
        player.openInventory(player.getEnderChest());
        server.dispatchCommand(player, "sort container");
        assertEquals("1 DIRT", player.getEnderChest().getItem(0).toString());
    }

    @Test
    void refusals() {
        server.dispatchCommand(server.getConsoleSender(), "sort");
        assertEquals(List.of("Only players can sort inventories."), server.getConsoleSender().messages);
        Player spectator = new Player("inventorysorter.use");
        spectator.gameMode = GameMode.SPECTATOR;
        server.dispatchCommand(spectator, "sort");
        server.dispatchCommand(new Player(), "sort");
        assertEquals(List.of("You cannot sort inventories right now."), spectator.messages);
        // Any sort would move this stone to slot 9, so its staying put shows none of the next
        // three commands sorted: a held cursor item, then a bad or extra argument.
        player.getInventory().setItem(20, stack(Material.STONE, 1));
        player.getOpenInventory().setCursor(stack(Material.DIRT, 1));
        server.dispatchCommand(player, "sort");
        player.getOpenInventory().setCursor(null);
        server.dispatchCommand(player, "sort foo");
        server.dispatchCommand(player, "sort player x");
        assertEquals(List.of("Empty your cursor first.", "/sort [player|container]", "/sort [player|container]"),
                player.messages);
        assertEquals("1 STONE", player.getInventory().getItem(20).toString());
    }

    @Test
    void tabCompletion() {
        // tabComplete splits with limit -1, so a trailing space leaves an empty last word, which
        // gets both choices in order; "Co" matches regardless of case.
        assertEquals(List.of("container"), server.tabComplete(player, "sort Co"));
        assertEquals(List.of("player", "container"), server.tabComplete(player, "sort "));
        assertEquals(List.of(), server.tabComplete(player, "sort player "));
        assertEquals(List.of(), server.tabComplete(new Player(), "sort "));
    }

    @Test
    void doubleShiftClickSortsOnTheNextTick() {
        InventoryView view = openUnsortedChest();
        // Raw 26 is the chest's empty last slot; the pair is cancelled at once, but stone stays
        // first until the tick runs the sort.
        assertTrue(doubleClick(view, 26));
        assertEquals("1 STONE", chest.getItem(0).toString());
        server.getScheduler().tick();
        assertEquals("1 DIRT", chest.getItem(0).toString());
        assertEquals(List.of(SORTED), player.messages);
    }

    @Test
    void hotkeyBrokenOffSortsNothing() {
        InventoryView view = openUnsortedChest();
        // Raw 1 holds dirt, then the cursor holds dirt; neither pair counts as the hotkey.
        assertFalse(doubleClick(view, 1));
        view.setCursor(stack(Material.DIRT, 1));
        assertFalse(doubleClick(view, 26));
        view.setCursor(null);
        // Each breaker comes between two clicks on raw 26: another slot, a plain click, an
        // already-cancelled click, a close or a quit.
        List<Runnable> breaks = List.of(
                () -> click(view, 25),
                () -> server.getPluginManager().callEvent(new InventoryClickEvent(view, 26, false)),
                () -> {
                    InventoryClickEvent cancelled = new InventoryClickEvent(view, 26, true);
                    cancelled.setCancelled(true);
                    server.getPluginManager().callEvent(cancelled);
                },
                () -> server.getPluginManager().callEvent(new InventoryCloseEvent(player)),
                () -> server.getPluginManager().callEvent(new PlayerQuitEvent(player)));
        for (Runnable between : breaks) {
            click(view, 26);
            between.run();
            click(view, 26);
            server.getScheduler().tick();
            // Leaves a pending click on another slot so the next round's first click on 26 cannot
            // pair with this round's second.
            click(view, 20);
        }
        // One hotkey's slot fills before the tick, another is followed by a newly opened view;
        // both deferred sorts are expected dropped, with no message.
        doubleClick(view, 26);
        chest.setItem(26, stack(Material.BONE, 1));
        server.getScheduler().tick();
        doubleClick(view, 25);
        player.openInventory(chest);
        server.getScheduler().tick();
        assertEquals("1 STONE", chest.getItem(0).toString());
        assertEquals(List.of(), player.messages);
    }

    @Test
    void helpTopicIsTailoredToItsReader() {
        Player reader = new Player();
        // The permission-less reader gets only the first line of the permitted player's text,
        // which starts with the colour code and name and lists "/sort container".
        server.dispatchCommand(reader, "help InventorySorter");
        server.dispatchCommand(player, "help InventorySorter");
        String full = (String) player.messages.get(0);
        assertEquals(full.lines().findFirst().get(), reader.messages.get(0));
        assertTrue(full.startsWith("\u00a76InventorySorter") && full.contains("\u00a7e/sort container"));
        // The clickable links come only after a tick, as a Component whose third child holds the
        // issue-tracker link.
        assertEquals(1, player.messages.size());
        server.getScheduler().tick();
        Component links = (Component) player.messages.get(1);
        assertEquals("https://github.com/example-author/papermc-plugins/issues",
                links.children().get(2).clickEvent().value());

        // The console gets a single string: the full text plus plain "Full guide: " and "Report an
        // issue: " text.
        server.dispatchCommand(server.getConsoleSender(), "help InventorySorter");
        String console = server.getConsoleSender().messages.get(0);
        assertTrue(console.startsWith(full) && console.contains("Full guide: ") && console.contains("Report an issue: "));
    }

    @Test
    void disablingClearsHotkeyState() {
        InventoryView view = player.openInventory(chest);
        // A click left pending across disabling must not pair with the one after it, so no hotkey
        // state outlives the plugin.
        click(view, 26);
        loader.disablePlugin(plugin);
        InventoryClickEvent second = new InventoryClickEvent(view, 26, true);
        server.getPluginManager().callEvent(second);
        assertFalse(second.isCancelled());
    }
}
