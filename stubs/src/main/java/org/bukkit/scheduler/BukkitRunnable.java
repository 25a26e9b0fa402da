// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public long next, period;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        // Unlike Bukkit, a second scheduling is not refused.
        next = Bukkit.now + delay;
        Bukkit.tasks.add(this);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = Math.max(period, 1);
        runTaskLater(plugin, delay);
    }
}
