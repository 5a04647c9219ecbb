/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {

    private LivingEntity target;

    public Monster(Location location) {
        super(location);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}
