/*
 * Checks enabling and what it leaves behind: data files installed, an old config upgraded, the
 * level name read from server.properties, the server's version recorded, and three listeners and
 * the command registered. On a server of another version the plug-in turns itself off. The last
 * test checks the offline-player lookups against players who joined.
 */
package com.solvetix.cupidsrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvetix.cupidsrevenge.listeners.CommandListener;
import com.solvetix.cupidsrevenge.listeners.EntityListener;
import com.solvetix.cupidsrevenge.listeners.PlayerListener;
import com.solvetix.cupidsrevenge.util.PlayerUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CupidsRevengeTest extends PluginTest {

    @Test
    void enableInstallsFilesAndRegistersListenersAndCommand() throws Exception {
        // A relative path puts server.properties in the working directory, where the level name is
        // expected to be read from.
        Files.write(Paths.get("server.properties"), "level-name=lovers\n".getBytes(StandardCharsets.ISO_8859_1));
        CupidsRevenge plugin = enable();

        assertTrue(plugin.isEnabled());
        assertTrue(dataFile("en_us.json").exists());
        assertTrue(read("config.yml").contains("configVersion: 1"));
        assertEquals("lovers", CupidsRevenge.level_name);
        // This is the last segment of CraftServer's package, as Server's own comment describes.
        assertEquals("v1_15_R1", CupidsRevenge.version);
        assertEquals(Arrays.asList(PlayerListener.class, EntityListener.class, CommandListener.class),
                server.getPluginManager().getRegisteredListeners().stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "cupidsrevenge reload"));
    }

    @Test
    void configBelowVersionOneGetsDefaultsMergedAndVersionOneIsKept() throws Exception {
        // A file with no configVersion counts as below one: the defaults are merged in while the
        // user's always: true survives.
        write("config.yml", "always: true\n");
        enable();
        String upgraded = read("config.yml");
        assertTrue(upgraded.contains("always: true") && upgraded.contains("locale: en_us") && upgraded.contains("configVersion: 1"), upgraded);

        write("config.yml", "configVersion: 1\nalways: true\n");
        enable();
        // A version-one file comes back byte for byte, so it is not rewritten.
        assertEquals("configVersion: 1\nalways: true\n", read("config.yml"));
    }

    @Test
    void otherServerVersionDisablesThePlugin() throws Exception {
        // Plain Server lives in org.bukkit, so the version read is "bukkit" and the plug-in
        // disables itself before registering anything.
        assertFalse(enable(new Server(folder)).isEnabled());
        assertEquals("bukkit", CupidsRevenge.version);
        assertTrue(server.getPluginManager().getRegisteredListeners().isEmpty());
    }

    @Test
    void joinTakesNoActionAndOfflinePlayersAreFound() throws Exception {
        enable();
        Player alice = player(0);
        Player bob = new Player(alice.getLocation(), "bob");
        server.join(alice);
        server.join(bob);

        assertTrue(alice.getMessages().isEmpty());
        assertEquals(bob.getUniqueId(), PlayerUtil.getOfflinePlayer("bob").getUniqueId());
        // A name that never joined gives null.
        assertNull(PlayerUtil.getOfflinePlayer("carol"));
        assertTrue(PlayerUtil.isOfflinePlayer("alice"));
        assertFalse(PlayerUtil.isOfflinePlayer("carol"));
        // The server keeps offline players in join order, so the lists follow it.
        assertEquals(Arrays.asList("alice", "bob"), PlayerUtil.getOfflinePlayerNames());
        assertEquals(Arrays.asList(alice.getUniqueId(), bob.getUniqueId()), PlayerUtil.getOfflinePlayerUUIDs());
    }
}
