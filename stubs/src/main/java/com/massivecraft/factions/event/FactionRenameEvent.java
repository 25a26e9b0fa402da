// Stand-in for the Factions plug-in's FactionRenameEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

public record FactionRenameEvent(Faction getFaction) {
}
