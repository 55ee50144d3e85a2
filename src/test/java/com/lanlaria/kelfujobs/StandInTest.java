package com.lanlaria.kelfujobs;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * The plug-in as the stand-in server loads it, with Steve online, driven by console lines.
 */
abstract class StandInTest {

    @TempDir
    File dir;
    Console console;
    KelfuJobsPlugin plugin;

    @BeforeEach
    void enable() throws Exception {
        console = new Console(dir, false);
        console.enable();
        plugin = (KelfuJobsPlugin) console.plugin;
        run("join Steve");
    }

    /** Runs console lines and returns what the server printed meanwhile. */
    String run(String... lines) {
        int from = console.server.output.size();
        for (String line : lines) console.line(line);
        return String.join("\n", console.server.output.subList(from, console.server.output.size()));
    }

    /** Makes the job Steve's active job through the menu. */
    void select(JobType job) {
        run("as Steve kj trabajos", job.ordinal() < 9 ? "#" : "click Steve 26", "click Steve " + (9 + job.ordinal() % 9));
    }

    Player steve() {
        return Bukkit.getPlayerExact("Steve");
    }

    PlayerJobData data() {
        return plugin.getPlayerData(steve());
    }

    File file(String name) {
        return new File(plugin.getDataFolder(), name);
    }
}
