/*
 * Stores timed experience multipliers per job, plus one global entry under ALL, in
 * multipliers.yml, and saves after every change. getMultiplier multiplies the global and job
 * values, each read through read(), which also deletes and saves an entry once its expiry time has
 * passed. All public methods are synchronized because they share the one in-memory YAML
 * configuration.
 */
package com.lanlaria.kelfujobs;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.bukkit.configuration.file.YamlConfiguration;

public final class JobMultiplierManager {

    private final KelfuJobsPlugin plugin;
    private final File file;
    private final YamlConfiguration config;

    public JobMultiplierManager(KelfuJobsPlugin plugin){
        this.plugin=plugin;
        if(!plugin.getDataFolder().exists()){
            plugin.getDataFolder().mkdirs();
        }
        this.file=new File(plugin.getDataFolder(),"multipliers.yml");
        this.config=YamlConfiguration.loadConfiguration(file);
    }

    public synchronized double getMultiplier(JobType job){
        long now=System.currentTimeMillis();
        double global=read("ALL", now);
        double specific=read(job.name(), now);
        // E.g. ALL at 2.0 and MINERO at 1.5 give 3.0; values below 1 are never applied.
        return Math.max(1.0, global*specific);
    }

    private double read(String key, long now){
        String path="multipliers."+key;
        long expiresAt=config.getLong(path+".expires-at", 0L);
        // An expires-at of 0 means permanent; otherwise the entry is removed on the first read
        // after it expires.
        if(expiresAt>0L && expiresAt<=now){
            config.set(path,null);
            save();
            return 1.0;
        }
        return Math.max(1.0, config.getDouble(path+".value",1.0));
    }

    public synchronized void setMultiplier(Collection<JobType> jobs, double multiplier, long durationSeconds){
        // A zero or negative duration makes the multiplier permanent; 3600 seconds expires
        // 3,600,000 ms from now.
        long expiresAt=durationSeconds<=0 ? 0L : System.currentTimeMillis()+(durationSeconds*1000L);
        for(JobType job:jobs){
            String path="multipliers."+job.name();
            config.set(path+".value", Math.max(1.0, multiplier));
            config.set(path+".expires-at", expiresAt);
        }
        save();
    }

    public synchronized void setGlobalMultiplier(double multiplier, long durationSeconds){
        long expiresAt=durationSeconds<=0 ? 0L : System.currentTimeMillis()+(durationSeconds*1000L);
        config.set("multipliers.ALL.value", Math.max(1.0, multiplier));
        config.set("multipliers.ALL.expires-at", expiresAt);
        save();
    }

    public synchronized void clear(Collection<JobType> jobs){
        for(JobType job:jobs){
            config.set("multipliers."+job.name(),null);
        }
        save();
    }

    public synchronized void clearAll(){
        // Removes the whole section, including the global ALL entry.
        config.set("multipliers",null);
        save();
    }

    private void save(){
        try{
            config.save(file);
        }catch(IOException exception){
            plugin.getLogger().warning("No se pudo guardar multipliers.yml: "+exception.getMessage());
        }
    }
}
