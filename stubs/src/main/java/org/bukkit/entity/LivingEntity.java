// Stand-in for the Bukkit API (see README): a mob, or a player, that a player can kill.
package org.bukkit.entity;

public class LivingEntity extends Entity {
    private final Player killer;

    public LivingEntity(String name, boolean op, Player killer) { super(name, op); this.killer = killer; }
    public Player getKiller() { return killer; }
}
