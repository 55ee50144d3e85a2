/*
 * Holds one player's job state: the active job plus per-job level, experience and seconds worked,
 * each in an EnumMap keyed by JobType. Missing entries read as 0, and numeric reads and setters
 * clamp values to zero or above.
 */
package com.lanlaria.kelfujobs;

import java.util.EnumMap;
import java.util.Map;

public final class PlayerJobData {

    private JobType activeJob;
    private final Map<JobType, Integer> levels = new EnumMap<>(JobType.class);
    private final Map<JobType, Long> experience = new EnumMap<>(JobType.class);
    private final Map<JobType, Long> timeSeconds = new EnumMap<>(JobType.class);

    public JobType getActiveJob() {
        return activeJob;
    }

    public void setActiveJob(JobType activeJob) {
        this.activeJob = activeJob;
    }

    public int getLevel(JobType job) {
        return Math.max(0, levels.getOrDefault(job, 0));
    }

    public long getExperience(JobType job) {
        return Math.max(0L, experience.getOrDefault(job, 0L));
    }

    public void setLevel(JobType job, int level) {
        levels.put(job, Math.max(0, level));
    }

    public void setExperience(JobType job, long xp) {
        experience.put(job, Math.max(0L, xp));
    }

    public long getTimeSeconds(JobType job) {
        return Math.max(0L, timeSeconds.getOrDefault(job, 0L));
    }

    public void addTimeSeconds(JobType job, long seconds) {
        // Non-positive amounts are ignored, so adding -5 leaves the total unchanged while adding
        // 30 to a stored 90 gives 120.
        if (seconds > 0) timeSeconds.put(job, getTimeSeconds(job) + seconds);
    }

    public void setTimeSeconds(JobType job, long seconds) {
        timeSeconds.put(job, Math.max(0L, seconds));
    }

    public boolean hasWorked(JobType job) {
        // Time alone does not count as having worked a job.
        return getLevel(job) > 0 || getExperience(job) > 0L;
    }
}
