// Stand-in for the Paper API: a topic of the server's help, with the fields a subclass fills.
package org.bukkit.help;

import org.bukkit.command.CommandSender;

public abstract class HelpTopic {
    protected String name;
    protected String shortText;
    protected String fullText;
    protected String amendedPermission;

    public abstract boolean canSee(CommandSender player);

    public String getName() {
        return name;
    }

    public String getFullText(CommandSender forWho) {
        return fullText;
    }
}
