// Stand-in for the Factions plug-in's FactionDisbandEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

public record FactionDisbandEvent(Faction getFaction) {
}
