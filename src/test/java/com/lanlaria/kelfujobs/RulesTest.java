/*
 * Checks the level and multiplier rules: several level-ups from one reward, the max-level cap, and
 * multipliers that multiply together, are saved to multipliers.yml and expire.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class RulesTest extends StandInTest {

    @Test
    void severalLevelUpsInOneStepAreAnnouncedAndLogged() throws Exception {
        select(JobType.MINERO);
        // 3 XP × 100 = 300: 100 to level 2, 112 to level 3, 88 left.
        String out = run("kja multiplicador MINERO 100", "break Steve COAL_ORE");
        assertTrue(out.contains("[Steve] ¡Has subido de nivel!\n[Steve] Minero ahora es nivel 3."));
        assertEquals(3, data().getLevel(JobType.MINERO));
        assertEquals(88, data().getExperience(JobType.MINERO));
        // The logged position is Steve's join point 0.5, 64, 0.5 as block coordinates, 0, 64, 0.
        assertTrue(Files.readString(file("job-levels.log").toPath()).contains("| job=MINERO | level=3 | world=world | x=0 | y=64 | z=0"));
    }

    @Test
    void levelsStopAtMaxLevelKeepingTheSurplus() throws Exception {
        select(JobType.MINERO);
        // The cap is set straight in the live config, without a reload.
        plugin.getConfig().set("settings.max-level", 3);
        run("kja multiplicador MINERO 100", "break Steve COAL_ORE", "break Steve COAL_ORE");
        assertEquals(3, data().getLevel(JobType.MINERO));
        // The first break reaches level 3 with 88 left; the second adds 300 that stay as XP at the
        // cap, making 388.
        assertEquals(388, data().getExperience(JobType.MINERO));
        // Only the first break gained levels, so there is one log line.
        assertEquals(1, Files.readAllLines(file("job-levels.log").toPath()).size());
    }

    @Test
    void multipliersMultiplyAndArePersisted() {
        select(JobType.MINERO);
        // 3 XP × 2 for all × 1.5 for MINERO gives 9; the lower-case name and the comma decimal 1,5
        // are both accepted.
        run("kja multiplicador all 2", "kja multiplicador minero,LEÑADOR 1,5 permanent", "break Steve COAL_ORE");
        assertEquals(9, data().getExperience(JobType.MINERO));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("multipliers.yml"));
        assertEquals(2.0, saved.getDouble("multipliers.ALL.value", 0));
        assertEquals(1.5, saved.getDouble("multipliers.LEÑADOR.value", 0));
        assertEquals("[console] Multiplicador inválido.\n[console] Duración inválida.\n[console] Trabajo inválido.",
                run("kja multiplicador all doble", "kja multiplicador all 2 mañana", "kja multiplicador MINER 2"));
    }

    @Test
    void multipliersExpire() throws Exception {
        select(JobType.MINERO);
        run("kja multiplicador MINERO 2 1");
        // The expiry is checked in real time, 1.1 s after a multiplier with duration 1 is set.
        Thread.sleep(1100);
        run("break Steve COAL_ORE");
        assertEquals(3, data().getExperience(JobType.MINERO));
        assertFalse(Files.readString(file("multipliers.yml").toPath()).contains("MINERO"));
    }
}
