/*
 * Holds the plugin's settings as static fields read across the plugin, filled from the Bukkit
 * FileConfiguration by parseConfig at construction and on every reload. Parsing first upgrades the
 * stored file when its configVersion is below the built-in version, then reads debug, locale,
 * decimal_format and always, building a NumberFormat from the locale and applying the decimal
 * pattern on top. A key absent from the file leaves its static field at the value it already held,
 * so a reload after removing a key keeps the previous setting.
 */
package com.solvetix.cupidsrevenge.config;

import com.solvetix.cupidsrevenge.CupidsRevenge;
import com.solvetix.cupidsrevenge.storage.LocaleStorage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
    /**
     * Captured at construction and replaced in reloadConfig; needs CupidsRevenge.plugin already
     * set.
     */
    private FileConfiguration fc = CupidsRevenge.plugin.getConfig();

    /**
     * Files whose configVersion is lower than this are upgraded before parsing.
     */
    private static int config_version = 1;
    public static boolean debug = false;
    public static String locale = "us_en";
    public static NumberFormat numberFormat = null;
    public static String decimal_format = "";
    public static boolean always = false;

    public Config() {
        parseConfig();
    }

    private void parseConfig() {
        // if config version saved in current file is less that config version,
        // want to upgrade the configuration file to the latest available options,
        // saving all customizations
        int version = 0; // assume the worst....

        // A file with no configVersion counts as version 0, so 0 < 1 forces an upgrade.
        if (fc.contains("configVersion")) {
            version = fc.getInt("configVersion");
        }
        if (version < config_version) {
            upgradeConfig();
        }

        if (fc.contains("debug")) {
            debug = fc.getBoolean("debug");
        }

        if (fc.contains("locale")) {
            locale = fc.getString("locale", "en_us");
        }

        // Keeps locale non-null so getNumberFormat can call isEmpty on it.
        if (locale == null) {
            locale = "en_us";
        }

        // number format follows the configured locale
        Config.numberFormat = getNumberFormat(Config.locale);

        // numberFormat is rebuilt from the locale first because applyDecimalFormat edits that
        // instance in place; a reload therefore starts from a fresh format.
        if (fc.contains("decimal_format")) {
            decimal_format = fc.getString("decimal_format");
            if (Config.decimal_format != null) {
                applyDecimalFormat(Config.decimal_format);
            }
        }

        // When true, the arrow effect in EntityListener runs on any date.
        if (fc.contains("always")) {
            always = fc.getBoolean("always");
        }
    }

    /**
     * copyDefaults merges options from the plugin's bundled defaults into fc while keeping values
     * already set, then the new version number is stored and the file written.
     */
    private void upgradeConfig() {
        // upgrade configuration
        CupidsRevenge.logger.log(Level.WARNING, "Upgrading config file to the latest version");

        // copy new defaults from plugin
        fc.options().copyDefaults(true);

        // update version number...
        fc.set("configVersion", config_version);

        // save config file to disk
        CupidsRevenge.plugin.saveConfig();
    }

    /**
     * Order matters: Bukkit re-reads the file, fc is fetched again, settings are parsed, and only
     * then are locales reloaded.
     */
    public void reloadConfig() {
        if (debug) {
            CupidsRevenge.logger.info("Reloading configuration");
        }
        CupidsRevenge.plugin.reloadConfig();

        // Without re-fetching, fc would still point at the configuration object loaded before the
        // reload.
        fc = CupidsRevenge.plugin.getConfig();

        parseConfig();
        LocaleStorage.reloadLocales();
    }

    /**
     * Splits on underscores and uses the first two parts, e.g. de_DE gives German grouping with
     * '.' and ',' as decimal mark; a value without an underscore, or an empty one, falls back to
     * Locale.US, and parts after the second are ignored.
     */
    public NumberFormat getNumberFormat(String locale) {
        Locale loc = Locale.US;

        if (!locale.isEmpty() && locale.contains("_")) {
            String language = locale.split("_")[0];
            String country = locale.split("_")[1];

            loc = new Locale(language, country);
        }

        return NumberFormat.getInstance(loc);
    }

    /**
     * Only a DecimalFormat can take a pattern; an empty pattern or another NumberFormat type
     * leaves the format untouched, and a rejected pattern's exception is swallowed.
     */
    public void applyDecimalFormat(String decimal_format) {
        if (!decimal_format.isEmpty()) {
            try {
                if (Config.numberFormat instanceof DecimalFormat) {
                    ((DecimalFormat) Config.numberFormat).applyPattern(decimal_format);
                    DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) Config.numberFormat).getDecimalFormatSymbols();

                    // '@' as grouping separator turns grouping off
                    if (decimalFormatSymbols.getGroupingSeparator() == '@') {
                        Config.numberFormat.setGroupingUsed(false);
                    }
                }
            } catch (IllegalArgumentException | NullPointerException iae) {
                // invalid patterns are ignored
            }
        }
    }
}
