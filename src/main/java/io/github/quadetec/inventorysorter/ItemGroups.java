/*
 * Sorts a material into one named group by testing its enum name against fixed name sets, suffixes
 * and prefixes, plus the material's edible and block flags. Tests run in a fixed order and the
 * first match wins, so a name that fits several rules lands in the earliest group. Blocks left
 * over become building blocks, and anything else falls through to a catch-all group.
 */
package io.github.quadetec.inventorysorter;

import java.util.Set;

import org.bukkit.Material;

public final class ItemGroups {
    private static final Set<String> MOB_DROPS = Set.of(
            "ARMADILLO_SCUTE", "BLAZE_POWDER", "BLAZE_ROD", "BONE", "BONE_MEAL", "BREEZE_ROD", "ENDER_PEARL",
            "FEATHER", "FERMENTED_SPIDER_EYE", "GHAST_TEAR", "GUNPOWDER", "INK_SAC", "GLOW_INK_SAC", "LEATHER",
            "MAGMA_CREAM", "NAUTILUS_SHELL", "PHANTOM_MEMBRANE", "RABBIT_FOOT", "RABBIT_HIDE", "ROTTEN_FLESH",
            "SHULKER_SHELL", "SLIME_BALL", "SPIDER_EYE", "STRING", "TURTLE_SCUTE", "WITHER_SKELETON_SKULL"
    );
    private static final Set<String> MINERALS = Set.of(
            "AMETHYST_SHARD", "COAL", "CHARCOAL", "DIAMOND", "EMERALD", "FLINT", "LAPIS_LAZULI", "NETHERITE_SCRAP",
            "QUARTZ", "RESIN_CLUMP"
    );
    private static final Set<String> TOOLS = Set.of(
            "BRUSH", "CLOCK", "COMPASS", "RECOVERY_COMPASS", "FISHING_ROD", "FLINT_AND_STEEL", "SHEARS",
            "SPYGLASS", "CARROT_ON_A_STICK", "WARPED_FUNGUS_ON_A_STICK", "LEAD", "NAME_TAG"
    );
    private static final Set<String> REDSTONE = Set.of(
            "REDSTONE", "REDSTONE_BLOCK", "REDSTONE_TORCH", "REPEATER", "COMPARATOR", "PISTON", "STICKY_PISTON",
            "OBSERVER", "DISPENSER", "DROPPER", "HOPPER", "TARGET", "LEVER", "DAYLIGHT_DETECTOR", "TRIPWIRE_HOOK",
            "TNT", "SCULK_SENSOR", "CALIBRATED_SCULK_SENSOR", "CRAFTER"
    );
    private static final Set<String> PLANTS = Set.of(
            "WHEAT", "SUGAR_CANE", "BAMBOO", "CACTUS", "KELP", "SEAGRASS", "LILY_PAD", "VINE", "GLOW_LICHEN",
            "MOSS_CARPET", "PALE_MOSS_CARPET", "DANDELION", "POPPY", "BLUE_ORCHID", "ALLIUM", "AZURE_BLUET",
            "OXEYE_DAISY", "CORNFLOWER", "LILY_OF_THE_VALLEY", "WITHER_ROSE", "TORCHFLOWER", "PITCHER_PLANT",
            "SUNFLOWER", "LILAC", "ROSE_BUSH", "PEONY", "PINK_PETALS", "WILDFLOWERS", "LEAF_LITTER",
            "DEAD_BUSH", "SHORT_GRASS", "TALL_GRASS", "FERN", "LARGE_FERN", "HANGING_ROOTS", "BROWN_MUSHROOM",
            "RED_MUSHROOM", "CRIMSON_FUNGUS", "WARPED_FUNGUS", "NETHER_WART", "CHORUS_FLOWER", "SPORE_BLOSSOM"
    );

    private ItemGroups() {}

