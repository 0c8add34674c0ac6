// Stand-in for the Paper API: AIR and the materials the tests and the example use, with their real values.
package org.bukkit;

public enum Material {
    AIR(true, false, 0),
    APPLE(false, true, 64),
    BONE(false, false, 64),
    DIAMOND(false, false, 64),
    DIAMOND_SWORD(false, false, 1),
    DIRT(true, false, 64),
    PAPER(false, false, 64),
    ROTTEN_FLESH(false, true, 64),
    STONE(true, false, 64);

    private final boolean block;
    private final boolean edible;
    private final int maxStackSize;

    Material(boolean block, boolean edible, int maxStackSize) {
        this.block = block;
        this.edible = edible;
        this.maxStackSize = maxStackSize;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isEdible() {
        return edible;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
