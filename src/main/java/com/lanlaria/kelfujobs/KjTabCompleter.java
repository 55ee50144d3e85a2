/*
 * Supplies tab completions for both the player command and the admin command kja, telling them
 * apart by command name and choosing a candidate list from the subcommand and the position of the
 * argument being typed. Every list passes through a case-insensitive prefix match against what has
 * been typed, so an empty argument matches everything, and any position without a rule gets an
 * empty list.
 */
package com.lanlaria.kelfujobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public final class KjTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        boolean admin = command.getName().equalsIgnoreCase("kja");
        if (args.length == 1) {
            return filter(admin ? List.of("xp", "nivel", "multiplicador", "tiempo", "logs", "reload", "help") : List.of("trabajos", "sueldo", "nivel", "xp", "tiempo", "help"), args[0]);
        }

        String sub = args[0].toLowerCase(Locale.ROOT);
        // Positions follow KjaCommand: player at index 1, job or all at index 2, operation at
        // index 3; for multiplicador the job list is at index 1 and the duration at index 3, while
        // the multiplier value at index 2 gets no suggestions.
        if (admin && (sub.equals("xp") || sub.equals("nivel") || sub.equals("tiempo")) && args.length == 2) return players(args[1]);
        if (admin && (sub.equals("xp") || sub.equals("nivel")) && args.length == 3) return jobs(args[2]);
        if (admin && (sub.equals("xp") || sub.equals("nivel")) && args.length == 4) return filter(List.of("add", "remove", "set"), args[3]);
        if (admin && sub.equals("multiplicador")) {
            if (args.length == 2) return jobs(args[1]);
            if (args.length == 4) return filter(List.of("permanent", "3600", "86400"), args[3]);
        }
        if (admin && sub.equals("logs") && args.length == 2) return filter(List.of("10", "20", "50", "100"), args[1]);

        if (!admin && sub.equals("trabajos") && args.length == 2) return filter(List.of("time", "tiempo"), args[1]);
        return List.of();
    }

    private List<String> players(String input) {
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(n -> n.toLowerCase(Locale.ROOT).startsWith(input.toLowerCase(Locale.ROOT))).toList();
    }

    private List<String> jobs(String input) {
        List<String> out = new ArrayList<>();
        out.add("all");
        for (JobType j : JobType.values()) out.add(j.name());
        return filter(out, input);
    }

    private List<String> filter(List<String> values, String input) {
        return values.stream().filter(v -> v.toLowerCase(Locale.ROOT).startsWith(input.toLowerCase(Locale.ROOT))).toList();
    }
}
