/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
