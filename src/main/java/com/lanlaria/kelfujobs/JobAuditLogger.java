/*
 * Appends one pipe-separated line to job-levels.log in the plugin data folder for each level-up it
 * is given. Each line records the time, the player's name and UUID, the job, the new level, and
 * the world with block coordinates. The file handle is exposed so that the log command can read
 * the lines back.
 */
package com.lanlaria.kelfujobs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class JobAuditLogger {
    private final KelfuJobsPlugin plugin;
    private final File file;

    public JobAuditLogger(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
        // Creates the data folder up front so the first append does not fail on a missing parent
        // directory.
        if (!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdirs();
        this.file = new File(plugin.getDataFolder(), "job-levels.log");
    }

    /**
     * Synchronized so concurrent calls on this instance do not interleave their appends.
     */
    public synchronized void logLevelUp(Player player, JobType type, int newLevel) {
        Location l = player.getLocation();
        String line = Instant.now()
                + " | LEVEL_UP | player=" + player.getName()
                + " | uuid=" + player.getUniqueId()
                + " | job=" + type.name()
                + " | level=" + newLevel
                + " | world=" + (l.getWorld() == null ? "-" : l.getWorld().getName())
                + " | x=" + l.getBlockX()
                + " | y=" + l.getBlockY()
                + " | z=" + l.getBlockZ()
                + System.lineSeparator();
        try {
            // CREATE with APPEND makes the file on the first level-up and adds to its end after
            // that; on failure only a warning is logged and that line is lost.
            Files.writeString(file.toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            plugin.getLogger().warning("No se pudo escribir job-levels.log: " + ex.getMessage());
        }
    }

    public File getFile() { return file; }
}
