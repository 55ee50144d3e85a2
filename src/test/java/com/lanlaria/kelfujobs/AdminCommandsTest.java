/*
 * Drives the admin commands kja and kjlogs through console lines and checks their printed replies,
 * Steve's job data and the job-levels.log file. Lines without an "as" prefix come from the
 * console, whose sender is an op and so has every permission, while Steve joined without op. Job
 * names are taken in any case, as comma lists or as all.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class AdminCommandsTest extends StandInTest {

    @Test
    void needsThePermissionAndGivesHelp() {
        // Steve is not op, so even the help subcommand is refused.
        assertEquals("[Steve] No tienes permiso.", run("as Steve kja help"));
        run("join Alex op");
        // kja with no subcommand is expected to print the admin help, opening with the xp usage.
        assertTrue(run("as Alex kja").startsWith("[Alex] === KelfuJobs ADMIN ===\n[Alex] /kja xp"));
    }

    @Test
    void xpChangesWithLevelUpsAndErrors() {
        // From level 1, adding 250 goes 100 to level 2 and 112 to level 3, leaving 38; removing 30
        // leaves 8 at level 3; then set puts every job's XP at 9 without touching levels.
        String out = run("kja xp Steve MINERO,leñador add 250", "kja xp Steve MINERO remove 30", "kja xp Steve all set 9");
        assertEquals("[console] XP modificada correctamente.", out.substring(0, out.indexOf('\n')));
        assertEquals(3, data().getLevel(JobType.MINERO));
        assertEquals(3, data().getLevel(JobType.LEÑADOR));
        assertEquals(9, data().getExperience(JobType.AVENTURERO));
        assertEquals(9, data().getExperience(JobType.MINERO));
        // Each bad line gives one error, in order: a missing amount prints the usage, then the
        // unknown player Bob, a non-numeric amount, an unknown operation and the misspelled job
        // MINER.
        assertEquals("[console] Uso: /kja xp <jugador> <trabajo|all> <add|remove|set> <cantidad>\n[console] Jugador no encontrado.\n"
                + "[console] Cantidad inválida.\n[console] Usa add, remove o set.\n[console] Trabajo inválido.", run("kja xp Steve MINERO add",
                "kja xp Bob MINERO add 1", "kja xp Steve MINERO add x", "kja xp Steve MINERO sumar 1", "kja xp Steve MINER add 1"));
        assertEquals(9, data().getExperience(JobType.MINERO));
    }

    @Test
    void levelsStayWithinZeroAndMax() {
        // Adding 60 levels overshoots the cap of 50 and is clamped to it; removing 70 then stops
        // at 0.
        run("kja nivel Steve MINERO add 60");
        assertEquals(50, data().getLevel(JobType.MINERO));
        run("kja nivel Steve MINERO remove 70");
        assertEquals(0, data().getLevel(JobType.MINERO));
        assertEquals("[console] Cantidad inválida.\n[console] Trabajo inválido.", run("kja nivel Steve MINERO set mucho", "kja nivel Steve MINER set 1"));
    }

    @Test
    void timeInRawSeconds() {
        select(JobType.MINERO);
        // kja tiempo gives plain seconds and takes the job name in lower case.
        assertEquals("[console] Steve lleva 3 segundos en Minero.\n[console] Trabajo inválido.",
                run("wait 3", "kja tiempo Steve minero", "kja tiempo Steve PANADERO"));
    }

    @Test
    void logsShowTheLastLevelUps() throws Exception {
        assertEquals("[console] No hay logs todavía.", run("kja logs"));
        run("kja xp Steve MINERO add 250");
        String out = run("kja logs 1");
        assertTrue(out.startsWith("[console] === KelfuJobs — logs ===\n") && out.contains("player=Steve") && out.contains("job=MINERO | level=3"));
        assertEquals(2, Files.readAllLines(file("job-levels.log").toPath()).size());
    }

    @Test
    void kjlogsIsForAdminsOnly() {
        run("kja xp Steve MINERO add 250");
        assertEquals("[Steve] No tienes permiso.", run("as Steve kjlogs"));
        String out = run("kjlogs 1");
        assertTrue(out.startsWith("[console] === KelfuJobs — últimos 1 logs ===\n") && out.contains("job=MINERO | level=3"));
    }

    @Test
    void tabCompletion() {
        assertEquals("[trabajos, tiempo]", run("tab Steve kj t"));
        assertEquals("[time, tiempo]", run("tab Steve kj trabajos t"));
        assertEquals("[Steve]", run("tab console kja xp S"));
        assertEquals("[MINERO, MONSTRUOS, MENSAJERO]", run("tab console kja nivel Steve M"));
        assertEquals("[remove]", run("tab console kja xp Steve MINERO r"));
        assertEquals("[permanent, 3600, 86400]", run("tab console kja multiplicador all 2 "));
        assertEquals("[10, 100]", run("tab console kja logs 1"));
    }
}
