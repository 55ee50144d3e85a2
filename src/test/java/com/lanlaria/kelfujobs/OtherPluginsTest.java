/*
 * Checks cash rewards through KelfuCash and the kjobs placeholders through PlaceholderAPI, each
 * test on a fresh setup from StandInTest.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** KelfuCash and PlaceholderAPI, as the stand-in server has them installed. */
class OtherPluginsTest extends StandInTest {

    private void alwaysPay() throws Exception {
        // With both chance ends at 1.0 a payout does not depend on chance at any level, so only
        // the amount from 2 to 4 varies.
        Files.writeString(file("config.yml").toPath(), "jobs:\n  MINERO:\n    display-name: Minero\n    reward-min: 2\n"
                + "    reward-max: 4\n    chance-level-1: 1.0\n    chance-level-50: 1.0\n");
        run("kja reload");
        select(JobType.MINERO);
    }

    @Test
    void cashIsPaidOutsideTheCooldown() throws Exception {
        alwaysPay();
        // The balance equals a single reward and the last action bar shows that same amount, so
        // the second break, inside the cooldown, paid nothing.
        String out = run("break Steve COAL_ORE", "break Steve COAL_ORE", "cash Steve");
        int paid = console.cash.getMoneyService().getVaultBalance(steve());
        assertTrue(paid >= 2 && paid <= 4);
        assertTrue(out.endsWith("[Steve action bar] +" + paid + " de efectivo (Minero)\nSteve has " + paid + " cash"));
        // XP still counts both breaks: 3 + 3.
        assertEquals(6, data().getExperience(JobType.MINERO));
    }

    @Test
    void nothingIsPaidWithoutKelfuCash() throws Exception {
        console.server.getPluginManager().plugins.remove("KelfuCash");
        alwaysPay();
        assertFalse(run("break Steve COAL_ORE").contains("action bar"));
        assertEquals(3, data().getExperience(JobType.MINERO));
        // No cooldown entry is made when no cash can be paid.
        assertTrue(plugin.getRewardCooldowns().isEmpty());
    }

    @Test
    void placeholdersOfTheActiveJob() {
        String text = "papi Steve %kjobs_job%|%kjobs_level%|%kjobs_xp%|%kjobs_xp_required%|%kjobs_job_level%";
        assertEquals("Ninguno|0|0|0|Ninguno", run(text));
        select(JobType.MINERO);
        run("break Steve COAL_ORE");
        assertEquals("Minero|1|3|100|Minero 1", run(text));
    }

    @Test
    void placeholdersOfTheMainPackageExpansion() {
        select(JobType.MINERO);
        // 65 seconds show as 1m 5s, the comma decimal 1,5 is taken as x1.5, and 3 × 1.5 = 4.5 XP
        // shows as 5; the unknown key kjobs_otro stays as typed.
        run("wait 65", "kja multiplicador MINERO 1,5", "break Steve COAL_ORE");
        assertEquals("1m 5s|x1.5|5|%kjobs_otro%", run("papi Steve %kjobs_tiempo%|%kjobs_multiplier%|%kjobs_experiencia%|%kjobs_otro%"));
    }
}
