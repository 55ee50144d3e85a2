/*
 * Runs the admin command: after a kelfujobs.admin permission check it dispatches on the first
 * argument to handlers that check their own argument count, resolve an online player, parse a
 * number and a job list, then pass the change to the job manager or job multiplier manager and
 * report success. Job lists come from jobs(), which both the validity check and the apply loop
 * call. Other handlers print raw seconds from player data, show the tail of the audit logger's
 * file, or reload the plugin config.
 */
package com.lanlaria.kelfujobs;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class KjaCommand implements CommandExecutor {

    private final KelfuJobsPlugin plugin;

    public KjaCommand(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked before help, so even the help list is withheld from senders without the
        // permission.
        if (!sender.hasPermission("kelfujobs.admin")) {
            sender.sendMessage(ChatColor.RED + "No tienes permiso.");
            return true;
        }
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            help(sender);
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "xp" -> adjustXp(sender, args);
            case "nivel", "level" -> adjustLevel(sender, args);
            case "multiplicador", "multiplier", "boost" -> multiplier(sender, args);
            case "tiempo", "time" -> showTime(sender, args);
            case "logs", "log" -> logs(sender, args);
            case "reload", "recargar" -> {
                plugin.reloadConfig();
                sender.sendMessage(ChatColor.GREEN + "KelfuJobs recargado.");
            }
            default -> sender.sendMessage(ChatColor.RED + "Subcomando desconocido. Usa /kja help.");
        }
        return true;
    }

    private void adjustXp(CommandSender sender, String[] args) {
        if (args.length != 5) {
            sender.sendMessage(ChatColor.YELLOW + "Uso: /kja xp <jugador> <trabajo|all> <add|remove|set> <cantidad>");
            return;
        }
        // getPlayerExact needs the full name of an online player, not a prefix, so offline players
        // cannot be edited here.
        Player p = Bukkit.getPlayerExact(args[1]);
        if (p == null) {
            sender.sendMessage(ChatColor.RED + "Jugador no encontrado.");
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(args[4]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Cantidad inválida.");
            return;
        }
        // Unknown job names are dropped by jobs(). When none is left, nothing is changed.
        if (jobs(args[2]).isEmpty()) { sender.sendMessage(ChatColor.RED + "Trabajo inválido."); return; }
        // An unknown operation hits default on the first job and returns, so no job is changed and
        // no success message is sent; valid input is applied once per listed job.
        for (JobType job : jobs(args[2])) {
            switch (args[3].toLowerCase()) {
                case "add", "añadir" -> plugin.getJobManager().addXp(p, job, amount);
                case "remove", "quitar" -> plugin.getJobManager().removeXp(p, job, amount);
                case "set", "establecer" -> plugin.getJobManager().setXp(p, job, amount);
                default -> {
                    sender.sendMessage(ChatColor.RED + "Usa add, remove o set.");
                    return;
                }
            }
        }
        sender.sendMessage(ChatColor.GREEN + "XP modificada correctamente.");
    }

    private void adjustLevel(CommandSender sender, String[] args) {
        if (args.length != 5) {
            sender.sendMessage(ChatColor.YELLOW + "Uso: /kja nivel <jugador> <trabajo|all> <add|remove|set> <cantidad>");
            return;
        }
        Player p = Bukkit.getPlayerExact(args[1]);
        if (p == null) {
            sender.sendMessage(ChatColor.RED + "Jugador no encontrado.");
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(args[4]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Cantidad inválida.");
            return;
        }
        if (jobs(args[2]).isEmpty()) { sender.sendMessage(ChatColor.RED + "Trabajo inválido."); return; }
        for (JobType job : jobs(args[2])) {
            switch (args[3].toLowerCase()) {
                case "add", "añadir" -> plugin.getJobManager().addLevels(p, job, amount);
                // Removal is addLevels with the amount negated, so remove 3 makes the same call as
                // add -3.
                case "remove", "quitar" -> plugin.getJobManager().addLevels(p, job, -amount);
                case "set", "establecer" -> plugin.getJobManager().setLevel(p, job, amount);
                default -> {
                    sender.sendMessage(ChatColor.RED + "Usa add, remove o set.");
                    return;
                }
            }
        }
        sender.sendMessage(ChatColor.GREEN + "Niveles modificados correctamente.");
    }

    private void multiplier(CommandSender sender, String[] args) {
        if (args.length < 3 || args.length > 4) {
            sender.sendMessage(ChatColor.YELLOW + "Uso: /kja multiplicador <trabajo1,trabajo2|all> <multiplicador> [segundos|permanent]");
            return;
        }
        double multiplier;
        try {
            // A comma is read as a decimal separator, so 1,5 parses as 1.5; commas in the job
            // argument instead separate job names.
            multiplier = Double.parseDouble(args[2].replace(',', '.'));
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Multiplicador inválido.");
            return;
        }
        // seconds stays 0 when the duration is omitted or is permanent or permanente; any other
        // value must parse as a long or the command stops.
        long seconds = 0L;
        if (args.length == 4 && !args[3].equalsIgnoreCase("permanent") && !args[3].equalsIgnoreCase("permanente")) {
            try { seconds = Long.parseLong(args[3]); }
            catch (NumberFormatException e) { sender.sendMessage(ChatColor.RED + "Duración inválida."); return; }
        }
        if (jobs(args[1]).isEmpty()) { sender.sendMessage(ChatColor.RED + "Trabajo inválido."); return; }
        // all is matched here by name and sent to the global multiplier call, rather than passing
        // the list of every job that jobs() would return.
        if (args[1].equalsIgnoreCase("all")) {
            plugin.getJobMultiplierManager().setGlobalMultiplier(multiplier, seconds);
        } else {
            plugin.getJobMultiplierManager().setMultiplier(jobs(args[1]), multiplier, seconds);
        }
        sender.sendMessage(ChatColor.GREEN + "Multiplicador aplicado correctamente.");
    }

    /**
     * Turns all into every JobType, otherwise splits on commas and upper-cases each part for
     * valueOf; parts naming no constant, including empty ones, are skipped and duplicates kept, so
     * if x names a constant then x,,x yields that job twice, and an all-invalid value yields an
     * empty list, which callers treat as an invalid job.
     */
    private List<JobType> jobs(String value) {
        if (value.equalsIgnoreCase("all")) return Arrays.asList(JobType.values());
        List<JobType> result = new ArrayList<>();
        for (String part : value.split(",")) {
            try {
                result.add(JobType.valueOf(part.toUpperCase()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return result;
    }

    private void showTime(CommandSender sender, String[] args) {
        if (args.length != 3) {
            sender.sendMessage(ChatColor.YELLOW + "Uso: /kja tiempo <jugador> <trabajo>");
            return;
        }
        Player p = Bukkit.getPlayerExact(args[1]);
        if (p == null) {
            sender.sendMessage(ChatColor.RED + "Jugador no encontrado.");
            return;
        }
        JobType job;
        // Only a single job name is accepted here; all or a comma list fails valueOf and reports
        // an invalid job.
        try { job = JobType.valueOf(args[2].toUpperCase()); }
        catch (IllegalArgumentException e) { sender.sendMessage(ChatColor.RED + "Trabajo inválido."); return; }
        sender.sendMessage(ChatColor.GREEN + p.getName() + " lleva " + plugin.getPlayerData(p).getTimeSeconds(job) + " segundos en " + plugin.getJobManager().displayName(job) + ".");
    }

    private void logs(CommandSender sender, String[] args) {
        int amount = 10;
        if (args.length > 1) {
            // Count defaults to 10 and is clamped to 1..100, so 500 becomes 100 and 0 becomes 1;
            // an unparsable value keeps 10.
            try { amount = Math.max(1, Math.min(100, Integer.parseInt(args[1]))); } catch (NumberFormatException ignored) {}
        }
        try {
            // Any failure, including a log file that does not exist yet, lands in the catch and
            // prints the no-logs message; the header is sent only after the read succeeds.
            List<String> lines = Files.readAllLines(plugin.getJobAuditLogger().getFile().toPath());
            sender.sendMessage(ChatColor.AQUA + "=== KelfuJobs — logs ===");
            // Starting at size minus amount prints the last lines in file order; with 4 lines and
            // amount 10 the start is clamped to 0 and all 4 print.
            for (int i = Math.max(0, lines.size() - amount); i < lines.size(); i++) sender.sendMessage(ChatColor.GRAY + lines.get(i));
        } catch (Exception e) {
            sender.sendMessage(ChatColor.GRAY + "No hay logs todavía.");
        }
    }

    private void help(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "=== KelfuJobs ADMIN ===");
        sender.sendMessage(ChatColor.YELLOW + "/kja xp <jugador> <trabajo|all> <add|remove|set> <cantidad>");
        sender.sendMessage(ChatColor.YELLOW + "/kja nivel <jugador> <trabajo|all> <add|remove|set> <cantidad>");
        sender.sendMessage(ChatColor.YELLOW + "/kja multiplicador <trabajo1,trabajo2|all> <x> [segundos|permanent]");
        sender.sendMessage(ChatColor.YELLOW + "/kja tiempo <jugador> <trabajo>");
        sender.sendMessage(ChatColor.YELLOW + "/kja logs [cantidad]");
        sender.sendMessage(ChatColor.YELLOW + "/kja reload");
    }
}
