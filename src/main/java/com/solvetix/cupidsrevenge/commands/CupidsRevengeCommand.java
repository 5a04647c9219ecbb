/*
 * Handles /cupidsrevenge: console senders may only reload, players may reload or ask for help if
 * they hold the matching permission or are operators, and other senders get a localized refusal.
 * Reload goes through the shared Config, which re-reads the file and locales before the
 * confirmation is sent, so the reply already uses the freshly loaded locale.
 */
package com.solvetix.cupidsrevenge.commands;

import com.solvetix.cupidsrevenge.CupidsRevenge;
import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;
import com.solvetix.cupidsrevenge.util.MessageUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CupidsRevengeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command cmd, @NotNull String label, @NotNull String[] args) {

        if (cmd.getName().equalsIgnoreCase("cupidsrevenge")) {

            // the console may only reload
            if (sender instanceof ConsoleCommandSender || sender instanceof RemoteConsoleCommandSender) {
                // The console must type the literal word reload; the translated word is not
                // accepted here.
                if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                    CupidsRevenge.config.reloadConfig();
                    MessageUtil.sendMessage(sender, "message.command.reloaded", Config.locale);

                    return true;
                }
            } else {

                if (sender instanceof Player) {
                    Player player = (Player) sender;

                    // reload
                    if (args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].trim().equalsIgnoreCase(LocaleStorage.translate("command.reload", Config.locale)))
                            && (player.hasPermission("cupidsrevenge.reload") || player.isOp())) {
                        // A player may type either the literal reload or the translation under
                        // command.reload; only the translated comparison trims the argument.
                        CupidsRevenge.config.reloadConfig();
                        MessageUtil.sendMessage(player, "message.command.reloaded", Config.locale);

                        return true;
                    }

                    // help
                    if (args.length == 1 && args[0].trim().equalsIgnoreCase(LocaleStorage.translate("command.help", Config.locale))
                            && (player.hasPermission("cupidsrevenge.help") || player.isOp())) {
                        // Help requires the translated help word; there is no literal English
                        // fallback as there is for reload.
                        showHelp(sender);

                        return true;
                    }

                    // Returning false makes Bukkit show the command's usage text, e.g. for an
                    // unknown argument or a missing permission.
                    return false;
                } else { // sender is from a command block
                    // Senders that are neither console nor player land here.
                    MessageUtil.sendMessage(sender, "command.no_command_block", Config.locale);
                    return true;
                }
            }
        }
        // Reached when the command name differs or the console gave anything other than a single
        // reload argument.
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return true;
    }

    /**
     * Console senders see both help lines; players see the reload line only when they are
     * operators, whatever their reload permission; other senders see nothing.
     */
    private static void showHelp(CommandSender sender) {
        if (sender instanceof ConsoleCommandSender || sender instanceof RemoteConsoleCommandSender) {
            MessageUtil.sendMessage(sender, "message.help.cupidsrevenge_reload", Config.locale);
            MessageUtil.sendMessage(sender, "message.help.cupidsrevenge_help", Config.locale);
        } else if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.isOp()) {
                MessageUtil.sendMessage(sender, "message.help.cupidsrevenge_reload", Config.locale);
            }
            MessageUtil.sendMessage(sender, "message.help.cupidsrevenge_help", Config.locale);
        }
    }
}
