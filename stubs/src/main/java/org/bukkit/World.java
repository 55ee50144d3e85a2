// Stand-in for the Bukkit API (see README): a world is a name and a UID.
package org.bukkit;

import java.util.UUID;

public class World {
    private final String name;
    private final UUID uid = UUID.randomUUID();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public UUID getUID() { return uid; }
}
