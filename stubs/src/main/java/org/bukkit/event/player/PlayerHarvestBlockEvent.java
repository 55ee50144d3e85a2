// Stand-in for the Bukkit API (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerHarvestBlockEvent extends PlayerEvent {
    public PlayerHarvestBlockEvent(Player player) { super(player); }
}
