// Stand-in for the Paper API: the priorities an event handler may declare.
package org.bukkit.event;

public enum EventPriority {
    NORMAL,
    HIGHEST
}
