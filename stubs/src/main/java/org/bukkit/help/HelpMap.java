// Stand-in for the server: the help topics, by name.
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

public final class HelpMap {
    private final Map<String, HelpTopic> topics = new HashMap<>();

    public void addTopic(HelpTopic topic) {
        topics.put(topic.getName(), topic);
    }

    public HelpTopic getHelpTopic(String name) {
        return topics.get(name);
    }
}
