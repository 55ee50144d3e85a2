/*
 * Keeps every player's job data in memory, keyed by UUID and backed by players.yml. The
 * constructor calls load, which rebuilds the map from the file. get lazily adds empty entries, and
 * save rewrites the whole players section from the map. The layout is players.<uuid>.active-job
 * plus players.<uuid>.jobs.<JOB>.level, .xp and .time-seconds. Every public method locks on the
 * instance, so these calls do not overlap.
 */
package com.lanlaria.kelfujobs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class JobDataManager {

    private final KelfuJobsPlugin plugin;
    private final Map<UUID, PlayerJobData> data = new HashMap<>();
    private File file;
    private YamlConfiguration config;

    public JobDataManager(KelfuJobsPlugin plugin) {
        this.plugin = plugin;
        load();
    }

    public synchronized PlayerJobData get(UUID uuid) {
        // Never returns null: an unknown UUID gets a new empty PlayerJobData, which is kept in the
        // map and is included in later saves.
        return data.computeIfAbsent(uuid, ignored -> new PlayerJobData());
    }

    public synchronized void load() {
        this.file = new File(plugin.getDataFolder(), "players.yml");

        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }

        // A missing file loads as an empty configuration, so a first run just ends with an empty
        // map.
        this.config = YamlConfiguration.loadConfiguration(file);

        // Clearing drops any in-memory changes that were not saved before this reload.
        data.clear();

        ConfigurationSection players = config.getConfigurationSection("players");
        if (players == null) {
            return;
        }

        for (String uuidText : players.getKeys(false)) {
            // A key that is not a valid UUID makes UUID.fromString throw, and the outer catch then
            // skips that whole player.
            try {
                UUID uuid = UUID.fromString(uuidText);
                PlayerJobData playerData = new PlayerJobData();
                String path = "players." + uuidText;

                String active = config.getString(path + ".active-job");
                if (active != null) {
                    // An unknown active-job name is ignored, so the player loads with no active
                    // job but keeps their job entries.
                    try {
                        playerData.setActiveJob(JobType.valueOf(active));
                    } catch (IllegalArgumentException ignored) {
                    }
                }

                ConfigurationSection jobs = config.getConfigurationSection(path + ".jobs");
                if (jobs != null) {
                    for (String jobName : jobs.getKeys(false)) {
                        // Unknown job names are skipped one by one; missing level, xp or time
                        // values default to 0.
                        try {
                            JobType type = JobType.valueOf(jobName);
                            playerData.setLevel(type, config.getInt(path + ".jobs." + jobName + ".level", 0));
                            playerData.setExperience(type, config.getLong(path + ".jobs." + jobName + ".xp", 0L));
                            playerData.setTimeSeconds(type, config.getLong(path + ".jobs." + jobName + ".time-seconds", 0L));
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }

                data.put(uuid, playerData);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public synchronized void save() {
        if (config == null) {
            config = new YamlConfiguration();
        }

        // Removing the whole section first means cleared active jobs and jobs no longer marked as
        // worked do not linger from the last load.
        config.set("players", null);

        for (Map.Entry<UUID, PlayerJobData> entry : data.entrySet()) {
            String path = "players." + entry.getKey();
            PlayerJobData playerData = entry.getValue();

            if (playerData.getActiveJob() != null) {
                config.set(path + ".active-job", playerData.getActiveJob().name());
            }

            for (JobType type : JobType.values()) {
                // Only jobs with hasWorked true are written, so a player with none of them and no
                // active job leaves no keys in the file.
                if (!playerData.hasWorked(type)) {
                    continue;
                }

                config.set(path + ".jobs." + type.name() + ".level", playerData.getLevel(type));
                config.set(path + ".jobs." + type.name() + ".xp", playerData.getExperience(type));
                config.set(path + ".jobs." + type.name() + ".time-seconds", playerData.getTimeSeconds(type));
            }
        }

        try {
            config.save(file);
        } catch (IOException exception) {
            // On failure the in-memory map is left intact, so a later save can still write it.
            plugin.getLogger().severe("No se pudo guardar players.yml: " + exception.getMessage());
        }
    }
}
