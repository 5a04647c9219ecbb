/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Animals extends Ageable {

    private int loveModeTicks;
    private UUID breedCause;

    public Animals(Location location) {
        super(location);
    }

    public int getLoveModeTicks() {
        return loveModeTicks;
    }

    public void setLoveModeTicks(int ticks) {
        loveModeTicks = ticks;
    }

    public UUID getBreedCause() {
        return breedCause;
    }

    public void setBreedCause(UUID cause) {
        breedCause = cause;
    }
}
