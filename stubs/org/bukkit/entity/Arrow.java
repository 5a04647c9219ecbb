/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Entity {

    private final ProjectileSource shooter;

    public Arrow(Location location, ProjectileSource shooter) {
        super(location);
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() {
        return shooter;
    }
}
