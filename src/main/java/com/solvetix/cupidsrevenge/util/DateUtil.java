/*
 * Reports whether the current local month and day equal one fixed month and day, read from the
 * system clock in the default time zone.
 */
package com.solvetix.cupidsrevenge.util;

import java.time.LocalDateTime;
import java.time.Month;

public class DateUtil {

    public static boolean isValentinesDay() {
        LocalDateTime now = LocalDateTime.now();
        return (now.getMonth() == Month.FEBRUARY) && (now.getDayOfMonth() == 14);
    }
    
}
