// Stand-in for the Paper server: its plugin manager, scheduler, help map, console and command dispatch.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final HelpMap helpMap = new HelpMap();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public HelpMap getHelpMap() {
        return helpMap;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    /**
     * Runs a typed line such as "sort container" for the sender; "help NAME" shows a help topic. A command
     * whose executor returns false sends its usage with "<command>" replaced by the label.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equals("help")) {
            HelpTopic topic = helpMap.getHelpTopic(String.join(" ", args));
            if (topic == null || !topic.canSee(sender)) return false;
            sender.sendMessage(topic.getFullText(sender));
            return true;
        }
        PluginCommand command = commands.get(words[0]);
        if (command == null) return false;
        if (!command.getExecutor().onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }

    /** Asks the command's tab completer about a partly typed line; its last word may be empty. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
