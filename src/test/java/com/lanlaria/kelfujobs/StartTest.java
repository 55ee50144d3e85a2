/*
 * Checks enabling, the kj help for players only, play time counting, saving on quit and on
 * disable, and how a new server on the same folder loads players.yml again.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.Console;

class StartTest extends StandInTest {

    @Test
    void enablesAndAnswersHelpToPlayersOnly() {
        assertTrue(file("config.yml").isFile());
        String out = run("as Steve kj help", "as Steve kj foo", "kj help");
        assertTrue(out.contains("[Steve] === KelfuJobs ===\n[Steve] /kj trabajos\n[Steve] /kj trabajos time"));
        assertTrue(out.contains("[Steve] Subcomando desconocido. Usa /kj help."));
        assertTrue(out.contains("[console] Solo un jugador puede usar este comando."));
    }

    @Test
    void playTimeCountsForTheActiveJobEachSecond() {
        // The 5 seconds before a job is active count for nothing; only the 3 after the selection
        // do.
        run("wait 5");
        select(JobType.MINERO);
        run("wait 3");
        assertEquals(3, data().getTimeSeconds(JobType.MINERO));
    }

    @Test
    void quitSavesProgressAndDropsTheCooldown() {
        select(JobType.MINERO);
        run("break Steve COAL_ORE");
        // A cooldown entry is put in by hand so that the quit can be seen removing it.
        plugin.getRewardCooldowns().put(steve().getUniqueId(), 0L);
        String uuid = steve().getUniqueId().toString();
        run("quit Steve");
        assertEquals(3, YamlConfiguration.loadConfiguration(file("players.yml")).getLong("players." + uuid + ".jobs.MINERO.xp", 0));
        assertTrue(plugin.getRewardCooldowns().isEmpty());
    }

    @Test
    void progressSurvivesDisableAndEnable() throws Exception {
        select(JobType.MINERO);
        run("break Steve COAL_ORE");
        console.disable();
        assertEquals(3, reload().getExperience(JobType.MINERO));
    }

    @Test
    void badPlayersYmlEntriesSkipOnlyThemselves() throws Exception {
        // Disabling first means the next enable reads the file written below.
        console.disable();
        // The entry under not-a-uuid is skipped, and Steve's unknown job PANADERO is dropped both
        // as his active job and from his jobs, while MINERO's level 4 and 7 XP load.
        Files.writeString(file("players.yml").toPath(), "players:\n  not-a-uuid:\n    active-job: MINERO\n  "
                + steve().getUniqueId() + ":\n    active-job: PANADERO\n    jobs:\n      PANADERO: {level: 3}\n      MINERO: {level: 4, xp: 7}\n");
        PlayerJobData loaded = reload();
        assertEquals(null, loaded.getActiveJob());
        assertEquals(4, loaded.getLevel(JobType.MINERO));
        assertEquals(7, loaded.getExperience(JobType.MINERO));
    }

    /** A new server on the same folder, with the plug-in enabled again. */
    private PlayerJobData reload() throws Exception {
        console = new Console(dir, false);
        console.enable();
        plugin = (KelfuJobsPlugin) console.plugin;
        // Steve joining again gets the same UUID, which the server builds from his name, so his
        // saved data is found.
        run("join Steve");
        return data();
    }
}
