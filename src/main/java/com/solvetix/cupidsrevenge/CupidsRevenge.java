/*
 * Plugin entry point: on enable it publishes itself, its logger, the loaded locales, the world
 * name and the server implementation's version suffix through static fields that other classes
 * read. Only when that suffix is exactly v1_15_R1 does it build the Config, register the three
 * listeners and attach the command executor; any other suffix logs an error and disables the
 * plugin. Config reads CupidsRevenge.plugin when it is constructed, so plugin must be assigned
 * before config is created.
 */
package com.solvetix.cupidsrevenge;

import com.solvetix.cupidsrevenge.commands.CupidsRevengeCommand;
import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.listeners.CommandListener;
import com.solvetix.cupidsrevenge.listeners.EntityListener;
import com.solvetix.cupidsrevenge.listeners.PlayerListener;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;
import com.solvetix.cupidsrevenge.util.PropertyUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class CupidsRevenge extends JavaPlugin implements Listener {

    /**
     * Static handles shared by every other class; they stay null until onEnable runs.
     */
    public static CupidsRevenge plugin;
    public static Config config;
    public static String level_name;
    public static Logger logger;
    public static String version;

    /**
     * Locale tables keyed by locale name, each a sorted map from message key to text.
     */
    public static Map<String, TreeMap<String, String>> locales = new HashMap<>();

    public static final String pluginname = "CupidsRevenge";

    public static void main(String[] args) {
    }

    @Override
    public void onEnable() {

        // set a global instance to this, so other classes can use it
        plugin = this;

        // set a global instance to this plugins logger, so other classes can use it
        logger = plugin.getLogger();

        // load available locales
        LocaleStorage.loadLocales();

        // read the world name from server.properties
        File f = new File("server.properties");
        // Read straight from the server.properties file in the working directory, not through the
        // Bukkit API.
        level_name = PropertyUtil.getProperty(f, "level-name");

        // get NMS version from package name
        String packageName = plugin.getServer().getClass().getPackage().getName();
        // Takes the last package segment, e.g. a server class in org.bukkit.craftbukkit.v1_15_R1
        // yields v1_15_R1.
        version = packageName.substring(packageName.lastIndexOf('.') + 1);
        logger.info(String.format("Using NMS version %s", version));

        // The version string must match a case label exactly, so any other suffix falls to the
        // default branch.
        switch (version) {
            case "v1_15_R1":
                // load config file
                config = new Config();

                getServer().getPluginManager().registerEvents(new PlayerListener(), plugin);
                getServer().getPluginManager().registerEvents(new EntityListener(), plugin);
                getServer().getPluginManager().registerEvents(new CommandListener(), plugin);
                // Fails fast with a NullPointerException if the command is not declared in the
                // plugin description.
                Objects.requireNonNull(plugin.getCommand("cupidsrevenge")).setExecutor(new CupidsRevengeCommand());
                break;
            default: // Invalid version
                logger.log(Level.SEVERE, "Error! This plugin only supports Spigot versions 1.15+!");
                logger.log(Level.SEVERE, "Plugin will be disabled!");
                // Disabling here means no listeners or command executor are registered and config
                // stays null.
                Bukkit.getServer().getPluginManager().disablePlugin(plugin);
                break;
        }
    }
}
