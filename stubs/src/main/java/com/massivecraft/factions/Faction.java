// Stand-in for the Factions plug-in's Faction; its operations fire the events as faction commands would.
package com.massivecraft.factions;

import com.massivecraft.factions.event.*;
import com.massivecraft.factions.struct.Role;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Faction {
    String tag;
    final List<FPlayer> members = new ArrayList<>();

    public static Faction create(FPlayer creator, String tag) {
        Faction faction = new Faction();
        faction.tag = tag;
        faction.add(creator, Role.LEADER);
        fire(new FactionCreateEvent(creator));
        return faction;
    }

    /**
     * Fires with no cancel check, so every change below always goes through, unlike the Factions
     * plug-in, whose create, join, rename and disband events can be cancelled.
     */
    static void fire(Object event) { Bukkit.getPluginManager().callEvent(event); }

    void add(FPlayer fPlayer, Role role) {
        members.add(fPlayer);
        fPlayer.faction = this;
        fPlayer.role = role;
    }

    public String getTag() { return tag; }

    public List<FPlayer> getFPlayers() { return members; }

    public List<Player> getOnlinePlayers() { return members.stream().map(FPlayer::getPlayer).filter(Objects::nonNull).toList(); }

    public void join(FPlayer fPlayer) {
        add(fPlayer, Role.MEMBER);
        fire(new FPlayerJoinEvent(this));
    }

    public void leave(FPlayer fPlayer) {
        fire(new FPlayerLeaveEvent(this, fPlayer));
        members.remove(fPlayer);
        fPlayer.faction = null;
    }

    public void rename(String newTag) {
        fire(new FactionRenameEvent(this));
        tag = newTag;
    }

    public void disband() {
        fire(new FactionDisbandEvent(this));
        for (FPlayer member : members) {
            member.faction = null;
        }
        members.clear();
    }
}
