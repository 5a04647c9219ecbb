/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.event;

/**
 * Handlers run in this order, lowest first.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
