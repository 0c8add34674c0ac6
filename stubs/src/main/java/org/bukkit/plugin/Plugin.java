// Stand-in for the Paper API: what the server and other code see of a plugin.
package org.bukkit.plugin;

import java.io.InputStream;

import io.papermc.paper.plugin.configuration.PluginMeta;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    String getName();

    PluginMeta getPluginMeta();

    boolean isEnabled();

    /** A file of the plugin's jar, or null when it has none. */
    InputStream getResource(String filename);
}
