// The example: loads the given plug-in jar into the stand-in server and plays one short session.
import com.massivecraft.factions.*;
import java.io.File;
import java.net.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.*;

public class Example {
    public static void main(String[] args) throws Exception {
        Bukkit.newServer(new File("target/server"));
        Bukkit.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Example.class.getClassLoader()));
        Player alice = new Player("Alice"), bob = new Player("Bob");
        FPlayers fPlayers = FPlayers.getInstance();
        Bukkit.join(alice);
        show("Alice joins");
        Faction red = Faction.create(fPlayers.getByPlayer(alice), "&cRed");
        show("Alice creates &cRed");
        Bukkit.join(bob);
        red.join(fPlayers.getByPlayer(bob));
        show("Bob joins, then Red");
        fPlayers.getByPlayer(alice).power = 12.6;
        show("Alice's power is 12.6");
        for (Player player : new Player[] {bob, bob, alice, alice}) {
            String line = player == bob ? "/fsb" : "/f sb";
            Bukkit.type(player, line);
            show(player.name + " types " + line);
        }
        Bukkit.dispatch(Bukkit.console, "fsb");
        show("The console types fsb");
        red.rename("&9Blue");
        show("Red is renamed &9Blue");
        Bukkit.quit(bob);
        show("Bob quits");
        red.disband();
        show("Alice disbands Blue");
    }

    // A tick passes, then the sidebars and new messages are printed.
    static void show(String step) {
        Bukkit.tick();
        System.out.println("== " + step);
        for (Player player : Bukkit.getOnlinePlayers()) {
            Objective sidebar = player.scoreboard.getObjective(DisplaySlot.SIDEBAR);
            System.out.println(player.name + ": " + (sidebar == null ? "no sidebar" : sidebar.displayName));
            if (sidebar != null) {
                sidebar.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                        .forEach(entry -> System.out.println("  " + entry.getValue() + " " + entry.getKey()));
            }
            print(player.name, player);
        }
        print("The console", Bukkit.console);
    }

    static void print(String name, CommandSender sender) {
        sender.messages.forEach(message -> System.out.println(name + " is told: " + message));
        sender.messages.clear();
    }
}
