// Stand-in for the Paper API: a barrel, as the holder of its inventory.
package org.bukkit.block;

public interface Barrel {
}
