// Stand-in for the Paper API: a chest, as the holder of its inventory.
package org.bukkit.block;

public interface Chest {
}
