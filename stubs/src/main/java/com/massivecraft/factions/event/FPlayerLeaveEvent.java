// Stand-in for the Factions plug-in's FPlayerLeaveEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

public record FPlayerLeaveEvent(Faction getFaction) {
}
