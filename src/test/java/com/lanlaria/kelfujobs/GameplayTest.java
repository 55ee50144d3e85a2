/*
 * Checks the XP Steve earns from the console's simulated actions in the job made active through
 * the menu. Each assertion goes through xp(), which selects the job, runs the lines and reads that
 * job's XP. A later call for the same job within one test therefore sees the running total, not a
 * fresh count.
 */
package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GameplayTest extends StandInTest {

    /** Steve's XP in the job after making it active and running the lines. */
    private long xp(JobType job, String... lines) {
        // Reselecting the job that is already active keeps its XP, as the growing totals in
        // movingByWayOfTravel show.
        select(job);
        run(lines);
        return data().getExperience(job);
    }

    @Test
    void breakingGivesTheBlocksJob() {
        assertEquals(3, xp(JobType.MINERO, "break Steve DEEPSLATE_IRON_ORE", "break Steve STONE", "break Steve OAK_LOG"));
        assertEquals(4, xp(JobType.LEÑADOR, "break Steve OAK_LOG", "break Steve STRIPPED_OAK_LOG", "break Steve SAND"));
        assertEquals(1, xp(JobType.EXCAVADOR, "break Steve GRAVEL", "break Steve COAL_ORE"));
        assertEquals(1, xp(JobType.RECOLECTOR, "break Steve STONE", "break Steve CLAY"));
    }

    @Test
    void placing() {
        assertEquals(1, xp(JobType.CONSTRUCTOR, "place Steve STONE"));
    }

    @Test
    void killingMonstersAndAnimals() {
        assertEquals(3, xp(JobType.MONSTRUOS, "kill Steve monster", "kill Steve animal", "kill Steve other"));
        assertEquals(2, xp(JobType.CAZADOR, "kill Steve animal", "kill Steve monster"));
    }

    @Test
    void fishingHarvestingShearingCraftingEnchantingPickingUp() {
        assertEquals(3, xp(JobType.PESCADOR, "fish Steve"));
        assertEquals(2, xp(JobType.AGRICULTOR, "harvest Steve"));
        assertEquals(1, xp(JobType.GANADERO, "shear Steve"));
        assertEquals(1, xp(JobType.HERRERO, "craft Steve"));
        assertEquals(3, xp(JobType.ENCANTADOR, "enchant Steve"));
        assertEquals(1, xp(JobType.RECOLECTOR, "pickup Steve"));
    }

    @Test
    void brewingCreditsTheViewer() {
        assertEquals(2, xp(JobType.ALQUIMISTA, "brew Steve"));
    }

    @Test
    void smeltingPaysTheLastPlayerToUseTheFurnaceWhileOnline() {
        run("join Alex");
        assertEquals(1, xp(JobType.COCINERO, "furnace Steve 5 64 5", "smelt 5 64 5", "smelt 6 64 5"));
        // Alex uses the furnace first but Steve last, so the smelt pays Steve and his XP goes from
        // 1 to 2.
        assertEquals(2, xp(JobType.COCINERO, "furnace Alex 5 64 5", "furnace Steve 5 64 5", "smelt 5 64 5"));
        // The data object is kept before the quit, because data() finds Steve by name and he is
        // offline afterwards.
        PlayerJobData steve = data();
        // A smelt at his furnace after he has left must not credit him, so the XP stays 2.
        run("quit Steve", "smelt 5 64 5");
        assertEquals(2, steve.getExperience(JobType.COCINERO));
    }

    @Test
    void movingByWayOfTravel() {
        assertEquals(3, xp(JobType.EXPLORADOR, "move Steve 3 0 0 walk", "move Steve 5 0 0 fly"));
        // Swimming one block adds 4 (3 to 7), and one block by boat on the next line adds 3 (7 to
        // 10).
        assertEquals(7, xp(JobType.EXPLORADOR, "move Steve 1 0 0 swim"));
        assertEquals(10, xp(JobType.EXPLORADOR, "move Steve 0 0 1 boat"));
        // 0.25 a block gliding: 0.375, 0.75, 1.125 gives 1 and carries 0.125; a 9-block step earns nothing.
        assertEquals(10, xp(JobType.EXPLORADOR, "move Steve 1.5 0 0 glide", "move Steve 1.5 0 0 glide", "move Steve 9 0 0 walk"));
        assertEquals(11, xp(JobType.EXPLORADOR, "move Steve 1.5 0 0 glide"));
        // 3.5 blocks gliding is 0.875, which with the 0.125 carried makes exactly 1, so the total
        // is 12 with nothing left over.
        assertEquals(12, xp(JobType.EXPLORADOR, "move Steve 3.5 0 0 glide"));
    }

    @Test
    void xpOnlyForTheActiveJob() {
        // With LEÑADOR active, a mining, a fishing and a placing action give it nothing, and the
        // next line checks that their own jobs got nothing either.
        assertEquals(0, xp(JobType.LEÑADOR, "break Steve COAL_ORE", "fish Steve", "place Steve STONE"));
        assertEquals(0, data().getExperience(JobType.MINERO) + data().getExperience(JobType.PESCADOR) + data().getExperience(JobType.CONSTRUCTOR));
    }
}
