// Stand-in for the Paper API: a shulker box, as the holder of its inventory.
package org.bukkit.block;

public interface ShulkerBox {
}
