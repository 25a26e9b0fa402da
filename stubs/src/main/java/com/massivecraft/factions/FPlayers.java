// Stand-in for the Factions plug-in's FPlayers.
package com.massivecraft.factions;

import java.util.*;
import org.bukkit.entity.Player;

public class FPlayers {
    public static FPlayers instance;
    final Map<UUID, FPlayer> byId = new HashMap<>();

    public static FPlayers getInstance() { return instance; }

    public FPlayer getByPlayer(Player player) { return byId.computeIfAbsent(player.getUniqueId(), id -> new FPlayer(player)); }
}
