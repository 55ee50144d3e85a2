/*
 * Lists the available jobs; the constant names form the config keys, and declaration order fixes
 * each job's place in the menu.
 */
package com.lanlaria.kelfujobs;

public enum JobType {
    MINERO,
    LEÑADOR,
    EXCAVADOR,
    AGRICULTOR,
    GANADERO,
    CAZADOR,
    MONSTRUOS,
    PESCADOR,
    CONSTRUCTOR,
    EXPLORADOR,
    ALQUIMISTA,
    HERRERO,
    ENCANTADOR,
    COCINERO,
    COMERCIANTE,
    MENSAJERO,
    RECOLECTOR,
    AVENTURERO
}
