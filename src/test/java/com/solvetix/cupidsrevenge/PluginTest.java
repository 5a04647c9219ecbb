/*
 * Base for the plug-in tests: each test gets its own temporary server folder and world, enables
 * the plug-in with enable, then uses the helpers to write and read data files, make players and
 * capture console replies. console needs enable first, since server is only set there.
 */
package com.solvetix.cupidsrevenge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in 1.15 server, in a new server folder for each test.
 */
abstract class PluginTest {

    @TempDir
    File folder;
    Server server;
    /**
     * A fresh world per test instance, so its entity list and particle count start empty.
     */
    final World world = new World();

    CupidsRevenge enable() throws Exception {
        return enable(new CraftServer(folder));
    }

    CupidsRevenge enable(Server server) throws Exception {
        // locales is static, so entries from an earlier enable would otherwise carry over.
        CupidsRevenge.locales.clear();
        this.server = server;
        return (CupidsRevenge) server.enablePlugin();
    }

    File dataFile(String name) {
        return new File(folder, "plugins/CupidsRevenge/" + name);
    }

    void write(String name, String text) throws IOException {
        // Creates the data folder, so files can be placed before the plug-in first runs.
        dataFile(name).getParentFile().mkdirs();
        Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    Player player(double x, String... permissions) {
        // Every player made here is named alice.
        Player player = new Player(new Location(world, x, 0, 0), "alice");
        for (String permission : permissions) {
            player.addPermission(permission);
        }
        return player;
    }

    /** What the console prints while the command runs. */
    String console(String command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // The console sender prints to System.out, so swapping it captures the reply; finally
        // restores it even if dispatch throws.
        System.setOut(new PrintStream(out, true));
        try {
            server.dispatchCommand(server.getConsoleSender(), command);
        } finally {
            System.setOut(old);
        }
        return out.toString().trim();
    }
}
