// Stand-in for the Paper API: a plugin's name and description from its plugin.yml.
package io.papermc.paper.plugin.configuration;

public final class PluginMeta {
    private final String name;
    private final String description;

    public PluginMeta(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
