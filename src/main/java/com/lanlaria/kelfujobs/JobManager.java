/*
 * Applies job experience, levels and cash rewards for each player, and offers setters that edit
 * them directly. progress is the gameplay path: it scales raw xp by the current multiplier and
 * turns surplus experience into levels using xpForNextLevel. It then rolls a level-based chance
 * for a cash payout through the bridge, gated by a per-player cooldown map held on the plugin.
 * Every method reads and writes the same PlayerJobData record from the data manager, and the add,
 * remove and set methods save after each change.
 */
package com.lanlaria.kelfujobs;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.entity.Player;

public final class JobManager {

    private final KelfuJobsPlugin plugin;
    private final JobDataManager data;
    private final KelfuCashBridge cash;

    public JobManager(KelfuJobsPlugin plugin, JobDataManager data, KelfuCashBridge cash){
        this.plugin=plugin; this.data=data; this.cash=cash;
    }

    public boolean selectJob(Player player, JobType job){
        PlayerJobData playerData=data.get(player.getUniqueId());
        playerData.setActiveJob(job);
        data.save();
        return true;
    }

    public void progress(Player player, JobType job, int xp){
        PlayerJobData playerData=data.get(player.getUniqueId());
        double multiplier=plugin.getJobMultiplierManager().getMultiplier(job);

        // At least 1 xp is granted per call; e.g. xp 5 with multiplier 1.5 gives round(7.5) = 8.
        long gainedXp=Math.max(1L, Math.round(Math.max(1, xp) * multiplier));
        long currentExperience=playerData.getExperience(job)+gainedXp;

        int level=playerData.getLevel(job);
        // A stored level of 0 is treated as level 1 for the level-up calculation.
        if(level==0){ level=1; }

        int maxLevel=plugin.getConfig().getInt("settings.max-level",50);
        int startingLevel=level;

        // Surplus experience carries over, so one call can raise several levels, and at maxLevel
        // the loop stops while experience keeps accumulating. E.g. level 1 with 230 xp under the
        // defaults: 230-100 = 130 reaches level 2, then 130-112 = 18 reaches level 3 with 18 left.
        while(level<maxLevel && currentExperience>=xpForNextLevel(level)){
            currentExperience-=xpForNextLevel(level);
            level++;
        }

        playerData.setLevel(job,level);
        // The audit entry and messages appear only when at least one level was gained, and the
        // audit records just the final level.
        if(level>startingLevel){
            plugin.getJobAuditLogger().logLevelUp(player, job, level);
            player.sendMessage("§6§l¡Has subido de nivel!");
            player.sendMessage("§e"+displayName(job)+" §7ahora es nivel §f"+level+"§7.");
        }

        // Se conserva el progreso sobrante del trabajo.
        playerData.setExperience(job,currentExperience);

        long now=System.currentTimeMillis();
        long cooldown=plugin.getConfig().getLong("settings.reward-cooldown-ms",1000L);
        // The cooldown is per player across all jobs and only starts after a successful payout, so
        // failed rolls do not block the next attempt.
        Long last=plugin.getRewardCooldowns().get(player.getUniqueId());
        if(last!=null && now-last<cooldown){ return; }

        double chance=chance(job,level);
        // nextDouble is in [0,1), so a chance of 1.0 or more always pays.
        if(ThreadLocalRandom.current().nextDouble()>chance){ return; }

        int min=plugin.getConfig().getInt("jobs."+job.name()+".reward-min",1);
        int max=plugin.getConfig().getInt("jobs."+job.name()+".reward-max",3);
        // The upper bound of nextInt is exclusive, hence max+1: the defaults 1 and 3 give
        // nextInt(1,4), a reward of 1 to 3.
        int reward=ThreadLocalRandom.current().nextInt(Math.max(1,min),Math.max(min+1,max+1));

        if(cash.giveCash(player,reward)){
            plugin.getRewardCooldowns().put(player.getUniqueId(),now);
            player.sendActionBar("§a+"+reward+" de efectivo §7("+displayName(job)+")");
        }
    }

    /**
     * Linear interpolation from the level-1 chance to the level-50 chance over 49 steps; e.g. the
     * defaults at level 25 give 0.20+0.65*24/49 ≈ 0.518. The min holds levels above 50 at the end
     * value.
     */
    private double chance(JobType job,int level){
        double start=plugin.getConfig().getDouble("jobs."+job.name()+".chance-level-1",0.20);
        double end=plugin.getConfig().getDouble("jobs."+job.name()+".chance-level-50",0.85);
        return Math.min(end,start+((end-start)*((Math.max(1,level)-1)/49.0)));
    }

    /**
     * Experience needed to leave a level, base*growth^(level-1), rounded and at least 1; the
     * defaults give 100 at level 1, 112 at level 2 and 125 at level 3.
     */
    public long xpForNextLevel(int level){
        double base=plugin.getConfig().getDouble("settings.xp-base",100);
        double growth=plugin.getConfig().getDouble("settings.xp-growth",1.12);
        return Math.max(1L, Math.round(base*Math.pow(growth,Math.max(0,level-1))));
    }

    /**
     * Falls back to the enum constant name when the config has no display-name.
     */
    public String displayName(JobType job){
        return plugin.getConfig().getString("jobs."+job.name()+".display-name", job.name());
    }

    /**
     * Uses the same carry-over loop as progress but with no multiplier, messages or reward, and it
     * logs every level step separately.
     */
    public void addXp(Player player, JobType job, long amount){
        if(amount<=0){ return; }
        PlayerJobData playerData=data.get(player.getUniqueId());
        long experience=playerData.getExperience(job)+amount;
        int level=Math.max(1, playerData.getLevel(job));
        int maxLevel=plugin.getConfig().getInt("settings.max-level",50);
        while(level<maxLevel && experience>=xpForNextLevel(level)){
            experience-=xpForNextLevel(level);
            level++;
            plugin.getJobAuditLogger().logLevelUp(player, job, level);
        }
        playerData.setLevel(job,level);
        playerData.setExperience(job,experience);
        data.save();
    }

    /**
     * Only lowers stored experience, floored at 0; the level is never reduced.
     */
    public void removeXp(Player player, JobType job, long amount){
        if(amount<=0){ return; }
        PlayerJobData playerData=data.get(player.getUniqueId());
        playerData.setExperience(job,Math.max(0L,playerData.getExperience(job)-amount));
        data.save();
    }

    public void setXp(Player player, JobType job, long amount){
        PlayerJobData playerData=data.get(player.getUniqueId());
        playerData.setExperience(job,Math.max(0L,amount));
        data.save();
    }

    /**
     * Adds levels, or removes them for a negative amount, clamped to 0..max-level and leaving
     * experience untouched.
     */
    public void addLevels(Player player, JobType job, int amount){
        PlayerJobData playerData=data.get(player.getUniqueId());
        int maxLevel=plugin.getConfig().getInt("settings.max-level",50);
        playerData.setLevel(job,Math.max(0,Math.min(maxLevel,playerData.getLevel(job)+amount)));
        data.save();
    }

    /**
     * Clamps to 0..max-level and resets experience so the new level starts from zero progress.
     */
    public void setLevel(Player player, JobType job, int level){
        int maxLevel=plugin.getConfig().getInt("settings.max-level",50);
        PlayerJobData playerData=data.get(player.getUniqueId());
        playerData.setLevel(job,Math.max(0,Math.min(maxLevel,level)));
        playerData.setExperience(job,0L);
        data.save();
    }

    public JobDataManager getData(){
        return data;
    }
}
