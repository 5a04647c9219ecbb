/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.command;

/**
 * The server console prints what it is sent on standard output.
 */
public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
