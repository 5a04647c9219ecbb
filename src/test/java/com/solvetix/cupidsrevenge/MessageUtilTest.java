/*
 * Checks that placeholders take numbers in the configured format and that ::key:: parts reach
 * players as translatable components.
 */
package com.solvetix.cupidsrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solvetix.cupidsrevenge.util.MessageUtil;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MessageUtilTest extends PluginTest {

    @Test
    void placeholdersTakeNumbersInTheConfiguredFormat() throws Exception {
        write("config.yml", "configVersion: 1\nlocale: de_de\ndecimal_format: '#,##0.0'\n");
        enable();
        // With #,##0.0 and German separators, 1234.46 becomes 1.234,5; the integers 5 and 7 stay
        // plain, and each filled placeholder ends with §r.
        assertEquals("1.234,5§r hearts, 5§r arrows, 7§r", MessageUtil.populate("{0} hearts, {1} arrows, {2}", 1234.46, 5L, 7));
    }

    @Test
    void itemPartsReachAPlayerAsTranslatableComponents() throws Exception {
        write("en_us.json", "{\"language.code\": \"en_us\", \"version\": \"1\", \"message.gift\": \"&aYou got {0} ::{item.minecraft.apple}::\"}");
        enable();
        Player player = player(0);
        MessageUtil.sendMessage(player, "message.gift", "en_us", 3);
        // a translatable component: bungeecord-chat renders item.minecraft.apple as "Apple"
        assertEquals(Collections.singletonList("\u00A7f\u00A7aYou got 3\u00A7f \u00A7fApple"), player.getMessages());
    }
}
