// Stand-in for the server: the console, which has every permission and keeps the messages it gets.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public final class ConsoleCommandSender implements CommandSender {
    public final List<String> messages = new ArrayList<>();

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }
}
