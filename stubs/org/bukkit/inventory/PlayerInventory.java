/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack itemInMainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        // Null stays null here; Bukkit stores air.
        itemInMainHand = item;
    }
}
