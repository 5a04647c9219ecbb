/*
 * Checks the arrow hit. With always: true, a bow arrow blinds the hit monster and drops its
 * target, puts adult breedable animals near the hit into love mode with the arrow as cause, spawns
 * hearts, cancels the damage and removes the arrow. A crossbow leaves the hit untouched, and with
 * always: false the result follows DateUtil.isValentinesDay.
 */
package com.solvetix.cupidsrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvetix.cupidsrevenge.util.DateUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class LoveTest extends PluginTest {

    Location at(double x, double z) {
        return new Location(world, x, 0, z);
    }

    EntityDamageByEntityEvent shoot(Player shooter, Material held, Entity hit) {
        shooter.getInventory().setItemInMainHand(new ItemStack(held));
        // The arrow starts at the hit entity's location, so it is one of the hit's neighbours and
        // gets hearts too.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(new Arrow(hit.getLocation(), shooter), hit, 4);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void bowArrowMakesTheHitAndItsNeighboursFallInLove() throws Exception {
        write("config.yml", "configVersion: 1\nalways: true\n");
        enable();
        Player shooter = player(20);
        Monster monster = new Monster(at(10, 0));
        monster.setTarget(shooter);
        Monster still = new Monster(at(10, 1));
        still.setAI(false);
        Animals animal = new Animals(at(13, 0));
        Animals baby = new Animals(at(10, 2));
        baby.setBaby();
        Animals tired = new Animals(at(10, -2));
        tired.setBreed(false);
        Villager villager = new Villager(at(7, 3));
        // The entity named far lies 3.5 blocks from the monster along x and is not reached, while
        // the animal at 3 is; the villager is 3 off on both x and z.
        Animals far = new Animals(at(13.5, 0));

        EntityDamageByEntityEvent event = shoot(shooter, Material.BOW, monster);
        Arrow arrow = (Arrow) event.getDamager();

        assertEquals(1200, monster.getPotionEffect(PotionEffectType.BLINDNESS).getDuration());
        assertNull(monster.getTarget());
        assertNull(still.getPotionEffect(PotionEffectType.BLINDNESS));
        assertEquals(600, animal.getLoveModeTicks());
        assertEquals(arrow.getUniqueId(), animal.getBreedCause());
        // Babies and animals set not to breed get no love mode, and the baby stays a baby.
        assertEquals(0, baby.getLoveModeTicks());
        assertFalse(baby.isAdult());
        assertEquals(0, tired.getLoveModeTicks());
        assertTrue(villager.canBreed());
        assertEquals(0, far.getLoveModeTicks());
        // hearts for the monster and its six neighbours, the arrow among them
        assertEquals(7 * 7, world.getSpawnedParticles());
        // The hit itself does nothing: no damage, the arrow is gone and the event is cancelled.
        assertEquals(0, event.getDamage());
        assertFalse(arrow.isValid());
        assertTrue(event.isCancelled());
    }

    @Test
    void hitIsLeftAloneWithACrossbowOrOnAnotherDay() throws Exception {
        write("config.yml", "configVersion: 1\nalways: true\n");
        enable();
        Animals animal = new Animals(at(0, 0));
        EntityDamageByEntityEvent crossbow = shoot(player(0), Material.CROSSBOW, animal);
        assertFalse(crossbow.isCancelled());
        assertEquals(4, crossbow.getDamage());
        assertTrue(crossbow.getDamager().isValid());
        assertEquals(0, world.getSpawnedParticles());

        write("config.yml", "configVersion: 1\nalways: false\n");
        server.dispatchCommand(server.getConsoleSender(), "cupidsrevenge reload");
        // Reloaded with always: false, the hit is cancelled only on the day DateUtil reports, so
        // the check holds on any date.
        assertEquals(DateUtil.isValentinesDay(), shoot(player(0), Material.BOW, animal).isCancelled());
    }
}
