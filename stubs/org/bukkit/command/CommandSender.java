/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public interface CommandSender {

    void sendMessage(String message);

    default Server getServer() {
        return Bukkit.getServer();
    }
}
