/*
 * Publishes the plugin's help text as a server help topic and tailors it to each reader. register
 * reads help.txt from the jar once, translates '&' color codes and adds the topic to the server
 * help map. textFor removes admin blocks whose permission the reader lacks. getFullText returns
 * that filtered text; for a player it also queues a clickable link message for the next tick,
 * while any other sender gets the same two links appended as plain colored lines.
 */
package io.github.quadetec.inventorysorter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;

final class HelpGuide extends HelpTopic {
    static final String REPOSITORY = "https://github.com/example-author/papermc-plugins";
    /**
     * Matches one admin block lazily across lines: group 1 is the permission and group 2 the body.
     * The optional line break after each tag is consumed, so
     * "[admin:x.reload]\nReload\n[/admin]\n" disappears completely for a sender without x.reload
     * and leaves no blank line.
     */
    private static final Pattern ADMIN_BLOCK = Pattern.compile("(?s)\\[admin:([^\\]]+)]\\R?(.*?)\\[/admin]\\R?");
    private final Plugin plugin;
    private final String guideUrl;
    private final String text;

    private HelpGuide(Plugin plugin, String folder, String text) {
        this.plugin = plugin;
        guideUrl = REPOSITORY + "/tree/main/" + folder;
        this.text = text;
        name = plugin.getName();
        // The plugin description may be null; the empty-string fallback keeps shortText non-null.
        shortText = Objects.requireNonNullElse(plugin.getPluginMeta().getDescription(), "");
        // fullText keeps the unfiltered text, but readers receive the permission-filtered version
        // through the getFullText override.
        fullText = text;
    }

    static HelpGuide register(Plugin plugin, String folder) {
        HelpGuide guide = new HelpGuide(plugin, folder, load(plugin));
        plugin.getServer().getHelpMap().addTopic(guide);
        return guide;
    }

    private static String load(Plugin plugin) {
        try (InputStream stream = plugin.getResource("help.txt")) {
            if (stream == null) {
                throw new IllegalStateException("Missing help.txt in plugin jar");
            }
            // Windows line endings become "\n" and outer whitespace is stripped before the color
            // codes are translated.
            String raw = new String(stream.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\r\n", "\n")
                    .strip();
            return ChatColor.translateAlternateColorCodes('&', raw);
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read help.txt", exception);
        }
    }

    String guideUrl() {
        return guideUrl;
    }

    @Override
    public boolean canSee(CommandSender sender) {
        // When no amended permission is configured, every sender can see the topic.
        return amendedPermission == null || sender.hasPermission(amendedPermission);
    }

    @Override
    public String getFullText(CommandSender sender) {
        String visible = textFor(sender);
        if (sender instanceof Player player) {
            // The scheduler refuses tasks from a disabled plugin, so links are queued only while
            // it is enabled.
            if (plugin.isEnabled()) {
                // The task runs on the next tick, after the returned text is delivered. It
                // re-checks that the player is online because they may leave in the meantime.
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    if (player.isOnline()) {
                        player.sendMessage(links());
                    }
                });
            }
            return visible;
        }
        return visible
                + '\n' + ChatColor.GOLD + "Full guide: " + ChatColor.WHITE + guideUrl
                + '\n' + ChatColor.GOLD + "Report an issue: " + ChatColor.WHITE + REPOSITORY + "/issues";
    }

    String textFor(CommandSender sender) {
        Matcher matcher = ADMIN_BLOCK.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(
                    result,
                    sender.hasPermission(matcher.group(1).strip())
                            ? Matcher.quoteReplacement(matcher.group(2))
                            : "");
        }
        matcher.appendTail(result);
        // The final strip removes blank edges left when a leading or trailing block is dropped.
        return result.toString().strip();
    }

    Component links() {
        return Component.text(plugin.getName() + ": ", NamedTextColor.GOLD)
                .append(link("[Full guide on GitHub]", guideUrl, NamedTextColor.AQUA))
                .append(Component.text(" "))
                .append(link("[Report an issue]", REPOSITORY + "/issues", NamedTextColor.YELLOW));
    }

    private static Component link(String label, String url, NamedTextColor color) {
        return Component.text(label, color)
                .decorate(TextDecoration.UNDERLINED)
                .clickEvent(ClickEvent.openUrl(url))
                .hoverEvent(Component.text(url));
    }
}
