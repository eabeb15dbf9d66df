package com.galvovex.fangcheng.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss", ISO "yyyy-MM-dd'T'HH:mm:ss", or milliseconds) parsed
 * and shown: in a pattern, as a friendly relative time ("3分钟前"), or as a span ("2天3小时").
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd", "HH:mm:ss", "HH:mm"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // ---------------------------------------------------------------- parsing

    public static Date parseDate(String text, String pattern) {
        if (StringUtils.isNull(text) || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }


    /** A date in any of the server's forms: a pattern of PATTERNS, or milliseconds (or seconds) since 1970. */
    public static Date parseDate(String text) {
        if (StringUtils.isNull(text)) {
            return null;
        }
        String t = text.trim();
        if (t.matches("\\d{10,13}")) {
            long v = Long.parseLong(t);
            return new Date(t.length() <= 10 ? v * 1000 : v);
        }
        for (String p : PATTERNS) {
            if (t.length() >= p.replace("'", "").length() - 2) {
                Date d = parseDate(t.length() > 19 && p.startsWith("yyyy-MM-dd'T'") ? t.substring(0, 19) : t, p);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    public static Timestamp parseTimestamp(String text) {
        Date d = parseDate(text);
        return d == null ? null : new Timestamp(d.getTime());
    }

    public static long getTimeMillis(String text, String pattern) {
        Date d = parseDate(text, pattern);
        return d == null ? 0 : d.getTime();
    }


    // ---------------------------------------------------------------- formatting

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server date in "yyyy-MM-dd". */
    public static String format(String text) {
        return formatDate(text, "yyyy-MM-dd");
    }

    /** A server date shown in the pattern; the text as it is when it is no date. */
    public static String formatDate(String text, String pattern) {
        Date d = parseDate(text);
        return d == null ? StringUtils.nullToEmpty(text) : format(d, StringUtils.isBlank(pattern) ? DEFAULT_PATTERN : pattern);
    }

    public static String formatDate(String text) {
        return formatDate(text, "yyyy-MM-dd");
    }

    public static String formatTime(String text, String pattern) {
        return formatDate(text, pattern);
    }

    /** Milliseconds in the pattern (e.g. a duration as "mm:ss", read in UTC so it does not shift). */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        if (!pattern.contains("yy") && !pattern.contains("d")) {
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return f.format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** A server date as a friendly time: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm, or yyyy-MM-dd; a time of day alone as it is. */
    public static String formatTime(String text) {
        Date d = parseDate(text);
        return d == null || text.trim().matches("\\d{1,2}:\\d{2}(:\\d{2})?") ? StringUtils.nullToEmpty(text) : formatTimeAgo(System.currentTimeMillis(), d.getTime());
    }

    public static String formatPublishTime(String text) {
        return formatTime(text);
    }

    public static String formatRelativeTime(String text) {
        return formatTime(text);
    }

    public static String formatRelativeDate(String text) {
        return formatTime(text);
    }

    public static String formatListTime(String text) {
        return formatTime(text);
    }

    public static String formatFriendlyDate(String text) {
        return formatTime(text);
    }

    public static String getFriendlyTime(String text) {
        return formatTime(text);
    }

    public static String formatUpdateTime(String text) {
        return formatTime(text);
    }

    public static String formatCreateTime(String text) {
        return formatTime(text);
    }







    /** Rewrites a date from one pattern into another; a text that doesn't fit the pattern throws. */
    public static String convertDateFormat(String text, String from, String to) throws ParseException {
        return format(new SimpleDateFormat(from, Locale.CHINA).parse(text.trim()), to);
    }

    /** As convertDateFormat, but a text that doesn't fit is returned as it is. */
    public static String convertFormat(String text, String from, String to) {
        Date d = parseDate(text, from);
        return d == null ? StringUtils.nullToEmpty(text) : format(d, to);
    }

    /** The time of day of a server date, "HH:mm". */
    public static String toHourMinute(String text) {
        return formatDate(text, "HH:mm");
    }


    /** A length in seconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(Long seconds) {
        long s = seconds == null ? 0 : Math.max(0, seconds);
        return s >= 3600 ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long seconds) {
        return formatDuration(Long.valueOf(seconds));
    }

    /** A live's start or end in the pattern; style 1 shows today's and tomorrow's dates as 今天/明天 (the end only its time). */
    public static String formatLiveTime(Date date, String pattern, boolean isEnd, int style) {
        if (date == null) {
            return "";
        }
        if (style == 1) {
            Calendar c = Calendar.getInstance();
            String today = format(c.getTime(), "yyyyMMdd");
            c.add(Calendar.DATE, 1);
            String tomorrow = format(c.getTime(), "yyyyMMdd");
            String day = format(date, "yyyyMMdd");
            if (day.equals(today) || day.equals(tomorrow)) {
                return isEnd ? format(date, "HH:mm") : (day.equals(today) ? "今天 " : "明天 ") + format(date, "HH:mm");
            }
        }
        return format(date, pattern);
    }


    // ---------------------------------------------------------------- now and offsets

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurrentDate() {
        return formatNow("yyyy-MM-dd");
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime() {
        return formatNow(DEFAULT_PATTERN);
    }






    private static Date offset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /** Today moved by the given number of days, "yyyy-MM-dd". */
    public static String getOffsetDate(int days) {
        return format(offset(days), "yyyy-MM-dd");
    }

    /** The day moved from today by the offset as "MM月dd日~周X" (the programme guide splits at "~"). */
    public static String getMonthDayAndWeek(int days) {
        Date d = offset(days);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return format(d, "MM月dd日") + "~" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A file name from the prefix and the current time to the millisecond. */
    public static String getCreateFileName(String prefix) {
        return StringUtils.nullToEmpty(prefix) + formatNow("yyyyMMdd_HHmmssSSS");
    }

    /** 3 when the start lies ahead, 1 when it has begun, 0 when it is no date; a time of day alone ("HH:mm[:ss]") is today's. */
    public static int getTimeStatus(String text) {
        Date d = parseDate(text != null && text.trim().matches("\\d{1,2}:\\d{2}(:\\d{2})?") ? getOffsetDate(0) + " " + text.trim() : text);
        return d == null ? 0 : (d.getTime() > System.currentTimeMillis() ? 3 : 1);
    }

    // ---------------------------------------------------------------- spans

    public static int getTimeDiff(long startMillis, long endMillis) {
        return (int) ((endMillis - startMillis) / 1000);
    }

    public static int getInterval(long startMillis, long endMillis) {
        return (int) ((endMillis - startMillis) / 1000);
    }

    public static long secondsBetween(long startMillis, long endMillis) {
        return (endMillis - startMillis) / 1000;
    }

    public static int daysBetween(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return (int) ((to.getTime() - from.getTime()) / (24L * 3600 * 1000));
    }

    /** The span from one date to the other as "N天N小时N分" (largest units only, at least "1分"). */
    public static String getTimeDiff(Date from, Date to) {
        if (from == null || to == null) {
            return "";
        }
        long minutes = Math.abs(to.getTime() - from.getTime()) / 60000;
        long days = minutes / 1440, hours = minutes / 60 % 24, mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days == 0 && (mins > 0 || sb.length() == 0)) {
            sb.append(Math.max(1, mins)).append("分");
        }
        return sb.toString();
    }

    /** Milliseconds from one time to the other; -1 when either is unknown. */
    public static long getTimeDiff(Timestamp from, Timestamp to) {
        return from == null || to == null ? -1 : to.getTime() - from.getTime();
    }

    public static String formatTimeDiff(long now, long then) {
        return formatTimeAgo(now, then);
    }

    public static String getTimeDiff(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getTimeDifference(Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getTimeDifference(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getTimeDiffText(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String getTimeDiffText(Long from, Long to) {
        return from == null || to == null ? "" : getTimeDiff(new Date(from), new Date(to));
    }

    public static String formatInterval(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatTimeDiff(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatDuration(Context context, Date from, Date to) {
        return getTimeDiff(from, to);
    }

    public static String formatTimeLeft(Date now, Date end) {
        return getTimeDiff(now, end);
    }

    public static String formatTimePassed(Date now, Date end) {
        return getTimeDiff(end, now);
    }

    public static String getRemainingTime(Date now, Date end) {
        return getTimeDiff(now, end);
    }

    /** How long ago then was, seen at now: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm, or yyyy-MM-dd. */
    public static String formatTimeAgo(long now, long then) {
        long diff = now - then;
        if (diff < 60000) {
            return "刚刚";
        }
        if (diff < 3600000) {
            return diff / 60000 + "分钟前";
        }
        if (diff < 24 * 3600000L) {
            return diff / 3600000 + "小时前";
        }
        Date d = new Date(then);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.add(Calendar.DATE, -1);
        if (diff < 48 * 3600000L && format(d, "yyyyMMdd").equals(format(c.getTime(), "yyyyMMdd"))) {
            return "昨天 " + format(d, "HH:mm");
        }
        return format(d, "yyyy").equals(format(new Date(now), "yyyy")) ? format(d, "MM-dd HH:mm") : format(d, "yyyy-MM-dd");
    }

}
