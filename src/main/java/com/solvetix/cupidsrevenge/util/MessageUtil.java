/*
 * Turns locale keys into chat output. Each message is translated, its {n} placeholders are filled,
 * and its & color codes become section-sign codes, which are stripped again for senders that are
 * not players. The overloads that take arguments also split text on "::" so that brace-wrapped
 * segments become client-translated components. Players receive those components directly, while
 * other senders get them flattened back to legacy text.
 */
package com.solvetix.cupidsrevenge.util;

import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.TranslatableComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtil {

    public static String sectionSymbol(String message) {
        // Only lowercase codes convert, so "&a" becomes "§a" but "&A" is left unchanged.
        return message.replaceAll("&([0-9a-fklmnor])", "\u00A7" + "$1");
    }

    public static String nocolor(String message) {
        // Strips both the section-sign form and the ampersand form, so text is plain either before
        // or after sectionSymbol.
        message = message.replaceAll("\u00A7([0-9a-fklmnor])", "");
        return message.replaceAll("&([0-9a-fklmnor])", "");
    }

    public static String populate(String message, Object...args) {
        int pos = 0;
        for (Object arg : args) {

            // Any other type, or null, fills its placeholder with an empty string. Float and
            // Double go through the shared Config.numberFormat.
            String value = "";
            if (arg instanceof String) { value = (String) arg;                      }
            if (arg instanceof Byte)   { value = String.format("%d",  arg);         }
            if (arg instanceof Short)  { value = String.format("%d",  arg);         }
            if (arg instanceof Integer){ value = String.format("%d",  arg);         }
            if (arg instanceof Long)   { value = String.format("%d",  arg);         }
            if (arg instanceof Float)  { value = Config.numberFormat.format(arg);   }
            if (arg instanceof Double) { value = Config.numberFormat.format(arg);   }
            
            // Each argument replaces every occurrence of its index, followed by a reset code: "Hi
            // {0}!" with "Bob" becomes "Hi Bob§r!". Because populate runs before sectionSymbol, &
            // codes inside argument values are colored too.
            message = message.replace(String.format("{%d}",pos), value + "§r");
            pos++;
        }
        return message;
    }
    
    public static void sendMessage(CommandSender sender, String key, String locale) {
        String translation = sectionSymbol(LocaleStorage.translate(key, locale));
        if (!(sender instanceof Player)) { translation = nocolor(translation); }
        // An empty translation sends nothing.
        if (!translation.isEmpty()) sender.sendMessage(translation);
    }

    public static void sendMessage(Player player, String key, String locale) {
        String translation = sectionSymbol(LocaleStorage.translate(key, locale));
        if (!translation.isEmpty()) player.sendMessage(translation);
    }

    public static void sendMessage(CommandSender sender, String key, String locale, Object...args) {
        String translation = LocaleStorage.translate(key, locale);
        translation = sectionSymbol(populate(translation, args));
        if (!(sender instanceof Player)) { translation = nocolor(translation); }
        if (!translation.isEmpty()) chatMessage(sender, translateItem(translation));
    }

    public static void sendMessage(Player player, String key, String locale, Object...args) {
        String translation = LocaleStorage.translate(key, locale);
        translation = sectionSymbol(populate(translation, args));
        if (!translation.isEmpty()) chatMessage(player, translateItem(translation));
    }

    private static BaseComponent[] translateItem(String message) {
        ComponentBuilder component = new ComponentBuilder("");
        
        // work on item formatting
        String[] parts = message.split("::");
        // "You got ::{item.minecraft.apple}:: x2" splits into text, a translatable apple name and
        // text. A segment must both start with { and end with } to be treated as a translation
        // key, and the braces are removed.
        for (String part : parts) {
            if (part.startsWith("{") && part.endsWith("}")) {
                TranslatableComponent item = new TranslatableComponent(part.replaceAll("[{}]",""));
                component.append(item);
            } else {
                BaseComponent[] text = TextComponent.fromLegacyText(part);
                component.append(text);
            }
        }
        
        return component.create();
    }
    
    private static void chatMessage(CommandSender sender, BaseComponent[] component) {
        StringBuilder string = new StringBuilder();
        for (BaseComponent bc : component) {
            // Each component is converted to legacy text on its own and concatenated, so senders
            // that are not players receive a single plain string.
            string.append(TextComponent.toLegacyText(new BaseComponent[]{bc}));
        }
        sender.sendMessage(string.toString());
    }

    private static void chatMessage(Player player, BaseComponent[] component) {
        // Players get the component array as a chat-type message, so translatable parts are
        // resolved in the player's own client language.
        player.spigot().sendMessage(ChatMessageType.CHAT, component);
    }

}
