// Stand-in for the Bukkit API (see README): the materials the plug-in and its config.yml name, and a few
// more blocks for the console.
package org.bukkit;

import java.util.Locale;

public enum Material {
    COAL_ORE, DEEPSLATE_COAL_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE,
    GOLD_ORE, DEEPSLATE_GOLD_ORE, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE,
    DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, ANCIENT_DEBRIS,
    OAK_LOG, BIRCH_LOG, STRIPPED_OAK_LOG, OAK_WOOD, BAMBOO_BLOCK,
    DIRT, SAND, GRAVEL, CLAY, STONE, GRASS_BLOCK, OAK_PLANKS, FURNACE, BREWING_STAND,
    PAPER, ARROW, BARRIER,
    IRON_PICKAXE, IRON_AXE, IRON_SHOVEL, WHEAT, SHEARS, BOW, IRON_SWORD, FISHING_ROD, BRICKS, COMPASS,
    ANVIL, ENCHANTING_TABLE, EMERALD, FEATHER, CHEST, MAP;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
