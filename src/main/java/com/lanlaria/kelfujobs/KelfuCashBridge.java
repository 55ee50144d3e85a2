/*
 * Reaches an external cash plugin, looked up by name on each call, through reflection only, so
 * this code needs none of its classes. Both methods fetch its money service and invoke a method on
 * it, returning a neutral value when the plugin is absent or the reflective call fails.
 */
package com.lanlaria.kelfujobs;

import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public final class KelfuCashBridge {

    private final KelfuJobsPlugin plugin;

    public KelfuCashBridge(KelfuJobsPlugin plugin){
        this.plugin=plugin;
    }

    public boolean giveCash(Player player, int amount){
        try {
            Object cashPlugin=plugin.getServer().getPluginManager().getPlugin("KelfuCash");
            if(cashPlugin==null){
                return false;
            }
            Method getMoneyService=cashPlugin.getClass().getMethod("getMoneyService");
            Object moneyService=getMoneyService.invoke(cashPlugin);
            // getMethod finds only public methods with exactly these parameter types; a signature
            // mismatch lands in the catch.
            Method giveCash=moneyService.getClass().getMethod("giveCash", Player.class, int.class);
            // True only when the service reports success, and JobManager starts the reward
            // cooldown only then.
            return (Boolean) giveCash.invoke(moneyService, player, amount);
        } catch (ReflectiveOperationException | ClassCastException exception){
            plugin.getLogger().warning("No se pudo entregar efectivo mediante KelfuCash: "+exception.getMessage());
            return false;
        }
    }

    public double getVaultBalance(Player player){
        try {
            Object cashPlugin=plugin.getServer().getPluginManager().getPlugin("KelfuCash");
            if(cashPlugin==null){
                return 0.0;
            }
            Method getMoneyService=cashPlugin.getClass().getMethod("getMoneyService");
            Object moneyService=getMoneyService.invoke(cashPlugin);
            Method getVaultBalance=moneyService.getClass().getMethod("getVaultBalance", Player.class);
            Number balance=(Number) getVaultBalance.invoke(moneyService, player);
            return balance.doubleValue();
        } catch (ReflectiveOperationException | ClassCastException exception){
            // Unlike giveCash, a failure here returns 0.0 without logging.
            return 0.0;
        }
    }
}
