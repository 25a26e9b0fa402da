/*
 * Keeps a per-player sidebar scoreboard of faction members and their power in step with faction
 * activity. Faction events, server join and quit events and a polling task started in onEnable all
 * lead to Util.updateScoreboard, which each of them hands the shared disabled list and the plugin
 * config. The fsb command toggles a player in or out of that list, as do /f sb and /f scoreboard
 * when the override setting is on. Several handlers defer their refresh by one tick through
 * BukkitRunnable.runTaskLater so that they read faction state after the event has been handled.
 */
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.event.FPlayerJoinEvent;
import com.massivecraft.factions.event.FPlayerLeaveEvent;
import com.massivecraft.factions.event.FactionCreateEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.event.FactionRenameEvent;
import com.massivecraft.factions.struct.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class FactionSBAddon extends JavaPlugin implements Listener {

    /**
     * UUIDs of players who switched the sidebar off. The list lives only in memory, so it starts
     * empty on each enable, and Util.updateScoreboard skips anyone in it.
     */
    ArrayList<UUID> disabled;

    @Override
    public void onEnable() {
        // Created before runTasks and event registration, since the polling task and every handler
        // pass this list on.
        disabled = new ArrayList<>();
        runTasks();
        saveDefaultConfig();
        getCommand("fsb").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Membership flips the state. A disabled player is removed and gets a rebuilt board.
            // Anyone else is added and given an empty scoreboard, which clears their sidebar until
            // they toggle back.
            if (disabled.contains(p.getUniqueId())) {
                disabled.remove(p.getUniqueId());
                Util.updateScoreboard(p, disabled, getConfig());
                p.sendMessage(Util.colorify(getConfig().get("commands.toggle.enable").toString()));
            } else {
                disabled.add(p.getUniqueId());
                p.sendMessage(Util.colorify(getConfig().get("commands.toggle.disable").toString()));
                p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
            }
        } else {
            sender.sendMessage("Sorry you cannot use this command as it is only applicable to Player(s)");
        }
        // Returning true in both branches keeps Bukkit from printing the command's usage text.
        return true;
    }

    @EventHandler
    public void onEventCommand(PlayerCommandPreprocessEvent event) {
        // Only when the override setting is true are /f sb and /f scoreboard intercepted. The
        // match is on the whole message, so any argument after it stops the match.
        if (getConfig().getBoolean("override")) {
            if (event.getMessage().startsWith("/f")) {
                if (event.getMessage().equalsIgnoreCase("/f sb") || event.getMessage().equalsIgnoreCase("/f scoreboard")) {
                    event.setCancelled(true);
                    // The null command, label and args do no harm because onCommand reads only the
                    // sender. Cancelling first stops the command from being run as typed.
                    onCommand(event.getPlayer(), null, null, null);
                }
            }
        }

    }

    @EventHandler
    public void onDisband(FactionDisbandEvent event) {
        // Members are captured now, while the event still carries the faction, and the same
        // collection is reused a tick later when their boards are rebuilt.
        final Collection<Player> onlinePlayers = event.getFaction().getOnlinePlayers();
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : onlinePlayers) {
                    Util.updateScoreboard(player, disabled, getConfig());
                }
            }
        }.runTaskLater(this, 1);
    }

    @EventHandler
    public void onCreate(FactionCreateEvent event) {
        // The creator's board is rebuilt at once, inside the event, rather than a tick later like
        // the deferred handlers.
        Util.updateScoreboard(event.getFPlayer().getPlayer(), disabled, getConfig());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Util.updateScoreboard(event.getPlayer(), disabled, getConfig());
        // After the joiner's own board is built, each online member of their faction is rebuilt so
        // that every member's list reflects the arrival.
        if (FPlayers.getInstance().getByPlayer(event.getPlayer()).hasFaction()) {
            for (Player player : FPlayers.getInstance().getByPlayer(event.getPlayer()).getFaction().getOnlinePlayers()) {
                Util.updateScoreboard(player, disabled, getConfig());
            }
        }
    }

    @EventHandler
    public void onFactionLeave(final FPlayerLeaveEvent event) {
        // Deferred one tick so the faction's members and the leaver's own state are read after
        // this event's handlers return. The leaver is rebuilt last and gets the wilderness layout
        // if they no longer hold a faction.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : event.getFaction().getOnlinePlayers()) {
                    Util.updateScoreboard(player, disabled, getConfig());
                }
                Util.updateScoreboard(event.getFPlayer().getPlayer(), disabled, getConfig());
            }
        }.runTaskLater(this, 1);
    }


    // Runs every tick and refreshes a player's scoreboard when their power, title or role changes
    public void runTasks() {
        new BukkitRunnable() {
            // These maps hold the last seen rounded power, title and role per player. A first
            // sighting only records the value. A later difference, say power 10 then 9, rebuilds
            // the board and stores 9.
            WeakHashMap<UUID, Integer> powerMap = new WeakHashMap<UUID, Integer>();
            WeakHashMap<UUID, String> titleMap = new WeakHashMap<UUID, String>();
            WeakHashMap<UUID, Role> roleMap = new WeakHashMap<UUID, Role>();

            public void run() {
                if (Bukkit.getOnlinePlayers().isEmpty()) {
                    return;
                }
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (player == null) {
                        continue;
                    }
                    UUID pid = player.getUniqueId();
                    FPlayer fplayer = FPlayers.getInstance().getByPlayer(player);
                    // power check
                    if (powerMap.containsKey(pid)) {
                        if (powerMap.get(pid) != fplayer.getPowerRounded()) {
                            Util.updateScoreboard(player, disabled, getConfig());
                            powerMap.put(pid, fplayer.getPowerRounded());
                        }
                    } else {
                        powerMap.put(pid, fplayer.getPowerRounded());
                    }

                    // Title and role are compared only while the player has a faction, so their
                    // stored values stay untouched while the player is factionless.
                    if (fplayer.hasFaction()) {
                        // title check
                        if (titleMap.containsKey(pid)) {
                            if (!titleMap.get(pid).equals(fplayer.getTitle())) {
                                Util.updateScoreboard(player, disabled, getConfig());
                                titleMap.put(pid, fplayer.getTitle());
                            }
                        } else {
                            titleMap.put(pid, fplayer.getTitle());
                        }

                        // role check
                        if (roleMap.containsKey(pid)) {
                            // Roles are compared by identity, which works because Role is an enum.
                            if (roleMap.get(pid) != fplayer.getRole()) {
                                Util.updateScoreboard(player, disabled, getConfig());
                                roleMap.put(pid, fplayer.getRole());
                            }
                        } else {
                            roleMap.put(pid, fplayer.getRole());
                        }
                    }
                }

            }
        }.runTaskTimer(this, 0, 0);
    }

    @EventHandler
    public void onFactionRename(final FactionRenameEvent event) {
        // Waits a tick so the rebuilt boards read the faction's tag after the rename has been
        // handled.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : event.getFaction().getOnlinePlayers()) {
                    Util.updateScoreboard(player, disabled, getConfig());
                }
            }
        }.runTaskLater(this, 1);
    }


    @EventHandler
    public void onQuit(final PlayerQuitEvent event) {
        // The quitting player's faction mates are refreshed a tick later, so their boards are
        // built after the quit has been processed.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (FPlayers.getInstance().getByPlayer(event.getPlayer()).hasFaction()) {
                    for (Player player : FPlayers.getInstance().getByPlayer(event.getPlayer()).getFaction().getOnlinePlayers()) {
                        Util.updateScoreboard(player, disabled, getConfig());
                    }
                }
            }
        }.runTaskLater(this, 1);
    }

    @EventHandler
    public void onFactionJoin(FPlayerJoinEvent event) {
        // Runs without delay, so it uses the member list the faction holds while the event fires.
        for (Player player : event.getFaction().getOnlinePlayers()) {
            Util.updateScoreboard(player, disabled, getConfig());
        }
    }

}
