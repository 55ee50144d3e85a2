// Stand-in for the Bukkit API (see README): the holder of a furnace's inventory.
package org.bukkit.block;

public class Furnace {
}
