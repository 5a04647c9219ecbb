/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

    /**
     * Effects never wear off here, unlike Spigot, where their duration runs out.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private boolean ai = true;

    public LivingEntity(Location location) {
        super(location);
    }

    /**
     * Adds the effect; an effect of the same type is replaced only when force is true.
     */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (force || !effects.containsKey(effect.getType())) {
            effects.put(effect.getType(), effect);
            return true;
        }
        return false;
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }
}
