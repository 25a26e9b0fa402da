// Stand-in for the Factions plug-in's FPlayerLeaveEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.*;

public record FPlayerLeaveEvent(Faction getFaction, FPlayer getFPlayer) {
}
