// Stand-in for the Paper API: a human entity, what clicks and closes inventories.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
    UUID getUniqueId();
}
