/*
 * Turns Bukkit gameplay events into job XP. Most handlers map an event to a job and an amount and
 * send it through progress, which awards XP only when that job is the player's active job.
 * Explorer movement XP builds up as fractions per player in a remainder map. Smelting XP goes to
 * the last player who clicked or dragged into a furnace's own slots, tracked by a block-location
 * key in furnaceOwners. Both of these maps are concurrent maps.
 */
package com.lanlaria.kelfujobs;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlastFurnace;
import org.bukkit.block.Furnace;
import org.bukkit.block.Smoker;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerHarvestBlockEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;

public final class JobListener implements Listener {

    private final KelfuJobsPlugin plugin;
    /**
     * Keys come from furnaceKey; each value is the last player to touch the furnace's top slots,
     * and the next such player overwrites it.
     */
    private final Map<String, UUID> furnaceOwners = new ConcurrentHashMap<>();

    public JobListener(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (event.getTo() == null) return;
        // Moves between worlds are skipped, since Location.distance throws an exception for
        // locations in different worlds.
        if (event.getFrom().getWorld() != event.getTo().getWorld()) return;

        Player p = event.getPlayer();
        // Players without EXPLORADOR active have their leftover fraction discarded, so switching
        // back to it starts again from zero.
        if (plugin.getJobDataManager().get(p.getUniqueId()).getActiveJob() != JobType.EXPLORADOR) {
            lastExplorerLocation.remove(p.getUniqueId());
            explorerXpRemainder.remove(p.getUniqueId());
            return;
        }

        double distance = event.getFrom().distance(event.getTo());
        // Zero-length moves, such as only turning the head, earn nothing, and neither do jumps
        // over 8 blocks such as teleports.
        if (distance <= 0.0D || distance > 8.0D) return;

        double xpPerBlock = 0.0D;
        Entity vehicle = p.getVehicle();

        // The first matching state wins, so gliding beats a boat and a boat beats swimming; any
        // other state, such as falling without gliding, gives 0 and returns below.
        if (p.isGliding()) xpPerBlock = 0.25D;
        else if (vehicle instanceof Boat) xpPerBlock = 3.0D;
        else if (p.isSwimming()) xpPerBlock = 4.0D;
        else if (p.isOnGround()) xpPerBlock = 1.0D;

        if (xpPerBlock <= 0.0D) return;

        UUID uuid = p.getUniqueId();
        // The fraction is carried between moves: at 1.0 XP per block, steps of 0.3 give 0.3, 0.6,
        // 0.9, then 1.2, which awards 1 XP and keeps 0.2.
        double pending = explorerXpRemainder.getOrDefault(uuid, 0.0D) + distance * xpPerBlock;
        int wholeXp = (int) Math.floor(pending);
        explorerXpRemainder.put(uuid, pending - wholeXp);
        lastExplorerLocation.put(uuid, event.getTo().clone());

        if (wholeXp > 0) {
            // Goes straight to the job manager, since the active-job check was already done above.
            plugin.getJobManager().progress(p, JobType.EXPLORADOR, wholeXp);
        }
    }

    private final Map<UUID, Double> explorerXpRemainder = new ConcurrentHashMap<>();
    private final Map<UUID, Location> lastExplorerLocation = new ConcurrentHashMap<>();

    private final Set<Material> ORES = EnumSet.of(
            Material.COAL_ORE, Material.DEEPSLATE_COAL_ORE,
            Material.IRON_ORE, Material.DEEPSLATE_IRON_ORE,
            Material.COPPER_ORE, Material.DEEPSLATE_COPPER_ORE,
            Material.GOLD_ORE, Material.DEEPSLATE_GOLD_ORE,
            Material.REDSTONE_ORE, Material.DEEPSLATE_REDSTONE_ORE,
            Material.LAPIS_ORE, Material.DEEPSLATE_LAPIS_ORE,
            Material.DIAMOND_ORE, Material.DEEPSLATE_DIAMOND_ORE,
            Material.EMERALD_ORE, Material.DEEPSLATE_EMERALD_ORE,
            Material.ANCIENT_DEBRIS
    );

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player p = event.getPlayer();
        Material type = event.getBlock().getType();

