// Stand-in for the Factions plug-in's FPlayer.
package com.massivecraft.factions;

import com.massivecraft.factions.struct.Role;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FPlayer {
    final Player player;
    Faction faction;
    public Role role;
    public String title = "";
    public double power = 10;

    FPlayer(Player player) { this.player = player; }

    public String getName() { return player.name; }

    public Player getPlayer() { return Bukkit.getOnlinePlayers().contains(player) ? player : null; }

    public boolean isOffline() { return getPlayer() == null; }

    public boolean hasFaction() { return faction != null; }

    public Faction getFaction() { return faction; }

    public Role getRole() { return role; }

    public String getTitle() { return title; }

    public int getPowerRounded() { return (int) Math.round(power); }
}
