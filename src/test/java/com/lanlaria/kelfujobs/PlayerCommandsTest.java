/*
 * Runs the player commands as Steve, kj with its subcommands and aliases plus kjtrabajos, kjnivel
 * and kjsueldo. It checks their chat lines and the jobs menu, which prints as a screen of slot,
 * material, name and lore lines.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends StandInTest {

    @Test
    void menuPagesSelectsAndCloses() {
        // Slot 26 turns to page 2, whose slot 9 holds Explorador; clicking it selects the job and
        // redraws the page with the Activo state.
        String out = run("as Steve kj trabajos", "click Steve 26", "click Steve 9");
        assertTrue(out.contains("KelfuJobs | Trabajos 2/2\n  9: COMPASS \"Explorador\" [Nivel: 0, Estado: Disponible"));
        assertTrue(out.contains("[Steve] Has seleccionado el trabajo: Explorador"));
        assertTrue(out.contains("Trabajos 2/2\n  9: COMPASS \"Explorador\" [Nivel: 0, Estado: Activo"));
        assertEquals(JobType.EXPLORADOR, data().getActiveJob());
        // Slot 18 turns back to page 1.
        assertTrue(run("click Steve 18").startsWith("[Steve screen] KelfuJobs | Trabajos 1/2"));
        // A raw click on slot 40 of the open menu must come back cancelled by the plug-in's
        // listener.
        InventoryClickEvent click = plugin.getServer().getPluginManager().callEvent(new InventoryClickEvent(steve().getOpenInventory(), 40));
        assertTrue(click.isCancelled());
        assertEquals("[Steve screen] closed", run("click Steve 22"));
    }

    @Test
    void kjtrabajosOpensTheMenu() {
        assertTrue(run("as Steve kjtrabajos").startsWith("[Steve screen] KelfuJobs | Trabajos 1/2\n  9: IRON_PICKAXE \"Minero\""));
    }

    @Test
    void timeIsFormatted() {
        select(JobType.MINERO);
        // 45 s show as 45s; 80 more make 125 s, shown as 2m 5s; 3600 more make 3725 s, shown as 1h
        // 2m with the seconds dropped.
        assertTrue(run("wait 45", "as Steve kj tiempo").endsWith("[Steve] Minero: 45s"));
        assertTrue(run("wait 80", "as Steve kj trabajos time").endsWith("[Steve] Minero: 2m 5s"));
        assertTrue(run("wait 3600", "as Steve kj time").endsWith("[Steve] Minero: 1h 2m"));
    }

    @Test
    void salaryNeedsAnActiveJob() {
        assertEquals("[Steve] No tienes un trabajo activo.", run("as Steve kj sueldo"));
        select(JobType.MINERO);
        assertTrue(run("as Steve kj salary").endsWith("[Steve] Nivel: 1 | Recompensa: 1-3 de efectivo"));
    }

    @Test
    void levelsOfWorkedJobsWithMaxAtTheCap() {
        assertTrue(run("as Steve kj nivel").endsWith("[Steve] Todavía no has realizado ningún trabajo."));
        run("kja nivel Steve MINERO set 50", "kja xp Steve LEÑADOR add 5");
        // A job at the cap shows MAX in place of its XP.
        assertTrue(run("as Steve kj levels").endsWith("[Steve] Minero — Nivel 50 (MAX)\n[Steve] Leñador — Nivel 1 | XP 5/100"));
    }

    @Test
    void xpOfTheActiveJob() {
        select(JobType.MINERO);
        assertTrue(run("break Steve COAL_ORE", "as Steve kj xp").endsWith("[Steve] Minero: 3/100 XP"));
    }

    @Test
    void kjnivelShowsPercentAndXpLeft() {
        run("kja xp Steve MINERO add 150");
        // From level 1, 150 XP gives level 2 with 50 of the 112 needed; 50/112 is about 44.6%,
        // shown as 45%, and 62 are left.
        assertTrue(run("as Steve kjnivel").endsWith("[Steve] Minero - Nivel 2 XP: 50/112 (45%) - Faltan 62 XP"));
    }

    @Test
    void kjsueldoShowsThePayChanceOfTheLevel() {
        assertEquals("[Steve] No tienes ningún trabajo activo.", run("as Steve kjsueldo"));
        select(JobType.MINERO);
        run("kja nivel Steve MINERO set 25");
        assertTrue(run("as Steve kjsueldo").endsWith("[Steve] Probabilidad actual: 52%"));
    }
}
