/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends Ageable {

    public Villager(Location location) {
        super(location);
    }
}
