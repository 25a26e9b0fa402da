import static org.junit.Assert.*;

import com.massivecraft.factions.*;
import com.massivecraft.factions.struct.Role;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FactionSBAddonTest {
    /**
     * ALICE is Alice's line as leader: green, the LEADER prefix #, her name, then gray before any
     * title.
     */
    static final String OFF = "§cFaction sidebar off.", ON = "§aFaction sidebar on.", ALICE = "§a#Alice §7";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * These players outlive a second load within one test, so their message lists keep growing
     * across it.
     */
    Player alice = new Player("Alice"), bob = new Player("Bob");

    // Loads the plug-in, given a text to replace in config.yml first, and Alice joins.
    Path load(String... replace) throws Exception {
        Bukkit.newServer(folder.getRoot());
        Path config = folder.getRoot().toPath().resolve("plugins/FactionSBAddon/config.yml");
        if (replace.length > 0) {
            Files.createDirectories(config.getParent());
            // Reads the built default from target/classes and writes the changed copy before
            // loading, so the plug-in's saveDefaultConfig finds the file and leaves it alone;
            // String.replace changes every occurrence, not just the first.
            Files.writeString(config, Files.readString(Path.of("target/classes/config.yml")).replace(replace[0], replace[1]));
        }
        Bukkit.load(getClass().getClassLoader());
        Bukkit.join(alice);
        return config;
    }

    static FPlayer f(Player player) {
        return FPlayers.getInstance().getByPlayer(player);
    }

    static Objective sidebar(Player player) {
        return player.scoreboard.getObjective(DisplaySlot.SIDEBAR);
    }

    @Test
    public void enable() throws Exception {
        // Called without replacements, load writes no file, so the file existing shows the plug-in
        // saved its default.
        assertTrue(Files.exists(load()));
        assertNotNull(sidebar(alice));
        Bukkit.type(alice, "/fsb");
        assertNull(sidebar(alice));
    }

    @Test
    public void sidebar() throws Exception {
        load("Wilderness", "%faction%");
        assertEquals("§2%faction%", sidebar(alice).displayName);
        assertEquals(Map.of("§7Alice", 10), sidebar(alice).scores);
        f(alice).title = "Chief";
        f(alice).power = 12.6;
        Faction.create(f(alice), "&cRed").join(f(bob));
        assertEquals("§6§cRed", sidebar(alice).displayName);
        // Power 12.6 rounds to 13; Bob never joined the server, so he is offline and is expected
        // in dark gray (§8).
        assertEquals(Map.of(ALICE + "Chief", 13, "§8+Bob §7", 10), sidebar(alice).scores);
    }

    @Test
    public void toggle() throws Exception {
        load();
        Bukkit.tick();
        Bukkit.type(alice, "/fsb");
        f(alice).power = 20;
        Bukkit.tick();
        assertNull(sidebar(alice));
        Bukkit.type(alice, "/fsb");
        assertEquals(List.of(OFF, ON), alice.messages);
        assertEquals(Map.of("§7Alice", 20), sidebar(alice).scores);
        Bukkit.dispatch(Bukkit.console, "fsb");
        assertTrue(Bukkit.console.messages.get(0).startsWith("Sorry"));
    }

    @Test
    public void override() throws Exception {
        load();
        for (String line : new String[] {"/f sb", "/f SCOREBOARD", "/f map"}) {
            Bukkit.type(alice, line);
        }
        assertEquals(List.of(OFF, ON, "Unknown command."), alice.messages);
        // The second load makes a new server but keeps the same Alice, so her fourth message,
        // index 3, is the reply to this /f sb.
        load("true", "false");
        Bukkit.type(alice, "/f sb");
        assertEquals("Unknown command.", alice.messages.get(3));
    }

    @Test
    public void factionChanges() throws Exception {
        load();
        Bukkit.join(bob);
        Faction red = Faction.create(f(alice), "Red");
        assertEquals("§6Red", sidebar(alice).displayName);
        red.join(f(bob));
        assertEquals(Map.of(ALICE, 10, "§a+Bob §7", 10), sidebar(alice).scores);
        red.rename("Blue");
        // Rename fires its event before changing the tag, so anything read during the event still
        // sees Red; Blue is expected only after the next tick.
        assertEquals("§6Red", sidebar(bob).displayName);
        Bukkit.tick();
        assertEquals("§6Blue", sidebar(bob).displayName);
        red.leave(f(bob));
        Bukkit.tick();
        assertEquals(Map.of(ALICE, 10), sidebar(alice).scores);
        assertEquals("§2Wilderness", sidebar(bob).displayName);
        red.disband();
        Bukkit.tick();
        assertEquals("§2Wilderness", sidebar(alice).displayName);
    }

    @Test
    public void quit() throws Exception {
        load();
        Bukkit.join(bob);
        Faction.create(f(alice), "Red").join(f(bob));
        Bukkit.quit(bob);
        Bukkit.tick();
        // Quit fires its event while Bob is still in the online list; the test expects him in dark
        // gray (§8) only after a tick.
        assertEquals(Map.of(ALICE, 10, "§8+Bob §7", 10), sidebar(alice).scores);
    }

    @Test
    public void watcher() throws Exception {
        load();
        Faction.create(f(alice), "Red");
        f(alice).power = 12;
        Bukkit.tick();
        assertEquals(Map.of(ALICE, 10), sidebar(alice).scores);
        f(alice).title = "Chief";
        Bukkit.tick();
        assertEquals(Map.of(ALICE + "Chief", 12), sidebar(alice).scores);
        f(alice).role = Role.OFFICER;
        Bukkit.tick();
        assertEquals(Map.of("§a*Alice §7Chief", 12), sidebar(alice).scores);
        f(alice).power = 14.6;
        Bukkit.tick();
        assertEquals(Map.of("§a*Alice §7Chief", 15), sidebar(alice).scores);
    }
}
