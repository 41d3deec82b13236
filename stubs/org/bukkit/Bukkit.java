// Stand-in for the Minecraft server and LuckPerms; console lines: join NAME [PERMISSION...] ("op": an operator),
// as NAME COMMAND..., tab COMMAND ARGS..., lp user NAME parent set GROUP, or a command such as sp check Steve.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

    private static final CommandSender console = new CommandSender("CONSOLE", "op");
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<String, Player> players = new ConcurrentHashMap<>();
    public static final Map<String, String> groups = new HashMap<>();
    private static JavaPlugin plugin;

    public static void enable() throws Exception {
        FileConfiguration yml = FileConfiguration.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.folder = new File("plugins", yml.getString("name"));
        for (String name : yml.getConfigurationSection("commands").getKeys(false)) plugin.commands.put(name, new PluginCommand());
        plugin.onEnable();
    }

    public static Player join(String name, String... permissions) {
        players.put(name, new Player(name, permissions));
        return players.get(name);
    }

    public static CommandSender getConsoleSender() { return console; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    public static Player getPlayer(String name) { return players.get(name); }

    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // An unknown command name throws here from a null lookup, whereas Bukkit's dispatchCommand
        // returns false.
        int tab = words[0].equals("tab") ? 1 : 0;
        String[] args = Arrays.copyOfRange(words, tab + 1, words.length);
        if (words[0].equals("join")) join(words[1], Arrays.copyOfRange(words, 2, words.length));
        else if (words[0].equals("as")) dispatchCommand(getPlayer(words[1]), line.split(" ", 3)[2]);
        else if (words[0].equals("lp")) {
            // This only records the group; no permissions change, unlike LuckPerms, where the
            // parent group grants its nodes.
            groups.put(words[2], words[5]);
            System.out.println("[LuckPerms] " + words[2] + " -> " + words[5]);
        } else if (tab == 1) sender.sendMessage(plugin.getCommand(words[1]).tabComplete(sender, words[1], args).toString());
        else plugin.getCommand(words[0]).execute(sender, words[0], args);
    }

    public static void main(String[] args) throws Exception {
        enable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) dispatchCommand(console, in.nextLine());
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
    }
}
