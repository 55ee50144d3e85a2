/*
 * Handles three player-only commands: one opens the job menu at page 1, one lists every job the
 * player has worked with level and XP progress, and one shows the reward range and current reward
 * chance of the active job. Each command reads the player's job data from the plugin. Each also
 * reads settings from the plugin config, and uses the job manager for display names and the XP
 * needed for the next level.
 */
package com.lanlaria.kelfujobs;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class CommandHandler implements CommandExecutor {

    private final KelfuJobsPlugin plugin;

    public CommandHandler(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get a message and the method still returns true, so
        // Bukkit does not print the command's usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Este comando solo puede usarlo un jugador.");
            return true;
        }

        // Switches on the registered command name, not the typed label, so aliases reach the same
        // case; an unmatched name does nothing and still returns true.
        switch (command.getName().toLowerCase()) {
            case "kjtrabajos" -> plugin.getJobMenu().open(player, 1);
            case "kjnivel" -> showLevels(player);
            case "kjsueldo" -> showSalary(player);
        }
        return true;
    }

    private void showLevels(Player player) {
        PlayerJobData data = plugin.getPlayerData(player);

        player.sendMessage("§6§lTus trabajos realizados");

        boolean found = false;

        int maxLevel = plugin.getConfig().getInt("settings.max-level", 50);

        for (JobType type : JobType.values()) {
            if (!data.hasWorked(type)) {
                continue;
            }

            found = true;

            // Clamped to at least 1, so a stored level of 0 is shown and looked up as level 1.
            int level = Math.max(1, data.getLevel(type));
            long currentXp = data.getExperience(type);

            // At or above the configured cap (default 50) no next threshold exists, so only the
            // level is shown.
            if (level >= maxLevel) {
                player.sendMessage(
                        "§e" + plugin.getJobManager().displayName(type) +
                                " §7- Nivel §f" + level +
                                " §7(§aNivel máximo§7)"
                );
                continue;
            }

            long requiredXp = plugin.getJobManager().xpForNextLevel(level);
            // Clamped to 0 so XP above the threshold never shows a negative amount left.
            long remaining = Math.max(0, requiredXp - currentXp);

            // A threshold of zero or less counts as 100% and avoids dividing by zero; otherwise
            // the percentage is rounded and capped at 100, e.g. 45 of 120 XP gives round(37.5) =
            // 38%.
            int percent = requiredXp <= 0
                    ? 100
                    : (int) Math.min(100, Math.round((currentXp * 100.0D) / requiredXp));

            player.sendMessage(
                    "§e" + plugin.getJobManager().displayName(type) +
                            " §7- Nivel §f" + level +
                            " §7XP: §f" + currentXp + "/" + requiredXp +
                            " §8(" + percent + "%) §7- Faltan §f" + remaining + " XP"
            );
        }

        if (!found) {
            player.sendMessage("§7Todavía no has realizado ningún trabajo.");
        }
    }

    private void showSalary(Player player) {
        PlayerJobData data = plugin.getPlayerData(player);
        JobType type = data.getActiveJob();

        if (type == null) {
            player.sendMessage("§cNo tienes ningún trabajo activo.");
            return;
        }

        int level = Math.max(1, data.getLevel(type));
        int min = plugin.getConfig().getInt("jobs." + type.name() + ".reward-min", 1);
        int max = plugin.getConfig().getInt("jobs." + type.name() + ".reward-max", 3);
        double start = plugin.getConfig().getDouble("jobs." + type.name() + ".chance-level-1", 0.20D);
        double end = plugin.getConfig().getDouble("jobs." + type.name() + ".chance-level-50", 0.85D);
        // Linear interpolation from the level-1 chance to the level-50 chance over 49 steps,
        // capped at the level-50 value; with the defaults, level 25 gives 0.20 + 0.65 × 24/49 ≈
        // 0.518, shown as 52%, and level 60 would give 0.98 but is capped to 0.85.
        double chance = Math.min(end, start + (end - start) * ((level - 1) / 49.0D));

        player.sendMessage("§6§lSueldo de " + plugin.getJobManager().displayName(type));
        player.sendMessage("§7Nivel: §f" + level);
        player.sendMessage("§7Recompensa: §f" + min + "§7-§f" + max + " §7de efectivo");
        player.sendMessage("§7Probabilidad actual: §f" + Math.round(chance * 100.0D) + "%");
    }
}
