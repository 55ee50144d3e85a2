// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;

public class CraftItemEvent {
    private final Entity whoClicked;

    public CraftItemEvent(Entity whoClicked) { this.whoClicked = whoClicked; }
    public Entity getWhoClicked() { return whoClicked; }
}
