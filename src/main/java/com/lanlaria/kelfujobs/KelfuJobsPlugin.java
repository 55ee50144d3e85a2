/*
 * Plugin entry point that creates the shared managers, wires commands, listeners and the
 * placeholder expansion, and schedules the time-tracking and autosave tasks. Other classes reach
 * each other through its getters, so the fields must be set in onEnable before any command or
 * event can use them.
 */
package com.lanlaria.kelfujobs;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class KelfuJobsPlugin extends JavaPlugin {

    private JobDataManager jobDataManager;
    private JobManager jobManager;
    private JobMenu jobMenu;
    private KelfuCashBridge cashBridge;
    private JobAuditLogger jobAuditLogger;
    private JobMultiplierManager jobMultiplierManager;
    /**
     * Last payout time per player in epoch milliseconds, kept only in memory, so cooldowns reset
     * on restart.
     */
    private final Map<UUID, Long> rewardCooldowns=new ConcurrentHashMap<>();

    @Override
    public void onEnable(){
        // Writes the bundled config.yml if it is absent, so later config reads find the defaults
        // file.
        saveDefaultConfig();

        this.cashBridge=new KelfuCashBridge(this);
        this.jobAuditLogger=new JobAuditLogger(this);
        this.jobMultiplierManager=new JobMultiplierManager(this);
        this.jobDataManager=new JobDataManager(this);
        // JobManager takes the data manager and cash bridge, so both must be built first.
        this.jobManager=new JobManager(this,jobDataManager,cashBridge);
        this.jobMenu=new JobMenu(this);

        KjCommand kjCommand=new KjCommand(this);
        KjaCommand kjaCommand=new KjaCommand(this);
        KjTabCompleter tabCompleter=new KjTabCompleter();

        // Every command must be declared in plugin.yml, or getCommand returns null.
        getCommand("kj").setExecutor(kjCommand);
        getCommand("kja").setExecutor(kjaCommand);
        getCommand("kj").setTabCompleter(tabCompleter);
        getCommand("kja").setTabCompleter(tabCompleter);
        CommandHandler commandHandler=new CommandHandler(this);
        getCommand("kjtrabajos").setExecutor(commandHandler);
        getCommand("kjnivel").setExecutor(commandHandler);
        getCommand("kjsueldo").setExecutor(commandHandler);
        getCommand("kjlogs").setExecutor(new JobLogsCommand(this));

        // The expansion is registered only when PlaceholderAPI is present on the server.
        if(getServer().getPluginManager().getPlugin("PlaceholderAPI") != null){
            new com.lanlaria.kelfujobs.placeholder.JobsExpansion(this).register();
            getLogger().info("PlaceholderAPI conectado correctamente.");
        }

        getServer().getPluginManager().registerEvents(new JobListener(this),this);
        getServer().getPluginManager().registerEvents(new JobMenuListener(jobMenu),this);
        getServer().getPluginManager().registerEvents(new PlayerDataListener(this),this);

        // Runs every 20 ticks, about one second, after a one-second delay, adding one second to
        // each online player's active job; players without a job gain nothing.
        getServer().getScheduler().runTaskTimer(this,()->{
            for(Player player:getServer().getOnlinePlayers()){
                PlayerJobData data=getPlayerData(player);
                if(data.getActiveJob()!=null){
                    data.addTimeSeconds(data.getActiveJob(),1L);
                }
            }
        },20L,20L);

        // Seconds become ticks at 20 per second, at least 20; the default 300 gives 6000 ticks.
        long autosaveTicks=Math.max(20L,getConfig().getLong("settings.autosave-seconds",300L)*20L);
        getServer().getScheduler().runTaskTimer(this,()->jobDataManager.save(),autosaveTicks,autosaveTicks);

        getLogger().info("KelfuJobs 1.1.0 se ha activado.");
    }

    @Override
    public void onDisable(){
        // Null when onEnable failed before creating it; otherwise the data is written on shutdown.
        if(jobDataManager!=null){
            jobDataManager.save();
        }
    }

    public JobDataManager getJobDataManager(){
        return jobDataManager;
    }

    public JobManager getJobManager(){
        return jobManager;
    }

    public JobMenu getJobMenu(){
        return jobMenu;
    }

    public Map<UUID, Long> getRewardCooldowns(){
        return rewardCooldowns;
    }

    public JobAuditLogger getJobAuditLogger(){
        return jobAuditLogger;
    }

    public JobMultiplierManager getJobMultiplierManager(){
        return jobMultiplierManager;
    }

    public PlayerJobData getPlayerData(Player player){
        return jobDataManager.get(player.getUniqueId());
    }
}
