// Stand-in for the KelfuCash plug-in (see README): keeps each player's cash balance. KelfuCashBridge
// reaches it by reflection, so the class and its members are public.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class KelfuCash extends JavaPlugin {
    private final MoneyService moneyService = new MoneyService();

    public MoneyService getMoneyService() { return moneyService; }

    public static class MoneyService {
        private final Map<UUID, Integer> balances = new HashMap<>();

        public boolean giveCash(Player player, int amount) {
            balances.merge(player.getUniqueId(), amount, Integer::sum);
            return true;
        }

        public int getVaultBalance(Player player) { return balances.getOrDefault(player.getUniqueId(), 0); }
    }
}
