/*
 * Formats a millisecond count as minutes and seconds within the hour, as mm:ss.
 */
package br.com.velvalin.easytime.view.utils;

import java.util.concurrent.TimeUnit;

public class DataUtils {

    public static String formatMillisecondsToTime(long millisecond) {
        // Whole hours are dropped: 3,725,000 ms is 62 min; 62 minus 60 gives 02, and 3725 s minus
        // 3720 gives 05, so the result is "02:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisecond) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisecond)),
                TimeUnit.MILLISECONDS.toSeconds(millisecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisecond))
        );
    }
}
