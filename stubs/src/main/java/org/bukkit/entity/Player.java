// Stand-in for the Bukkit/Paper API (see README): an online player of the stand-in server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity {
    private final UUID uuid;
    private Location location;
    private InventoryView view;
    /** Set by the console before each move. */
    public boolean onGround = true, swimming, gliding;
    public Entity vehicle;

    public Player(String name, UUID uuid, boolean op, Location location) { super(name, op, null); this.uuid = uuid; this.location = location; }
    public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location.clone(); }
    public void setLocation(Location location) { this.location = location; }
    public boolean isOnGround() { return onGround; }
    public boolean isSwimming() { return swimming; }
    public boolean isGliding() { return gliding; }
    public Entity getVehicle() { return vehicle; }
    /**
     * This is null before any screen opens and after closeInventory, whereas Bukkit always gives a
     * view, the player's own inventory when no other is open.
     */
    public InventoryView getOpenInventory() { return view; }
    /**
     * This prints to the console instead of showing the text to the player.
     */
    public void sendActionBar(String message) { Bukkit.getServer().print("[" + getName() + " action bar] " + message); }

    /** Shows the screen: its title, then each filled slot with its item, name and lore. */
    public InventoryView openInventory(Inventory inventory) {
        if (view != null) view.getTopInventory().getViewers().remove(this);
        view = new InventoryView(this, inventory);
        inventory.getViewers().add(this);
        Bukkit.getServer().print("[" + getName() + " screen] " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            String name = item.getItemMeta().getDisplayName();
            Bukkit.getServer().print("  " + slot + ": " + item.getType() + (name == null ? "" : " \"" + name + "\"")
                    + (item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore()));
        }
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        view.getTopInventory().getViewers().remove(this);
        view = null;
        Bukkit.getServer().print("[" + getName() + " screen] closed");
    }
}
