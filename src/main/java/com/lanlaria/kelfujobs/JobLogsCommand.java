/*
 * Admin command that sends the sender the last N lines of the level-up log, oldest first. N comes
 * from the first argument, defaults to 10, and is clamped to 1–50; a non-numeric argument keeps
 * 10.
 */
package com.lanlaria.kelfujobs;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class JobLogsCommand implements CommandExecutor {
    private final KelfuJobsPlugin plugin;

    public JobLogsCommand(KelfuJobsPlugin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the permission is checked, not the sender's type, so the console can use this
        // command too.
        if (!sender.hasPermission("kelfujobs.admin")) {
            sender.sendMessage(ChatColor.RED + "No tienes permiso.");
            return true;
        }

        int amount = 10;
        if (args.length > 0) {
            // For example "200" becomes 50, "0" or "-5" becomes 1, and "abc" leaves 10.
            try { amount = Math.max(1, Math.min(50, Integer.parseInt(args[0]))); } catch (NumberFormatException ignored) {}
        }

        try {
            // Reads the whole file on each call; a missing file, or any other exception, is
            // reported as there being no level-ups yet.
            List<String> lines = Files.readAllLines(plugin.getJobAuditLogger().getFile().toPath());
            sender.sendMessage(ChatColor.AQUA + "=== KelfuJobs — últimos " + amount + " logs ===");
            // With 3 lines and N = 10 this starts at 0 and shows all 3; with 100 lines it shows
            // indexes 90–99.
            int from = Math.max(0, lines.size() - amount);
            for (int i = from; i < lines.size(); i++) {
                sender.sendMessage(ChatColor.GRAY + lines.get(i));
            }
        } catch (Exception ex) {
            sender.sendMessage(ChatColor.YELLOW + "Todavía no hay subidas de nivel registradas.");
        }
        return true;
    }
}
