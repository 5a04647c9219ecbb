/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * An adult that can breed, unless made a baby or set not to breed. Set to breed, a baby grows up.
 */
public class Ageable extends LivingEntity {

    private boolean adult = true;
    private boolean breed = true;

    public Ageable(Location location) {
        super(location);
    }

    public boolean isAdult() {
        return adult;
    }

    public void setBaby() {
        adult = false;
    }

    public boolean canBreed() {
        return breed;
    }

    public void setBreed(boolean breed) {
        this.breed = breed;
        adult |= breed;
    }
}
