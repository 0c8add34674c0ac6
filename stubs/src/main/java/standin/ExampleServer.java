// Stand-in for the server: an example start that loads the built plugin jar, lets one player sort a chest
// with /sort and the double shift-click, shows /help InventorySorter, and disables the plugin.
package standin;

import java.nio.file.Path;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Does by hand what Paper does on its own: loading and enabling the plugin, dispatching commands,
 * calling events, ticking the scheduler and disabling.
 */
public final class ExampleServer {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPluginLoader loader = new JavaPluginLoader(server);
        JavaPlugin plugin = loader.loadPlugin(Path.of(args[0]));
        loader.enablePlugin(plugin);

        Player player = new Player("inventorysorter.use");
        player.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD, 1));
        player.getInventory().setItem(9, new ItemStack(Material.APPLE, 3));
        Inventory chest = new Inventory(InventoryType.CHEST, 27, new Chest() {});
        chest.setItem(0, new ItemStack(Material.DIRT, 40));
        chest.setItem(4, new ItemStack(Material.BONE, 5));
        chest.setItem(7, new ItemStack(Material.APPLE, 10));
        chest.setItem(12, new ItemStack(Material.DIRT, 30));
        chest.setItem(20, new ItemStack(Material.DIAMOND, 2));
        InventoryView view = player.openInventory(chest);

        print("Chest before /sort", chest);
        server.dispatchCommand(player, "sort");
        print("Chest after /sort", chest);
        print("Messages", player);

        chest.setItem(25, new ItemStack(Material.STONE, 8));
        server.getPluginManager().callEvent(new InventoryClickEvent(view, 26, true));
        server.getPluginManager().callEvent(new InventoryClickEvent(view, 26, true));
        print("Chest after two shift-clicks on slot 26", chest);
        // The scheduler here runs nothing until it is ticked, so tasks queued since the last tick
        // run only now; Paper would run them on its next server tick without being asked.
        server.getScheduler().tick();
        print("Chest after one tick", chest);
        print("Messages", player);

        server.dispatchCommand(player, "help InventorySorter");
        print("/help InventorySorter for the player", player);
        server.getScheduler().tick();
        print("After one tick", player);
        server.dispatchCommand(server.getConsoleSender(), "help InventorySorter");
        System.out.println("/help InventorySorter for the console:");
        server.getConsoleSender().messages.forEach(System.out::println);

        loader.disablePlugin(plugin);
    }

    private static void print(String title, Inventory inventory) {
        System.out.println(title + ":");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
        }
    }

    /** Prints and forgets the player's messages; of a component, its clickable links. */
    private static void print(String title, Player player) {
        System.out.println(title + ":");
        for (Object message : player.messages) {
            if (!(message instanceof Component component)) System.out.println(message);
            else for (Component part : component.children()) {
                if (part.clickEvent() != null) {
                    System.out.println("  link " + ((TextComponent) part).content() + " -> " + part.clickEvent().value());
                }
            }
        }
        player.messages.clear();
    }
}
