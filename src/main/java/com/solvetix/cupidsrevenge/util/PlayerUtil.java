/*
 * Looks players up by exact, case-sensitive name or by UUID among every player the server has on
 * record, using getOfflinePlayers. Each method reads that array afresh on every call, so results
 * follow the server's current records.
 */
package com.solvetix.cupidsrevenge.util;

import com.solvetix.cupidsrevenge.CupidsRevenge;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.OfflinePlayer;

public class PlayerUtil {

    // get player from offline list
    public static OfflinePlayer getOfflinePlayer(String player) {
        List<OfflinePlayer> offlinePlayers = Arrays.asList(CupidsRevenge.plugin.getServer().getOfflinePlayers());
        // Returns any player whose name matches, or null when none does.
        Optional<OfflinePlayer> op = offlinePlayers.stream().filter(offlinePlayer -> player.equals(offlinePlayer.getName())).findAny();
        return op.orElse(null);
    }
    
    public static boolean isOfflinePlayer(String player) {
        // Builds the full name list on each call, so each check scans every known player.
        return getOfflinePlayerNames().contains(player);
    }
    
    public static List<String> getOfflinePlayerNames() {
        List<OfflinePlayer> offlinePlayers = Arrays.asList(CupidsRevenge.plugin.getServer().getOfflinePlayers());
        return offlinePlayers.stream().map(OfflinePlayer::getName).collect(Collectors.toList());
    }
    
    public static List<UUID> getOfflinePlayerUUIDs() {
        List<OfflinePlayer> offlinePlayers = Arrays.asList(CupidsRevenge.plugin.getServer().getOfflinePlayers());
        return offlinePlayers.stream().map(OfflinePlayer::getUniqueId).collect(Collectors.toList());
    }


}
