// Stand-in for the Bukkit API, with the server's own part: loading, joins, quits, typed lines, ticks.
package org.bukkit;

import com.massivecraft.factions.FPlayers;
import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    static File folder;
    public static CommandSender console;
    static List<Player> players;
    public static List<BukkitRunnable> tasks;
    public static Map<String, Command> commands;
    public static long now;
    static PluginManager pluginManager;

    public static void newServer(File serverFolder) {
        folder = serverFolder;
        console = new CommandSender();
        players = new ArrayList<>();
        tasks = new ArrayList<>();
        commands = new HashMap<>();
        now = 0;
        pluginManager = new PluginManager();
        FPlayers.instance = new FPlayers();
    }

    public static List<Player> getOnlinePlayers() { return players; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    public static void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command(plugin));
        }
        plugin.onEnable();
    }

    public static void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public static void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public static void type(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (!event.cancelled) {
            dispatch(player, line.substring(1));
        }
    }

    public static void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // Lookup is exact and case-sensitive with no aliases, while Bukkit lower-cases the label
        // and also matches aliases.
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // The result of onCommand is ignored here; Bukkit sends the command's usage message
            // when it is false.
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void tick() {
        now++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.next <= now) {
                task.run();
                task.next = now + task.period;
                if (task.period == 0) {
                    tasks.remove(task);
                }
            }
        }
    }
}
