/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/**
 * Keeps its entities, and counts the particles spawned in it.
 */
public class World {

    private final List<Entity> entities = new ArrayList<>();
    private int particles = 0;

    public List<Entity> getEntities() {
        return entities;
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {
        // Only counts, unlike Bukkit, which shows them.
        particles += count;
    }

    public int getSpawnedParticles() {
        return particles;
    }
}
