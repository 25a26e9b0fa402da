// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
    public final String name;
    public final UUID uuid = UUID.randomUUID();
    public Scoreboard scoreboard;

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return uuid; }

    /**
     * Accepts null, unlike Bukkit, which rejects a null scoreboard.
     */
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
