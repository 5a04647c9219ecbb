/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Replaces any earlier server, unlike Bukkit, which throws once one is set.
        Bukkit.server = server;
    }
}
