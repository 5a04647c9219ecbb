/*
 * Checks which locale files are loaded, how a configured locale is chosen or falls back to
 * English, and how an outdated English file is backed up and replaced.
 */
package com.solvetix.cupidsrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvetix.cupidsrevenge.config.Config;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;

import java.util.Arrays;
import java.util.TreeSet;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LocaleTest extends PluginTest {

    /**
     * Builds a minimal locale file at version 1 with a single translation.
     */
    static String locale(String code, String help) {
        return "{\"language.code\": \"" + code + "\", \"version\": \"1\", \"command.help\": \"" + help + "\"}";
    }

    @Test
    void configuredLocaleIsUsedAndMisnamedFilesAreSkipped() throws Exception {
        write("config.yml", "configVersion: 1\nlocale: fr_fr\n");
        write("fr_fr.json", locale("fr_fr", "aide"));
        // Its language code says fr_fr, not de_de, so it is left out of the locales.
        write("de_de.json", locale("fr_fr", "hilfe"));
        enable();
        Player op = player(0);
        op.setOp(true);
        // "aide" is fr_fr's word for help; the two replies show the keys the French file lacks.
        server.dispatchCommand(op, "cupidsrevenge aide");

        assertEquals(new TreeSet<>(Arrays.asList("en_us", "fr_fr")), CupidsRevenge.locales.keySet());
        assertEquals(Arrays.asList("<missing translation message.help.cupidsrevenge_reload>",
                "<missing translation message.help.cupidsrevenge_help>"), op.getMessages());
    }

    @Test
    void unknownLocaleFallsBackToEnglish() throws Exception {
        write("config.yml", "configVersion: 1\nlocale: de_de\n");
        enable();
        assertEquals("help", LocaleStorage.translate("command.help", Config.locale));
        // The fallback rewrites Config.locale itself, not just the lookup.
        assertEquals("en_us", Config.locale);
    }

    @Test
    void outdatedEnglishIsBackedUpAndReplaced() throws Exception {
        String old = "{\"language.code\": \"en_us\", \"version\": \"0\", \"command.help\": \"old\"}";
        write("en_us.json", old);
        enable();
        // The backup holds the old file unchanged.
        assertEquals(old, read("en_us.json.backup"));
        assertEquals("help", LocaleStorage.translate("command.help", "en_us"));
        assertTrue(read("en_us.json").contains("\"version\": \"1\""));
    }
}
