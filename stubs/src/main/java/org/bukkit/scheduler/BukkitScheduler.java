// Stand-in for the server's scheduler: tasks wait for a tick, which only the caller runs.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public final class BukkitScheduler {
    private List<Runnable> queue = new ArrayList<>();

    public void runTask(Plugin plugin, Runnable task) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        queue.add(task);
    }

    /** Runs the tasks queued before this tick; those they queue wait for the next one. */
    public void tick() {
        List<Runnable> due = queue;
        queue = new ArrayList<>();
        due.forEach(Runnable::run);
    }
}
