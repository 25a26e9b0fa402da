// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
    public DisplaySlot slot;
    public String displayName;
    public final Map<String, Integer> scores = new HashMap<>();

    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    /**
     * Skips Bukkit's check that the objective is still registered.
     */
    public Score getScore(String entry) { return new Score(scores, entry); }
}
