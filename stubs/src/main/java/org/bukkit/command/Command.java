// Stand-in for the Bukkit API (see README): a command that plugin.yml declares.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    public final String usage;
    public final List<String> aliases;
    public CommandExecutor executor;
    public TabCompleter completer;

    public Command(String name, String usage, List<String> aliases) { this.name = name; this.usage = usage; this.aliases = aliases; }
    public String getName() { return name; }
    /**
     * A null executor stays null here, while Bukkit's PluginCommand falls back to the owning
     * plug-in.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
