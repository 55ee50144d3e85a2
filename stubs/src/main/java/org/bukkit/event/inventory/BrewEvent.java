// Stand-in for the Bukkit API (see README): a brewing stand finished brewing.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class BrewEvent {
    private final Inventory contents;

    public BrewEvent(Inventory contents) { this.contents = contents; }
    public Inventory getContents() { return contents; }
}