    /**
     * Returns exactly one of fourteen group labels, never null; reordering the checks below moves
     * items between groups.
     */
    public static String group(Material material) {
        String name = material.name();
        if (name.endsWith("_SPAWN_EGG")) return "Spawn Eggs";
        // Horse armor is not caught here: IRON_HORSE_ARMOR ends with none of these suffixes and is
        // not WOLF_ARMOR, so it reaches the Transport check.
        if (name.endsWith("_HELMET")
                || name.endsWith("_CHESTPLATE")
                || name.endsWith("_LEGGINGS")
                || name.endsWith("_BOOTS")
                || name.equals("ELYTRA")
                || name.equals("WOLF_ARMOR")) return "Armor";
        if (name.endsWith("_SWORD")
                || name.endsWith("_SPEAR")
                || Set.of("BOW", "CROSSBOW", "TRIDENT", "MACE", "ARROW", "SPECTRAL_ARROW", "TIPPED_ARROW", "SHIELD")
                .contains(name)) return "Weapons";
        // The "_AXE" suffix does not match pickaxes: IRON_PICKAXE ends in "KAXE", so the separate
        // "_PICKAXE" test is needed.
        if (TOOLS.contains(name)
                || name.endsWith("_PICKAXE")
                || name.endsWith("_AXE")
                || name.endsWith("_SHOVEL")
                || name.endsWith("_HOE")) return "Tools";
        // The substring test covers POTION, SPLASH_POTION and LINGERING_POTION, and it runs before
        // the edible check.
        if (name.contains("POTION")
                || Set.of("BREWING_STAND", "CAULDRON", "GLASS_BOTTLE", "DRAGON_BREATH", "GLISTERING_MELON_SLICE")
                .contains(name)) return "Brewing";
        if (name.equals("ENCHANTED_BOOK")
                || name.equals("ENCHANTING_TABLE")
                || name.equals("EXPERIENCE_BOTTLE")
                || name.endsWith("ANVIL")) return "Enchanting";
        // Any mob drop or later-listed item that isEdible reports as edible returns Food here and
        // never reaches its own set.
        if (material.isEdible()) return "Food";
        if (MOB_DROPS.contains(name)) return "Mob Drops";
        // Ores and RAW_ names such as RAW_IRON_BLOCK are blocks, but they become Minerals because
        // this test precedes the block check.
        if (MINERALS.contains(name)
                || name.endsWith("_ORE")
                || name.endsWith("_INGOT")
                || name.endsWith("_NUGGET")
                || name.startsWith("RAW_")) return "Minerals";
        if (REDSTONE.contains(name)
                || name.endsWith("_BUTTON")
                || name.endsWith("_PRESSURE_PLATE")
                || name.endsWith("RAIL")) return "Redstone";
        if (name.endsWith("_BOAT")
                || name.endsWith("_RAFT")
                || name.endsWith("MINECART")
                || name.equals("SADDLE")
                || name.endsWith("_HORSE_ARMOR")) return "Transport";
        if (name.endsWith("_BUCKET")
                || name.equals("BUCKET")
                || name.equals("BUNDLE")
                || name.endsWith("_BUNDLE")
                || name.endsWith("SHULKER_BOX")
                || Set.of("CHEST", "TRAPPED_CHEST", "ENDER_CHEST", "BARREL").contains(name)) return "Storage";
        if (PLANTS.contains(name)
                || name.endsWith("_SEEDS")
                || name.endsWith("_SAPLING")
                || name.endsWith("_LEAVES")
                || name.endsWith("_TULIP")
                || name.endsWith("_ROOTS")
                || name.endsWith("_VINES")) return "Plants";
        if (name.endsWith("_DYE")
                || name.endsWith("_BANNER")
                || name.endsWith("_BANNER_PATTERN")
                || name.startsWith("MUSIC_DISC_")
                || name.endsWith("_POTTERY_SHERD")
                || name.endsWith("_SMITHING_TEMPLATE")
                || name.equals("PAINTING")
                || name.equals("ITEM_FRAME")
                || name.equals("GLOW_ITEM_FRAME")) return "Decoration";
        // Only materials that match no earlier rule get here, so leftover blocks become Building
        // Blocks and everything else is Miscellaneous.
        if (material.isBlock()) return "Building Blocks";
        return "Miscellaneous";
    }
}
