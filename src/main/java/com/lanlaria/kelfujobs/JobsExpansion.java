/*
 * Supplies PlaceholderAPI values under the kjobs identifier for the player's active job: its
 * display name, level, experience, tracked time and current multiplier. Each parameter is accepted
 * in English or Spanish, ignoring case, and each value falls back to a fixed default when no job
 * is active.
 */
package com.lanlaria.kelfujobs;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class JobsExpansion extends PlaceholderExpansion {

    private final KelfuJobsPlugin plugin;

    public JobsExpansion(KelfuJobsPlugin plugin){
        this.plugin=plugin;
    }

    @Override
    public String getIdentifier(){
        return "kjobs";
    }

    @Override
    public String getAuthor(){
        return "ExampleAuthor";
    }

    @Override
    public String getVersion(){
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist(){
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, String params){
        if(player==null){
            return "";
        }

        PlayerJobData data=plugin.getPlayerData(player);

        if(params.equalsIgnoreCase("job") || params.equalsIgnoreCase("trabajo")){
            JobType activeJob=data.getActiveJob();
            return activeJob==null ? "Ninguno" : plugin.getJobManager().displayName(activeJob);
        }

        if(params.equalsIgnoreCase("level") || params.equalsIgnoreCase("nivel")){
            JobType activeJob=data.getActiveJob();
            // Shows at least 1, matching JobManager's treatment of a stored 0 as level 1.
            return activeJob==null ? "0" : String.valueOf(Math.max(1,data.getLevel(activeJob)));
        }

        if(params.equalsIgnoreCase("xp") || params.equalsIgnoreCase("experiencia")){
            JobType activeJob=data.getActiveJob();
            return activeJob==null ? "0" : String.valueOf(data.getExperience(activeJob));
        }

        if(params.equalsIgnoreCase("time") || params.equalsIgnoreCase("tiempo")){
            JobType activeJob=data.getActiveJob();
            return activeJob==null ? "0s" : formatTime(data.getTimeSeconds(activeJob));
        }

        if(params.equalsIgnoreCase("multiplier") || params.equalsIgnoreCase("multiplicador")){
            JobType activeJob=data.getActiveJob();
            // The multiplier is printed as a double, e.g. x1.0 or x2.5, while no active job gives
            // x1.
            return activeJob==null ? "x1" : "x"+plugin.getJobMultiplierManager().getMultiplier(activeJob);
        }

        // Null tells PlaceholderAPI the parameter is not recognised.
        return null;
    }

    /**
     * E.g. 3725 s gives 1h 2m with the seconds dropped, 125 s gives 2m 5s, and 45 s gives 45s.
     */
    private String formatTime(long seconds){
        long hours=seconds/3600;
        long minutes=(seconds%3600)/60;
        long remainingSeconds=seconds%60;

        if(hours>0){
            return hours+"h "+minutes+"m";
        }
        if(minutes>0){
            return minutes+"m "+remainingSeconds+"s";
        }
        return remainingSeconds+"s";
    }
}
