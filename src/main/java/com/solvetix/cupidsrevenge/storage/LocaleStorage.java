/*
 * Loads JSON locale files from the plugin data folder into the shared CupidsRevenge.locales map,
 * keyed by locale code. Loading first installs the bundled en_us.json, or replaces an outdated
 * copy after backing it up. It then lists the folder's .json files and keeps only those whose
 * language.code matches the file name, parsing each into a map of string keys to string values.
 * translate reads that map and falls back to en_us when the requested locale was never loaded.
 */
package com.solvetix.cupidsrevenge.storage;

import com.solvetix.cupidsrevenge.CupidsRevenge;
import com.solvetix.cupidsrevenge.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LocaleStorage {

    /**
     * Minimum value of a file's "version" field for it to count as current in isLatest.
     */
    public static int locale_version = 1;
    
    public LocaleStorage() {
    }
    
    public static void reloadLocales() {
        // Clearing first means locales whose files were removed or renamed do not survive a
        // reload.
        CupidsRevenge.locales.clear();
        loadLocales();
    }
    
    public static void loadLocales() {
            
        // make sure at least the default en_us exists
        installLocaleFile();

        // list local json files in data folder
        for(String filename : listJsonFiles()) {
            String locale = containsLocale(filename);
            // An empty result means the file was unreadable or its language.code did not match its
            // name, so it is skipped.
            if (!locale.isEmpty()) {
                TreeMap<String,String> map = loadLocaleFile(filename);
                CupidsRevenge.locales.put(locale, map);
            }
        }

    }
    
    private static boolean backupFile(File fn) {
        try {
            Path source = Paths.get(fn.getAbsolutePath());
            // The backup sits beside the original, so en_us.json becomes en_us.json.backup, and a
            // previous backup is overwritten.
            Path dest = Paths.get(fn.getAbsolutePath() + ".backup");
            Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    
    private static void installLocaleFile() {
        
        String path = CupidsRevenge.plugin.getDataFolder().getPath();
        String filename = "en_us.json";
        String fname = path + File.separator + filename;
        File dir = new File(path);
        
        if (!dir.exists()) {
            dir.mkdirs(); // just in case
        }

        File fn = new File(fname);
        if (!fn.exists()) {
            // Copies the bundled resource out of the plugin jar only because no copy exists yet.
            CupidsRevenge.plugin.saveResource(filename, false);
        } else {
            // check if latest version
            if (!isLatest(filename)) {

                if (backupFile(fn)) {
                    // The existing file is overwritten only after the backup succeeded; if the
                    // backup fails, the old file stays in place and is used as is.
                    CupidsRevenge.plugin.saveResource(filename, true);
                    CupidsRevenge.logger.log(Level.WARNING, String.format("Warning! Locale file %s has been updated!", filename));
                    CupidsRevenge.logger.log(Level.WARNING, "A backup of the old file has been saved with .backup extension.");
                    CupidsRevenge.logger.log(Level.WARNING, "Please update the new file to include any customized translations.");
                } else {
                    CupidsRevenge.logger.log(Level.WARNING, "Error! Could not backup existing locale file");
                }
                
            }
        }

    }
    
    private static List<String> listJsonFiles() {

        List<String> files = new ArrayList<String>();

        String path = CupidsRevenge.plugin.getDataFolder().getPath();
        File dir = new File(path);

        if (dir.exists()) {
            
            // The suffix match ignores case, so EN_US.JSON is listed too.
            String[] list = dir.list((File dir1, String name) -> name.toLowerCase().endsWith(".json"));

            if (list != null) {
                // Stays an empty list when the folder is missing or cannot be listed.
                files = Arrays.asList(list);
            }
        }
        
        return files;

    }

    private static boolean isLatest(String filename) {
        
        String path = CupidsRevenge.plugin.getDataFolder().getPath();
        String fname = path + File.separator +filename;
        File fn = new File(fname);
        
        if (fn.exists()) {
            JSONParser parser = new JSONParser();

            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(fname), StandardCharsets.UTF_8)) {
                JSONObject jsonObject = (JSONObject) parser.parse(reader);
                String locale,version;
                locale = (String)jsonObject.get("language.code");
                version = (String)jsonObject.get("version");

                // The version must be stored as a JSON string. A numeric value or non-numeric text
                // throws and is caught below as not latest. With locale_version 1, "0" is outdated
                // and "1" or "2" is current.
                if (version == null ) {
                    // no version information at all
                    return false;
                } else if (Integer.parseInt(version) < locale_version ) {
                    // version information exists, but older than this installed version
                    return false;
                } else {
                    return true;
                }
                
            } catch (Exception e) {
                // Any read or parse failure is treated as an outdated file.
                e.printStackTrace();
                return false;
            }
            
            
        } else {
            return false;
        }
    }
    
    private static String containsLocale(String filename) {

        // open locale json file
        // get locale information
        // compare filename to language.code
        // return locale
        
        /*{
            "language.code": "en_us",
            "language.name": "English (U.S.)",
            "language.region": "United States"
            }
        */
        
        String path = CupidsRevenge.plugin.getDataFolder().getPath();
        String fname = path + File.separator +filename;
        File fn = new File(fname);
        
        if (fn.exists()) {
            JSONParser parser = new JSONParser();

            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(fname), StandardCharsets.UTF_8)) {
                JSONObject jsonObject = (JSONObject) parser.parse(reader);
                String language,region,locale;
                language = (String)jsonObject.get("language.name");
                region = (String)jsonObject.get("language.region");
                locale = (String)jsonObject.get("language.code");

                
                // The match is exact and case-sensitive: a file named en_US.json whose
                // language.code is en_us is rejected.
                if (!filename.equals(locale + ".json")) {
                    return "";
                } else {
                    if (Config.debug) { CupidsRevenge.logger.info(String.format("Found locale file %s", filename));        }
                    if (Config.debug) { CupidsRevenge.logger.info(String.format("language.name = %s", language));          }
                    if (Config.debug) { CupidsRevenge.logger.info(String.format("language.region = %s", region));          }
                    if (Config.debug) { CupidsRevenge.logger.info(String.format("language.code = %s", locale));           }
                    
                }

                // The code returned here becomes the key in the shared locales map.
                return locale;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } 
        return "";
    }

    private static TreeMap<String,String> loadLocaleFile(String filename) {
        TreeMap<String,String> map = new TreeMap<>();
        
        // Open JSON Filename
        // read string key to string value
        // populate map
        
        String path = CupidsRevenge.plugin.getDataFolder().getPath();
        String fname = path + File.separator +filename;
        File fn = new File(fname);

        if (fn.exists()) {
            // check if latest version
            if (!isLatest(filename)) {
                // Outdated files are still loaded; the warning only asks for missing keys to be
                // added.
                CupidsRevenge.logger.log(Level.WARNING, String.format("Warning! Locale file %s is not the latest version!", filename));
                CupidsRevenge.logger.log(Level.WARNING, "File should be updated to include and missing translations");
            }
            
            JSONParser parser = new JSONParser();

            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(fname), StandardCharsets.UTF_8)) {
                JSONObject jsonObject = (JSONObject) parser.parse(reader);
                // Every top-level key goes into the map, including metadata such as version and
                // language.code. A non-string value throws, and the map keeps only the keys added
                // before it.
                for (Object obj : jsonObject.keySet()) {
                    String key = (String)obj;
                    String value = (String)jsonObject.get(key);
                    map.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty when the file is missing or cannot be parsed at all.
        return map;
    }
    
    public static String translate(String key, String loc) {
        if (CupidsRevenge.locales.containsKey(loc)) {
            if (CupidsRevenge.locales.get(loc).containsKey(key)) {
                return CupidsRevenge.locales.get(loc).get(key);
            } else {
                // A loaded locale without the key yields a visible placeholder, for example
                // <missing translation greeting>, rather than failing.
                return String.format("<missing translation %s>", key);
            }
        } else {
            String fallback = "en_us";
            CupidsRevenge.logger.info(String.format("Error! Missing locale %s, falling back to %s", loc, fallback));
            CupidsRevenge.logger.info(String.format("Please check the locale in config.yml and that %s.json exists and has correct language.code", loc));
            // Resets the shared configured locale, so later lookups that pass Config.locale go
            // straight to en_us.
            Config.locale = fallback;
            // Requires en_us to have been loaded into the locales map.
            if (CupidsRevenge.locales.get(fallback).containsKey(key)) {
                return CupidsRevenge.locales.get(fallback).get(key);
            } else {
                return String.format("<missing translation %s>", key);
            }
        }
    }


}
