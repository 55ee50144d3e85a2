/*
 * When a player quits, saves job data through the job data manager, then removes that player's
 * UUID from the plugin's reward cooldowns.
 */
package com.lanlaria.kelfujobs;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public final class PlayerDataListener implements Listener {

    private final KelfuJobsPlugin plugin;

    public PlayerDataListener(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getJobDataManager().save();
        plugin.getRewardCooldowns().remove(event.getPlayer().getUniqueId());
    }
}
