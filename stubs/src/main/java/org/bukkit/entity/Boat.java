// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public class Boat extends Entity {
    public Boat() { super("Boat", false); }
}
