package com.solvetix.cupidsrevenge.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {

    /**
     * Reads the file as Java properties and returns the key's value; null when the file or the
     * key is missing.
     */
    public static String getProperty(File file, String key) {
        Properties properties = new Properties();
        // A missing or unreadable file throws IOException, which is caught below, so callers get
        // null instead of an exception.
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }

}
