/*
 * Handles the player command: console senders are refused, the first argument picks a handler, and
 * each handler reads the sender's PlayerJobData through the plugin to print levels, active-job XP,
 * salary range or time worked as chat lines. The level cap and reward bounds come from the plugin
 * config, while display names and next-level XP come from the job manager. Every path returns
 * true, so Bukkit never echoes the command's usage text.
 */
package com.lanlaria.kelfujobs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class KjCommand implements CommandExecutor {

    private final KelfuJobsPlugin plugin;

    public KjCommand(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Handlers need a Player both to look up job data and to send results, so other senders
        // stop here.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Solo un jugador puede usar este comando.");
            return true;
        }

        if (args.length == 0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("ayuda")) {
            help(player);
            return true;
        }

        // Each subcommand has a Spanish and an English alias, matched after lowercasing, so JOBS
        // and jobs reach the same branch.
        switch (args[0].toLowerCase()) {
            case "trabajos", "jobs" -> {
                // A second argument of time or tiempo makes trabajos show the time listing;
                // anything else, or none, opens the job menu.
                if (args.length > 1 && (args[1].equalsIgnoreCase("time") || args[1].equalsIgnoreCase("tiempo"))) {
                    showTime(player);
                } else {
                    plugin.getJobMenu().open(player, 1);
                }
            }
            case "sueldo", "salary" -> showSalary(player);
            case "nivel", "levels" -> showLevels(player);
            case "xp", "experiencia" -> showXp(player);
            case "time", "tiempo" -> showTime(player);
            default -> player.sendMessage(ChatColor.RED + "Subcomando desconocido. Usa /kj help.");
        }
        return true;
    }


    private void showLevels(Player player) {
        PlayerJobData data = plugin.getPlayerData(player);
        player.sendMessage(ChatColor.GOLD + "=== Tus trabajos ===");
        boolean any = false;
        // A job at or above this cap, default 50, shows MAX instead of progress toward the next
        // level.
        int max = plugin.getConfig().getInt("settings.max-level", 50);
        for (JobType job : JobType.values()) {
            // Jobs with level 0 and no experience are skipped; any records whether a line was
            // printed, so the empty message appears only when none was.
            if (!data.hasWorked(job)) continue;
            any = true;
            // A job with experience but level 0 displays as level 1, and its target becomes
            // xpForNextLevel(1).
            int level = Math.max(1, data.getLevel(job));
            long current = data.getExperience(job);
            if (level >= max) {
                player.sendMessage(ChatColor.YELLOW + plugin.getJobManager().displayName(job) + ChatColor.GRAY + " — Nivel " + level + " (MAX)");
            } else {
                long required = plugin.getJobManager().xpForNextLevel(level);
                player.sendMessage(ChatColor.YELLOW + plugin.getJobManager().displayName(job) + ChatColor.GRAY + " — Nivel " + level + " | XP " + current + "/" + required);
            }
        }
        if (!any) {
            player.sendMessage(ChatColor.GRAY + "Todavía no has realizado ningún trabajo.");
        }
    }

    private void showXp(Player player) {
        JobType job = plugin.getPlayerData(player).getActiveJob();
        if (job == null) {
            player.sendMessage(ChatColor.RED + "No tienes un trabajo activo.");
            return;
        }
        PlayerJobData data = plugin.getPlayerData(player);
        int level = Math.max(1, data.getLevel(job));
        long current = data.getExperience(job);
        long required = plugin.getJobManager().xpForNextLevel(level);
        player.sendMessage(ChatColor.GOLD + plugin.getJobManager().displayName(job) + ChatColor.GRAY + ": " + current + "/" + required + " XP");
    }

    private void showSalary(Player player) {
        JobType job = plugin.getPlayerData(player).getActiveJob();
        if (job == null) {
            player.sendMessage(ChatColor.RED + "No tienes un trabajo activo.");
            return;
        }
        int level = Math.max(1, plugin.getPlayerData(player).getLevel(job));
        // Bounds come from config keys built from the enum name, such as jobs.<NAME>.reward-min,
        // defaulting to 1 and 3; the level shown plays no part in them.
        int min = plugin.getConfig().getInt("jobs." + job.name() + ".reward-min", 1);
        int max = plugin.getConfig().getInt("jobs." + job.name() + ".reward-max", 3);
        player.sendMessage(ChatColor.GOLD + "Sueldo de " + plugin.getJobManager().displayName(job));
        player.sendMessage(ChatColor.GRAY + "Nivel: " + level + " | Recompensa: " + min + "-" + max + " de efectivo");
    }

    private void showTime(Player player) {
        PlayerJobData data = plugin.getPlayerData(player);
        player.sendMessage(ChatColor.GOLD + "=== Tiempo por trabajo ===");
        for (JobType job : JobType.values()) {
            long seconds = data.getTimeSeconds(job);
            // Recorded time lists a job even with no level or experience, and a worked job with
            // zero seconds prints 0s.
            if (seconds > 0L || data.hasWorked(job)) {
                player.sendMessage(ChatColor.YELLOW + plugin.getJobManager().displayName(job) + ChatColor.GRAY + ": " + format(seconds));
            }
        }
    }

    // Shows hours and minutes, or minutes and seconds, or only seconds
    private String format(long seconds) {
        // Worked example: 3725 seconds gives h = 1, m = 125 / 60 = 2, s = 5, and returns 1h 2m
        // because seconds are dropped once hours are present; 125 gives 2m 5s and 0 gives 0s.
        long h = seconds / 3600L;
        long m = seconds % 3600L / 60L;
        long s = seconds % 60L;
        if (h > 0L) return h + "h " + m + "m";
        if (m > 0L) return m + "m " + s + "s";
        return s + "s";
    }

    private void help(Player player) {
        player.sendMessage(ChatColor.GOLD + "=== KelfuJobs ===");
        player.sendMessage(ChatColor.YELLOW + "/kj trabajos");
        player.sendMessage(ChatColor.YELLOW + "/kj trabajos time");
        player.sendMessage(ChatColor.YELLOW + "/kj sueldo");
        player.sendMessage(ChatColor.YELLOW + "/kj nivel");
        player.sendMessage(ChatColor.YELLOW + "/kj xp");
        player.sendMessage(ChatColor.YELLOW + "/kj tiempo");
    }
}
