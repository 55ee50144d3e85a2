// Stand-in server console (see README): not a Minecraft server. It loads the plug-in that plugin.yml names
// the way a server does, with KelfuCash and PlaceholderAPI stand-ins installed, and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Boat;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerHarvestBlockEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    public final Server server;
    public final KelfuCash cash = new KelfuCash();
    public JavaPlugin plugin;

    public Console(File folder, boolean echo) {
        server = new Server(folder, echo);
        server.getPluginManager().plugins.put("KelfuCash", cash);
        server.getPluginManager().plugins.put("PlaceholderAPI", new JavaPlugin());
    }

    /** Creates the plug-in that plugin.yml names, gives it its server and data folder, and enables it. */
    public void enable() throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(server.folder, "plugins/" + description.getName()));
        server.getPluginManager().plugins.put(description.getName(), plugin);
        plugin.onEnable();
    }

    public void disable() { plugin.onDisable(); }

    /** Runs one console line (see the README); false at stop. */
    public boolean line(String line) {
        String[] w = line.trim().split(" +");
        if (line.isBlank() || w[0].startsWith("#")) return true;
        switch (w[0]) {
            case "stop" -> { return false; }
            case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> { server.getPluginManager().callEvent(new PlayerQuitEvent(player(w[1]))); server.quit(player(w[1])); }
            case "as" -> server.dispatch(player(w[1]), line.trim().split(" ", 3)[2]);
            case "tab" -> server.print(server.tab(w[1].equals("console") ? server.console : player(w[1]), line.stripLeading().split(" ", 3)[2]).toString());
            case "click" -> call(new InventoryClickEvent(player(w[1]).getOpenInventory(), Integer.parseInt(w[2])));
            case "break" -> call(new BlockBreakEvent(new Block(Material.valueOf(w[2]), player(w[1]).getLocation()), player(w[1])));
            case "place" -> call(new BlockPlaceEvent(new Block(Material.valueOf(w[2]), player(w[1]).getLocation()), player(w[1])));
            case "kill" -> call(new EntityDeathEvent(switch (w[2]) {
                case "monster" -> new Monster(player(w[1]));
                case "animal" -> new Animals(player(w[1]));
                default -> new LivingEntity("Mob", false, player(w[1]));
            }));
            case "fish" -> call(new PlayerFishEvent(player(w[1]), PlayerFishEvent.State.CAUGHT_FISH));
            case "harvest" -> call(new PlayerHarvestBlockEvent(player(w[1])));
            case "shear" -> call(new PlayerShearEntityEvent(player(w[1])));
            case "craft" -> call(new CraftItemEvent(player(w[1])));
            case "enchant" -> call(new EnchantItemEvent(player(w[1])));
            case "pickup" -> call(new PlayerPickupItemEvent(player(w[1])));
            // On a server, BrewEvent comes from a brewing stand with no player involved, while
            // here the named player's screen opens on a fresh five-slot inventory that becomes the
            // event's contents.
            case "brew" -> call(new BrewEvent(player(w[1]).openInventory(new Inventory(null, 5, "Brewing Stand", player(w[1]).getLocation())).getTopInventory()));
            // A server raises no click just for opening a furnace, while here one click at slot 0
            // of the new furnace screen is raised right after it opens.
            case "furnace" -> call(new InventoryClickEvent(player(w[1]).openInventory(new Inventory(new Furnace(), 3, "Furnace", at(w, 2))), 0));
            case "smelt" -> call(new FurnaceSmeltEvent(new Block(Material.FURNACE, at(w, 1))));
            case "move" -> {
                Player p = player(w[1]);
                String mode = w.length > 5 ? w[5] : "walk";
                p.onGround = mode.equals("walk");
                p.swimming = mode.equals("swim");
                p.gliding = mode.equals("glide");
                p.vehicle = mode.equals("boat") ? new Boat() : null;
                Location to = p.getLocation().add(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                call(new PlayerMoveEvent(p, p.getLocation(), to));
                p.setLocation(to);
            }
            // Ticks run at once rather than over real time, so "wait 3" runs 60 ticks immediately.
            case "wait" -> server.getScheduler().tick(Long.parseLong(w[1]) * 20L);
            case "papi" -> server.print(PlaceholderAPI.setPlaceholders(player(w[1]), line.trim().split(" ", 3)[2]));
            case "cash" -> server.print(w[1] + " has " + cash.getMoneyService().getVaultBalance(player(w[1])) + " cash");
            default -> server.dispatch(server.console, line);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private Location at(String[] w, int from) {
        return new Location(server.world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }

    private void call(Object event) { server.getPluginManager().callEvent(event); }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Console console = new Console(new File("target/server"), true);
        console.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!console.line(line)) break;
            } catch (RuntimeException e) {
                console.server.print("Cannot run '" + line.trim() + "': " + e);
            }
        }
        console.disable();
    }
}
