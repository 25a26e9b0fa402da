/*
 * Builds sidebar scoreboards and fills the message templates shown on them. updateScoreboard reads
 * every line template from the given config and passes each through fillPlaceholders, which ends
 * with colorify. Each call installs a newly made board on the player, replacing whatever board
 * they had.
 */
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Util {

    /**
     * %player% is replaced for everyone, but %faction%, %role% and %title% only for players with a
     * faction, so a wilderness template keeps those tokens as literal text. For example,
     * '&c%faction%' with tag Kings becomes '&cKings', which then shows as a red 'Kings'.
     */
    public static String fillPlaceholders(String msg, FPlayer fPlayer) {
        msg = msg.replace("%player%", fPlayer.getName());
        if (fPlayer.hasFaction()) {
            msg = msg.replace("%faction%", fPlayer.getFaction().getTag())
                    .replace("%role%", fPlayer.getRole().getPrefix())
                    .replace("%title%", fPlayer.getTitle());
        }
        return Util.colorify(msg);
    }

    public static void updateScoreboard(Player player, ArrayList<UUID> disabled, ConfigurationSection config) {
        if(player == null) {
            return;
        }

        FPlayer fplayer = FPlayers.getInstance().getByPlayer(player);

        if(fplayer == null) {
            return;
        }

        // Players who toggled the board off keep the empty scoreboard that the toggle command gave
        // them.
        if (disabled.contains(player.getUniqueId())) {
            return;
        }
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();
        // A fresh board per call means no stale rows survive. The 'dummy' criterion means scores
        // change only through setScore.
        Objective objective = board.registerNewObjective("factionsbaddon", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(fillPlaceholders(fplayer.hasFaction() ? config.getString("scoreboard.faction.title") : config.getString("scoreboard.wilderness.title"), fplayer));
        if (fplayer.hasFaction()) {
            // Rows are keyed by their filled-in text, so two members whose lines come out
            // identical share one row and the later setScore wins. Each row's number is that
            // member's rounded power.
            for (Player p : fplayer.getFaction().getOnlinePlayers()) {
                FPlayer fp = FPlayers.getInstance().getByPlayer(p);
                Score score = objective.getScore(fillPlaceholders(config.getString("scoreboard.faction.player.online.name"), fp));
                score.setScore(fp.getPowerRounded());
            }

            for (FPlayer fpo : fplayer.getFaction().getFPlayers()) {
                // Only offline members are added here, because online ones were already written by
                // the loop above with the online template.
                if (fpo.isOffline()) {
                    Score score = objective.getScore(fillPlaceholders(config.getString("scoreboard.faction.player.offline.name"), fpo));
                    score.setScore(fpo.getPowerRounded());
                }
            }

        } else {
            Score score = objective.getScore(fillPlaceholders(config.getString("scoreboard.wilderness.player.name"), fplayer));
            score.setScore(fplayer.getPowerRounded());
        }
        player.setScoreboard(board);
    }

    public static String colorify(String s) {
        // An '&' followed by a valid color or format code becomes Minecraft's section-sign code.
        // Any other '&' is left as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
