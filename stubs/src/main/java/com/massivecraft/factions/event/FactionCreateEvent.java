// Stand-in for the Factions plug-in's FactionCreateEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.FPlayer;

public record FactionCreateEvent(FPlayer getFPlayer) {
}
