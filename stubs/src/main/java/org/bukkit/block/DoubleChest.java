// Stand-in for the Paper API: a double chest, as the holder of its inventory.
package org.bukkit.block;

public interface DoubleChest {
}
