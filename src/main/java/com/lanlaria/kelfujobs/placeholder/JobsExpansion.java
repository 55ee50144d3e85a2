/*
 * Resolves PlaceholderAPI requests under the "kjobs" prefix from a player's active job. Each
 * request loads the player's data, then switches on the lowercased key, which has an English and a
 * Spanish alias. Keys this switch does not handle are passed to the main package's expansion.
 */
package com.lanlaria.kelfujobs.placeholder;

import com.lanlaria.kelfujobs.JobType;
import com.lanlaria.kelfujobs.KelfuJobsPlugin;
import com.lanlaria.kelfujobs.PlayerJobData;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class JobsExpansion extends PlaceholderExpansion {

    private final KelfuJobsPlugin plugin;

    public JobsExpansion(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        // Placeholders take the form %kjobs_<key>%, for example %kjobs_level%.
        return "kjobs";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Returning true keeps this expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // A request without a player has no job data to read, so it resolves to empty text.
        if (player == null) return "";

        PlayerJobData data = plugin.getPlayerData(player);
        JobType active = data.getActiveJob();

        return switch (params.toLowerCase()) {
            case "job", "trabajo" -> active == null ? "Ninguno" : plugin.getJobManager().displayName(active);
            case "level", "nivel" -> active == null ? "0" : String.valueOf(data.getLevel(active));
            case "xp" -> active == null ? "0" : String.valueOf(data.getExperience(active));
            // The level passed in is clamped to at least 1, so a stored level of 0 asks for
            // xpForNextLevel(1).
            case "xp_required", "xp_necesaria" -> active == null ? "0" : String.valueOf(plugin.getJobManager().xpForNextLevel(Math.max(1, data.getLevel(active))));
            // This joins the display name and the level with a space, for example a level of 5
            // gives "<name> 5".
            case "job_level", "trabajo_nivel" -> active == null ? "Ninguno" : plugin.getJobManager().displayName(active) + " " + data.getLevel(active);
            // Other keys (time, multiplier, experiencia) go to the main package's expansion, which
            // returns null for a key it does not know either, so the raw placeholder text stays.
            default -> new com.lanlaria.kelfujobs.JobsExpansion(plugin).onPlaceholderRequest(player, params);
        };
    }
}
