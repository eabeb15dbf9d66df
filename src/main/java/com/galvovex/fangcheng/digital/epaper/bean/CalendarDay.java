package com.galvovex.fangcheng.digital.epaper.bean;

/**
 * One day of the e-paper calendar: its date as {year, month, day}, its type (1 when a paper was
 * published that day, else 0) and the paper issue id of that day ("" when none).
 */
public class CalendarDay {
    private final int[] date;
    private final int type;
    private final String dayInfo;

    public CalendarDay(int[] date, int type, String dayInfo) {
        this.date = date;
        this.type = type;
        this.dayInfo = dayInfo;
    }

    public int[] getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getDayInfo() {
        return dayInfo;
    }
}
