package com.lanlaria.kelfujobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends StandInTest {

    @Test
    void enablesAndAnswersHelpToPlayersOnly() {
        assertTrue(file("config.yml").isFile());
        String out = run("as Steve kj help", "as Steve kj foo", "kj help");
        assertTrue(out.contains("[Steve] === KelfuJobs ===\n[Steve] /kj trabajos\n[Steve] /kj trabajos time"));
        assertTrue(out.contains("[Steve] Subcomando desconocido. Usa /kj help."));
        assertTrue(out.contains("[console] Solo un jugador puede usar este comando."));
    }
}
