// Stand-in for the Bukkit API (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    /**
     * This enum has fewer states than Bukkit's.
     */
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, FAILED_ATTEMPT }

    private final State state;

    public PlayerFishEvent(Player player, State state) { super(player); this.state = state; }
    public State getState() { return state; }
}
