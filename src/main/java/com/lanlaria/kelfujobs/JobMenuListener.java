/*
 * Forwards every inventory click on the server to JobMenu.handleClick, which filters by menu
 * title.
 */
package com.lanlaria.kelfujobs;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public final class JobMenuListener implements Listener {

    private final JobMenu menu;

    public JobMenuListener(JobMenu menu){
        this.menu=menu;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event){
        menu.handleClick(event);
    }
}
