/*
 * Supplies tab completions for /cupidsrevenge: when the buffer is exactly the command plus one
 * space, it offers the localized help word and, for players holding cupidsrevenge.reload, the
 * localized reload word. A buffer starting with /template gets an empty list, clearing any
 * suggestions.
 */
package com.solvetix.cupidsrevenge.listeners;

import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

public class CommandListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onTabComplete(TabCompleteEvent event) {
        // A cancelled event is left as it is.
        if (event.isCancelled()) {
            return;
        }

        String buffer = event.getBuffer();
        CommandSender sender = event.getSender();
        List<String> completions = new ArrayList<>();

        // Compared against the whole buffer, so once a letter is typed, e.g. "/cupidsrevenge r",
        // nothing matches and the event's own completions stay.
        if (buffer.equalsIgnoreCase("/cupidsrevenge ")) {
            completions.add(LocaleStorage.translate("command.help", Config.locale));

            if (sender instanceof Player) {
                Player player = (Player) sender;

                if (player.hasPermission("cupidsrevenge.reload")) {
                    completions.add(LocaleStorage.translate("command.reload", Config.locale));
                }
            }
            // Non-player senders get only the help word.
            event.setCompletions(completions);

        } else if (buffer.startsWith("/template ")) {
            event.setCompletions(completions);
        }
    }

    /**
     * Maps every player the server has on record to their name.
     */
    private List<String> getPlayers(CommandSender sender) {
        List<OfflinePlayer> offlinePlayers = Arrays.asList(sender.getServer().getOfflinePlayers());
        return offlinePlayers.stream().map(OfflinePlayer::getName).collect(Collectors.toList());
    }
}
