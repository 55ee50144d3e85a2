// Stand-in for the Bukkit API (see README): the stand-in server's players, plug-ins, scheduler, commands
// and output. Not a Minecraft server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final File folder;
    public final World world = new World("world");
    public final CommandSender console = new CommandSender("console", true);
    /** Every line the server printed, in order. */
    public final List<String> output = new ArrayList<>();
    private final boolean echo;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File folder, boolean echo) {
        this.folder = folder;
        this.echo = echo;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Collection<Player> getOnlinePlayers() { return List.copyOf(players.values()); }
    public Player getPlayerExact(String name) { return players.get(name); }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /** A player comes online; the same name always has the same UUID. */
    public Player join(String name, boolean op) {
        Player player = new Player(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), op, new Location(world, 0.5, 64, 0.5));
        players.put(name, player);
        print(name + " joined the game");
        return player;
    }

    public void quit(Player player) {
        players.remove(player.getName());
        print(player.getName() + " left the game");
    }

    /** Prints a line with its § colour codes taken out. */
    public void print(String line) {
        line = line.replaceAll("§.", "");
        output.add(line);
        if (echo) System.out.println(line);
    }

    /** Runs a command line as the sender types it, without the slash. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = command(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command.executor == null || !command.executor.onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.usage.replace("<command>", words[0]));
        }
    }

    /** The completions of the last word of a command line; a line ending in a space completes an empty word. */
    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = command(words[0]);
        if (command == null || command.completer == null) return List.of();
        return command.completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private Command command(String label) {
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            for (Command command : plugin.commands.values()) {
                if (command.getName().equalsIgnoreCase(label) || command.aliases.contains(label.toLowerCase())) return command;
            }
        }
        return null;
    }
}
