/*
 * When DateUtil.isValentinesDay() reports true, or always is set, an arrow shot by a player turns
 * into a harmless love shot: Love.trigger runs for the hit entity and for each entity near it,
 * then the damage is zeroed, the arrow removed and the event cancelled.
 */
package com.solvetix.cupidsrevenge.listeners;

import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.modules.Love;
import com.solvetix.cupidsrevenge.util.DateUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class EntityListener implements Listener {

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
        if (DateUtil.isValentinesDay() || Config.always) {

            Entity entity = event.getEntity();
            Entity damager = event.getDamager();

            if (damager instanceof Arrow) {
                Arrow arrow = (Arrow) damager;

                ProjectileSource source = arrow.getShooter();

                if (source instanceof Player) {
                    Player player = (Player) source;

                    // The bow is checked in the main hand when the arrow lands, not when it was
                    // fired, so switching items mid-flight stops the effect.
                    ItemStack item = player.getInventory().getItemInMainHand();
                    Material material = item.getType();

                    if (material == Material.BOW){
                        // Skips targets that are dead or already removed.
                        if (entity.isValid()) {
                            Love.trigger(arrow, entity);

                            // Searches a box reaching 3 blocks from the target on each axis; the
                            // target itself is not in the list, but the shooter may be if standing
                            // close.
                            List<Entity> entities = entity.getNearbyEntities(3, 3, 3);
                            for (Entity e : entities) {
                                Love.trigger(arrow, e);
                            }

                            // Cancelling keeps the hit from harming the target, and removing the
                            // arrow stops it staying in the world.
                            event.setDamage(0);
                            arrow.remove();
                            event.setCancelled(true);
                        }
                    }

                }

            }
        }
    }
}
