// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public class Animals extends LivingEntity {
    public Animals(Player killer) { super("Animals", false, killer); }
}
