// Stand-in for the Paper API: the base of a plugin's main class; JavaPluginLoader sets it up.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import io.papermc.paper.plugin.configuration.PluginMeta;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The loader fills these fields directly.
 */
public abstract class JavaPlugin implements Plugin {
    Server server;
    PluginMeta meta;
    URLClassLoader loader;
    boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return meta.getName();
    }

    @Override
    public PluginMeta getPluginMeta() {
        return meta;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike Bukkit, the name isn't lowercased and another plugin's command isn't refused with
     * null.
     */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    @Override
    public InputStream getResource(String filename) {
        URL url = loader.findResource(filename);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException exception) {
            return null;
        }
    }
}
