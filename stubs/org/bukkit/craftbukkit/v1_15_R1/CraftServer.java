/* Stand-in for a Spigot 1.15 server, for building and running the plug-in without one. */
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

/**
 * The 1.15 server. Run in a folder of its own, it enables the plug-in, then reads console
 * commands from standard input, one a line, until "stop" or the end of the input.
 */
public class CraftServer extends Server {

    public CraftServer(File folder) {
        super(folder);
    }

    public static void main(String[] args) throws Exception {
        File properties = new File("server.properties");
        if (!properties.exists()) {
            Files.write(properties.toPath(), "level-name=world\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        CraftServer server = new CraftServer(new File("."));
        server.enablePlugin();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.trim().isEmpty()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
    }
}
