package com.galvovex.fangcheng.digital.epaper.ui;

import java.util.Calendar;

/**
 * Today's date for the e-paper calendar, taken when the date picker opens.
 */
public class EpaperDateHelper {
    private static int[] today;

    public static void init() {
        Calendar c = Calendar.getInstance();
        today = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * {year, month, day} of today.
     */
    public static int[] today() {
        if (today == null) {
            init();
        }
        return today;
    }
}
