// Stand-in for the Bukkit API (see README): a drag over raw slots of a player's open view.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent {
    private final InventoryView view;
    private final Set<Integer> rawSlots;
    private boolean cancelled;

    public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots) { this.view = view; this.rawSlots = rawSlots; }
    public InventoryView getView() { return view; }
    public Entity getWhoClicked() { return view.getPlayer(); }
    public Set<Integer> getRawSlots() { return rawSlots; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
