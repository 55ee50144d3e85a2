/*
 * Builds and handles a two-page, 27-slot chest menu for choosing a job. open places up to nine job
 * icons in the middle row (slots 9–17), with navigation arrows at 18 and 26 and a close barrier at
 * 22. handleClick recognises the menu by its title prefix, reads the page back from the title
 * suffix and maps the clicked slot to a JobType by enum order. Selecting a job stores it through
 * JobManager and reopens the same page so the lore shows the new active job.
 */
package com.lanlaria.kelfujobs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class JobMenu {

    public static final String TITLE_PREFIX = "KelfuJobs | ";
    private final KelfuJobsPlugin plugin;

    public JobMenu(KelfuJobsPlugin plugin){
        this.plugin=plugin;
    }

    public void open(Player player, int page){
        // Clamped to 1..2; with nine jobs per page, two pages hold the 18 JobType constants.
        page=Math.max(1, Math.min(2,page));

        Inventory inventory=Bukkit.createInventory(
                null,
                27,
                TITLE_PREFIX+"Trabajos "+page+"/2"
        );

        JobType[] jobs=JobType.values();
        // Page 1 covers enum indexes 0–8 and page 2 indexes 9–17, so JobType declaration order
        // decides each icon's slot.
        int start=(page-1)*9;

        for(int slot=0; slot<9; slot++){
            int index=start+slot;
            if(index>=jobs.length){
                break;
            }

            JobType job=jobs[index];
            // Unknown icon names from the config fall back to paper.
            Material material=Material.matchMaterial(plugin.getConfig().getString("jobs."+job.name()+".icon","PAPER"));
            if(material==null){
                material=Material.PAPER;
            }

            ItemStack item=new ItemStack(material);
            ItemMeta meta=item.getItemMeta();
            meta.setDisplayName("§e"+plugin.getJobManager().displayName(job));

            PlayerJobData playerData=plugin.getJobDataManager().get(player.getUniqueId());
            List<String> lore=new ArrayList<>();
            // Shows the raw stored level, which can be 0 for a job never worked.
            lore.add("§7Nivel: §f"+playerData.getLevel(job));
            lore.add("§7Estado: "+(playerData.getActiveJob()==job ? "§aActivo" : "§7Disponible"));
            lore.add("");
            lore.add("§eClic para seleccionar");
            meta.setLore(lore);
            item.setItemMeta(meta);

            inventory.setItem(9+slot,item);
        }

        if(page>1){
            inventory.setItem(18,button(Material.ARROW,"§ePágina anterior"));
        }
        if(page<2){
            inventory.setItem(26,button(Material.ARROW,"§ePágina siguiente"));
        }

        inventory.setItem(22,button(Material.BARRIER,"§cCerrar"));
        player.openInventory(inventory);
    }

    private ItemStack button(Material material,String name){
        ItemStack item=new ItemStack(material);
        ItemMeta meta=item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public void handleClick(InventoryClickEvent event){
        if(!(event.getWhoClicked() instanceof Player player)){
            return;
        }

        int slot=event.getRawSlot();
        String title=event.getView().getTitle();

        // Only this menu's title starts with the prefix; other inventories are left alone.
        if(!title.startsWith(TITLE_PREFIX)){
            return;
        }

        // Cancelling stops items from being taken or moved while the menu is open, including
        // clicks in the player's own inventory below it.
        event.setCancelled(true);

        if(slot==22){
            player.closeInventory();
            return;
        }

        // Navigation checks the title's page suffix, so an arrow only works on the page where it
        // is shown.
        if(slot==18 && title.endsWith("2/2")){
            open(player,1);
            return;
        }

        if(slot==26 && title.endsWith("1/2")){
            open(player,2);
            return;
        }

        // Raw slots outside the middle row, including the player's own inventory from 27 up,
        // select nothing.
        if(slot<9 || slot>17){
            return;
        }

        int page=title.endsWith("2/2") ? 2 : 1;
        // E.g. slot 12 on page 2 gives index 9+3 = 12.
        int index=((page-1)*9)+(slot-9);
        if(index>=JobType.values().length){
            return;
        }

        JobType selectedJob=JobType.values()[index];
        plugin.getJobManager().selectJob(player,selectedJob);

        player.sendMessage("§aHas seleccionado el trabajo: §e"+plugin.getJobManager().displayName(selectedJob));
        open(player,page);
    }
}
