// Stand-in for the Factions plug-in's FPlayerJoinEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

public record FPlayerJoinEvent(Faction getFaction) {
}
