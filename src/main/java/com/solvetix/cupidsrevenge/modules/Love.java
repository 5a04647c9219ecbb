/*
 * Applies a calming, love-themed effect to an entity struck by another entity. Hostile mobs that
 * have AI get long blindness and drop their current target. Adult animals that can breed enter
 * love mode credited to the damager, and adult villagers are marked willing to breed. The struck
 * entity then always gets a burst of heart particles, which needs only its world, position and
 * size.
 */
package com.solvetix.cupidsrevenge.modules;

import java.util.Random;

import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Love {

    public static void particles(Entity entity) {
        World world = entity.getWorld();
        Random random = new Random();
        
        // Seven hearts spread around the entity: x and z land within plus or minus one width of
        // its position, so a width of 0.6 gives offsets from -0.6 to 0.6, and y lands between 0.5
        // and height plus 0.5 above its feet.
        for (int i = 0; i < 7; ++i) {
            double x = entity.getLocation().getX() + (entity.getWidth() * (2.0D * random.nextDouble() - 1.0D));
            double y = entity.getLocation().getY() + (entity.getHeight() * random.nextDouble()) + 0.5D;
            double z = entity.getLocation().getZ() + (entity.getWidth() * (2.0D * random.nextDouble() - 1.0D));
            // Gaussian values with spread 0.02 keep the per-particle movement small so the hearts
            // stay near the entity.
            double velocityX = random.nextGaussian() * 0.02D;
            double velocityY = random.nextGaussian() * 0.02D;
            double velocityZ = random.nextGaussian() * 0.02D;
            world.spawnParticle(Particle.HEART, x,y,z, 1, velocityX,velocityY,velocityZ);
        }
        
    }

    public static void trigger(Entity damager, Entity entity) {
        
        //blindness and cancel current target for hostile mobs
        if (entity instanceof Monster) {
            Monster monster = (Monster)entity;
            if (monster.hasAI()) {
                // 1200 ticks is 60 seconds at 20 ticks per second, at amplifier 5, with no
                // particles or icon shown; the true flag forces any existing blindness to be
                // replaced.
                monster.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1200, 5, true, false, false), true);
                LivingEntity target = monster.getTarget();
                if (target != null) {
                    // Clearing the target stops the mob pursuing whoever it was attacking.
                    monster.setTarget(null);
                }
            }
        }

        //start breeding for animals, village breeding for villagers
        if (entity instanceof Ageable) {
            Ageable ageable = (Ageable)entity;
            if (ageable.hasAI() && ageable.canBreed()) {
                if (ageable instanceof Animals) {
                    Animals animals = (Animals)ageable;
                    if (animals.isAdult()) {
                        animals.setBreed(true);
                        // 600 ticks gives 30 seconds of love mode, and the breed cause records the
                        // damager's UUID as the one who triggered breeding.
                        animals.setLoveModeTicks(600);
                        animals.setBreedCause(damager.getUniqueId());
                    }
                } else if (ageable instanceof Villager) {
                    Villager villager = (Villager)ageable;
                    if (villager.isAdult()) {
                        // Villagers are only flagged as able to breed; unlike animals, they get no
                        // love-mode timer or breed cause.
                        villager.setBreed(true);
                    }
                }
            }
        }
        
        particles(entity);
    }
    
}
