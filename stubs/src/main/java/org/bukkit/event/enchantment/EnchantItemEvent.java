// Stand-in for the Bukkit API (see README).
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;

public class EnchantItemEvent {
    private final Player enchanter;

    public EnchantItemEvent(Player enchanter) { this.enchanter = enchanter; }
    public Player getEnchanter() { return enchanter; }
}
