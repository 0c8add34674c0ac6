// Stand-in for the server's plugin loader: loads a plugin from its jar or classes folder by its plugin.yml,
// registers its commands, and enables and disables it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Map;

import io.papermc.paper.plugin.configuration.PluginMeta;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads with only plugin.yml's main, name, description and command usages, checking none of them.
 */
public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server server) {
        this.server = server;
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(Path path) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toUri().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) throw new IOException("No plugin.yml in " + path);
        Map<String, Object> yml;
        try (InputStream stream = description.openStream()) {
            yml = new Yaml().load(stream);
        }
        JavaPlugin plugin = loader.loadClass((String) yml.get("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.meta = new PluginMeta((String) yml.get("name"), (String) yml.get("description"));
        plugin.loader = loader;
        ((Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of())).forEach(
                (name, command) -> server.registerCommand(new PluginCommand(name, command.get("usage"))));
        return plugin;
    }

    /**
     * Runs onEnable even if already enabled; Bukkit's loader skips an enabled plugin.
     */
    public void enablePlugin(JavaPlugin plugin) {
        plugin.enabled = true;
        plugin.onEnable();
    }

    /**
     * Likewise runs onDisable when already disabled.
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.enabled = false;
        plugin.onDisable();
    }
}
