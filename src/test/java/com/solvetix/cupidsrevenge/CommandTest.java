/*
 * Checks how the cupidsrevenge command answers each kind of sender. Every test enables the plug-in
 * in a fresh folder, dispatches command lines or fires TabCompleteEvent, and compares what each
 * sender received with what dispatch returned. A false return makes the server send the usage,
 * which is why refused lines leave USAGE in a sender's messages.
 */
package com.solvetix.cupidsrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvetix.cupidsrevenge.config.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.server.TabCompleteEvent;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    static final String RELOADED = "Cupid's Revenge configuration reloaded.";
    static final String USAGE = "/cupidsrevenge <help|reload>";
    static final String RELOAD_LINE = "\u00A76/cupidsrevenge reload \u00A7f- reloads the configuration and locales";
    static final String HELP_LINE = "\u00A76/cupidsrevenge help \u00A7f- shows this help";

    @Test
    void consoleReloadRereadsConfigAndAnswersWithoutColour() throws Exception {
        enable();
        // This is written after enabling, so Config.always only turns true if reload reads the
        // file again.
        write("config.yml", "configVersion: 1\nalways: true\n");
        assertEquals(RELOADED, console("cupidsrevenge reload"));
        assertTrue(Config.always);
    }

    @Test
    void playerReloadNeedsPermissionOrOp() throws Exception {
        enable();
        Player permitted = player(0, "cupidsrevenge.reload");
        Player op = player(0);
        op.setOp(true);
        Player other = player(0, "cupidsrevenge.help");

        assertTrue(server.dispatchCommand(permitted, "cupidsrevenge reload"));
        assertTrue(server.dispatchCommand(op, "cupidsrevenge reload"));
        // This player holds only the help permission, so reload is refused, dispatch returns false
        // and the usage follows.
        assertFalse(server.dispatchCommand(other, "cupidsrevenge reload"));
        assertEquals(Collections.singletonList("\u00A7a" + RELOADED), permitted.getMessages());
        assertEquals(permitted.getMessages(), op.getMessages());
        assertEquals(Collections.singletonList(USAGE), other.getMessages());
    }

    @Test
    void helpShowsReloadLineToOpsOnly() throws Exception {
        enable();
        Player op = player(0);
        op.setOp(true);
        Player helper = player(0, "cupidsrevenge.help", "cupidsrevenge.reload");
        Player other = player(0, "cupidsrevenge.reload");

        server.dispatchCommand(op, "cupidsrevenge help");
        // Upper-case HELP is still accepted, so the subcommand is matched without regard to case.
        server.dispatchCommand(helper, "cupidsrevenge HELP");
        assertFalse(server.dispatchCommand(other, "cupidsrevenge help"));
        // An extra argument makes help fail, which adds USAGE after this player's earlier help
        // line.
        assertFalse(server.dispatchCommand(helper, "cupidsrevenge help me"));

        assertEquals(Arrays.asList(RELOAD_LINE, HELP_LINE), op.getMessages());
        // Holding cupidsrevenge.reload is not enough to see the reload line; only the operator
        // gets it.
        assertEquals(Arrays.asList(HELP_LINE, USAGE), helper.getMessages());
        assertEquals(Collections.singletonList(USAGE), other.getMessages());
    }

    @Test
    void commandBlockIsRefusedAndConsoleOnlyReloads() throws Exception {
        enable();
        List<String> block = new ArrayList<>();
        CommandSender commandBlock = block::add;

        // A command block is answered with a refusal, yet dispatch returns true, so no usage is
        // sent.
        assertTrue(server.dispatchCommand(commandBlock, "cupidsrevenge help"));
        assertEquals(Collections.singletonList("This command can not be used from a command block."), block);
        // The whole console output is this one line, so the console is refused help with the
        // unknown-command text and gets no usage after it.
        assertEquals("Unknown command. Type \"/help\" for help.", console("cupidsrevenge help"));
    }

    @Test
    void tabCompletionOffersReloadToPermittedPlayersOnly() throws Exception {
        enable();
        TabCompleteEvent forPlayer = new TabCompleteEvent(player(0, "cupidsrevenge.reload"), "/cupidsrevenge ", new ArrayList<>());
        TabCompleteEvent forConsole = new TabCompleteEvent(server.getConsoleSender(), "/CupidsRevenge ", new ArrayList<>());
        // With an argument partly typed, the given completions stay as they are.
        TabCompleteEvent typed = new TabCompleteEvent(server.getConsoleSender(), "/cupidsrevenge h", Arrays.asList("x"));
        server.getPluginManager().callEvent(forPlayer);
        server.getPluginManager().callEvent(forConsole);
        server.getPluginManager().callEvent(typed);

        assertEquals(Arrays.asList("help", "reload"), forPlayer.getCompletions());
        assertEquals(Collections.singletonList("help"), forConsole.getCompletions());
        assertEquals(Collections.singletonList("x"), typed.getCompletions());
    }
}
