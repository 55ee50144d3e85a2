// Stand-in for the Bukkit API (see README): an entity is a named command sender.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    public Entity(String name, boolean op) { super(name, op); }
}
