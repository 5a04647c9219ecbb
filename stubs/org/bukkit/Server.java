/* Stand-in for a Spigot server, for building and running the plug-in without one. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A server whose plug-in folder lies in the given folder. The NMS version a plug-in reads is the
 * last segment of the class's package, so this class itself gives "bukkit" and CraftServer gives
 * "v1_15_R1".
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<OfflinePlayer> offlinePlayers = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /**
     * Enables the plug-in whose plugin.yml is on the class path, as a server does with a jar in
     * its plugins folder.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            declared.forEach((command, entries) -> commands.put(command.toLowerCase(),
                    new PluginCommand(command, entries == null ? "" : String.valueOf(entries.getOrDefault("usage", "")))));
        }
        plugin.init(this, name, new File(new File(folder, "plugins"), name));
        plugin.setEnabled(true);
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return offlinePlayers.toArray(new OfflinePlayer[0]);
    }

    /**
     * The player joins: the server remembers it as an offline player and calls PlayerJoinEvent.
     */
    public void join(Player player) {
        // Each join adds an entry, so a player who joins twice is listed twice, unlike Bukkit.
        offlinePlayers.add(new OfflinePlayer(player.getName(), player.getUniqueId()));
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /**
     * Runs a command line, given without its slash.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
