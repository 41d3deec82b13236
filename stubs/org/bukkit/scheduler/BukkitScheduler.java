// Stand-in for Bukkit's scheduler: a daemon timer, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Timer timer = new Timer(true);

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        timer.schedule(new TimerTask() {
            public void run() { task.run(); }
        }, delay * 50, period * 50);
    }

    /**
     * Stops every task whatever the plugin, unlike Bukkit, which cancels only that plugin's tasks.
     */
    public void cancelTasks(JavaPlugin plugin) { timer.cancel(); }
}
