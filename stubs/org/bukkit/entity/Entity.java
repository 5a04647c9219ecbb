/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * An entity of 0.6 by 1.8 blocks that joins its location's world when made, and leaves it when
 * removed.
 */
public class Entity {

    private final UUID uuid = UUID.randomUUID();
    private final Location location;
    private boolean valid = true;

    public Entity(Location location) {
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public double getWidth() {
        return 0.6;
    }

    public double getHeight() {
        return 1.8;
    }

    public boolean isValid() {
        return valid;
    }

    public void remove() {
        valid = false;
        getWorld().getEntities().remove(this);
    }

    /**
     * The other entities whose position lies within x, y and z of this one's.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            // Compares positions only, unlike Bukkit, which tests bounding boxes.
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }
}
