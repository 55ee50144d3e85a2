// Stand-in for the Bukkit API (see README): slots of items, a holder (a Furnace, or null) and its viewers.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class Inventory {
    private final Object holder;
    private final String title;
    private final Location location;
    private final ItemStack[] items;
    private final List<Entity> viewers = new ArrayList<>();

    public Inventory(Object holder, int size, String title, Location location) {
        this.holder = holder; this.title = title; this.location = location; this.items = new ItemStack[size];
    }
    public Object getHolder() { return holder; }
    /**
     * Bukkit inventories have no title, and the view carries it instead.
     */
    public String getTitle() { return title; }
    public Location getLocation() { return location; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public List<Entity> getViewers() { return viewers; }
}