        // Checks are made in order, and any block that is not an ore, a log or one of the four
        // soil blocks counts toward RECOLECTOR.
        if (ORES.contains(type)) progress(p, JobType.MINERO, 3);
        else if (isLog(type)) progress(p, JobType.LEÑADOR, 2);
        else if (type == Material.DIRT || type == Material.SAND || type == Material.GRAVEL || type == Material.CLAY)
            progress(p, JobType.EXCAVADOR, 1);
        else progress(p, JobType.RECOLECTOR, 1);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        progress(event.getPlayer(), JobType.CONSTRUCTOR, 1);
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        Player p = event.getEntity().getKiller();
        if (p == null) return;
        // Only kills with a player killer count; Monster is checked before Animals, and other
        // entities give nothing.
        if (event.getEntity() instanceof Monster) progress(p, JobType.MONSTRUOS, 3);
        else if (event.getEntity() instanceof Animals) progress(p, JobType.CAZADOR, 2);
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        // Only the two catch states count; casting or reeling in empty does not.
        if (event.getState() == PlayerFishEvent.State.CAUGHT_FISH
                || event.getState() == PlayerFishEvent.State.CAUGHT_ENTITY) {
            progress(event.getPlayer(), JobType.PESCADOR, 3);
        }
    }

    @EventHandler
    public void onHarvest(PlayerHarvestBlockEvent event) {
        progress(event.getPlayer(), JobType.AGRICULTOR, 2);
    }

    @EventHandler
    public void onShear(PlayerShearEntityEvent event) {
        progress(event.getPlayer(), JobType.GANADERO, 1);
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (event.getWhoClicked() instanceof Player p) progress(p, JobType.HERRERO, 1);
    }


    @EventHandler
    public void onFurnaceClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        // Ownership is claimed only when the top inventory belongs to one of the three furnace
        // types. Clicks in the player's own inventory (raw slot ≥ top size) do not count.
        if (!(event.getView().getTopInventory().getHolder() instanceof Furnace)
                && !(event.getView().getTopInventory().getHolder() instanceof BlastFurnace)
                && !(event.getView().getTopInventory().getHolder() instanceof Smoker)) return;
        if (event.getRawSlot() >= event.getView().getTopInventory().getSize()) return;

        // A null location makes furnaceKey return null, so no owner is recorded.
        String key = furnaceKey(event.getView().getTopInventory().getLocation());
        if (key != null) furnaceOwners.put(key, player.getUniqueId());
    }

    @EventHandler
    public void onFurnaceDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!(event.getView().getTopInventory().getHolder() instanceof Furnace)
                && !(event.getView().getTopInventory().getHolder() instanceof BlastFurnace)
                && !(event.getView().getTopInventory().getHolder() instanceof Smoker)) return;

        // A drag claims the furnace if any dragged slot is in its top inventory; returning at the
        // first match writes the map only once.
        for (int rawSlot : event.getRawSlots()) {
            if (rawSlot < event.getView().getTopInventory().getSize()) {
                String key = furnaceKey(event.getView().getTopInventory().getLocation());
                if (key != null) furnaceOwners.put(key, player.getUniqueId());
                return;
            }
        }
    }

    @EventHandler
    public void onSmelt(FurnaceSmeltEvent event) {
        String key = furnaceKey(event.getBlock().getLocation());
        if (key == null) return;

        UUID owner = furnaceOwners.get(key);
        // Furnaces nobody has claimed give nothing, and an offline owner gets nothing for that
        // smelt, but the entry stays for later smelts.
        if (owner == null) return;

        Player player = plugin.getServer().getPlayer(owner);
        if (player != null) {
            progress(player, JobType.COCINERO, 1);
        }
    }

    private String furnaceKey(Location location) {
        if (location == null || location.getWorld() == null) return null;
        // Using block coordinates means every location inside the same block gives the same key,
        // so the click, drag and smelt handlers all agree on it.
        return location.getWorld().getUID() + ":" + location.getBlockX() + ":" + location.getBlockY() + ":" + location.getBlockZ();
    }

    @EventHandler
    public void onBrew(BrewEvent event) {
        // The first Player viewing the brewing stand gets the credit; if nobody has it open, no XP
        // is given.
        event.getContents().getViewers().stream()
                .filter(x -> x instanceof Player)
                .map(x -> (Player) x)
                .findFirst()
                .ifPresent(p -> progress(p, JobType.ALQUIMISTA, 2));
    }

    @EventHandler
    public void onEnchant(EnchantItemEvent event) {
        progress(event.getEnchanter(), JobType.ENCANTADOR, 3);
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent event) {
        progress(event.getPlayer(), JobType.RECOLECTOR, 1);
    }

    /**
     * Shared check used by every handler except onMove, which does the same check itself.
     */
    private void progress(Player p, JobType job, int xp) {
        if (plugin.getJobDataManager().get(p.getUniqueId()).getActiveJob() == job) {
            plugin.getJobManager().progress(p, job, xp);
        }
    }

    private boolean isLog(Material m) {
        // Matches by name: every material ending in _LOG or _WOOD, stripped kinds included, plus
        // BAMBOO_BLOCK.
        return m.name().endsWith("_LOG") || m.name().endsWith("_WOOD") || m.name().equals("BAMBOO_BLOCK");
    }
}
