/*
 * Parses both strings with the one pattern and compares the resulting dates.
 */
package com.solberel.freeBook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    /** Compares two "yyyy-MM-dd hh:mm" dates: 1 if d1 is later, -1 if earlier, 0 if equal or unparsable. */
    public static int compareDate(String d1, String d2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        try {
            // signum folds compareTo's result to -1, 0 or 1; only ParseException is caught.
            return Integer.signum(format.parse(d1).compareTo(format.parse(d2)));
        } catch (ParseException e) {
            return 0;
        }
    }
}
