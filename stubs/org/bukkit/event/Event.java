/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.event;

public abstract class Event {
}
