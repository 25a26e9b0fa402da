// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    public JavaPlugin executor;

    public Command(JavaPlugin executor) { this.executor = executor; }

    /**
     * Takes only a JavaPlugin, unlike Bukkit, whose PluginCommand accepts any CommandExecutor.
     */
    public void setExecutor(JavaPlugin executor) { this.executor = executor; }
}
