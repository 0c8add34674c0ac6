// Stand-in for the Paper API: the game modes a player can be in.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    SPECTATOR
}
