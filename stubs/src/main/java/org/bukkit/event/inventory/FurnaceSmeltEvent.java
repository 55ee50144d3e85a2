// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.block.Block;

public class FurnaceSmeltEvent {
    private final Block block;

    public FurnaceSmeltEvent(Block block) { this.block = block; }
    public Block getBlock() { return block; }
}
