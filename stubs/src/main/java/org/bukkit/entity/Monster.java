// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public class Monster extends LivingEntity {
    public Monster(Player killer) { super("Monster", false, killer); }
}
