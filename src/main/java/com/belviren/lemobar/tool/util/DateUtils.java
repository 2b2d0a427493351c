/*
 * Static date and duration helpers: interval constants, month length, fixed-pattern formatting,
 * parsing, day differences, duration strings and a click debounce. The fixed-pattern formatters
 * are static instances shared by every call, and lastClickTime is static state that isRapidClick
 * both reads and overwrites. Formatting and day calculations use the default time zone unless a
 * method adds zone offsets itself.
 */
package com.belviren.lemobar.tool.util;

import android.text.format.Time;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述：时间工具类
 */
public class DateUtils {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
    public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    public static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7;
    /**
     * Lengths of 31-, 30-, 29- and 28-day months in milliseconds.
     */
    public static final long MILLIS_PER_31_DAYS = MILLIS_PER_DAY * 31;
    public static final long MILLIS_PER_30_DAYS = MILLIS_PER_DAY * 30;
    public static final long MILLIS_PER_29_DAYS = MILLIS_PER_DAY * 29;
    public static final long MILLIS_PER_28_DAYS = MILLIS_PER_DAY * 28;

    /**
     * These select branches in formatDuration(double, int); any other value uses its default
     * branch.
     */
    public static final int FORMAT_1 = 1;
    public static final int FORMAT_2 = 2;
    public static final int FORMAT_3 = 3;


    /**
     * Starts at 0, so the first isRapidClick call compares against the epoch and returns false.
     */
    private static long lastClickTime;
    private static final int DEBOUNCE_INTERVAL_MS = 500;

    /**
     * Each pattern is pinned to Locale.US so digits are always ASCII, while times are rendered in
     * the default time zone.
     */
    private static final SimpleDateFormat MINUTE_SECOND_FORMAT =
            new SimpleDateFormat("mm:ss", Locale.US);

    private static final SimpleDateFormat MINUTE_SECOND_CHINESE_FORMAT =
            new SimpleDateFormat("mm分ss秒", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat HOUR_MINUTE_FORMAT =
            new SimpleDateFormat("HH:mm", Locale.US);

    private static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * 获取指定月份的天数
     */
    public static int getDaysInMonth(int year, int month) {
        // Months are matched as strings. Any month in neither list, February or not, falls through
        // to the leap-year test. Example: year 1900 gives 28 because it is divisible by 100 but
        // not 400, and 2000 gives 29.
        final String[] months31 = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] months30 = {"4", "6", "9", "11"};
        List list31 = Arrays.asList(months31);
        List list30 = Arrays.asList(months30);
        if (list31.contains(String.valueOf(month))) {
            return 31;
        }
        if (list30.contains(String.valueOf(month))) {
            return 30;
        }
        // A year of 0 or less always counts as 29 days.
        if (year <= 0) {
            return 29;
        }
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return 29;
        }
        return 28;
    }

    @NonNull
    public static String padZero(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    /**
     * The input is in seconds. Whole days are removed and dropped, so hours run 0–23 and leftover
     * seconds are truncated. Example: 93,780 gives day 1, then 7,380 gives 2 hours and 3 minutes,
     * so the result is "02小时03分钟"; under an hour only the minutes part appears, such as "05分钟".
     */
    public static String formatHoursMinutesChinese(double duration) {
        String formatHour = "";

        int day = (int) duration / (60 * 60 * 24);
        duration = duration - day * 60 * 60 * 24;
        int hours = (int) duration / 3600;
        duration = duration - hours * 3600;
        int minutes = (int) duration / 60;

        if (hours < 10) {
            formatHour = "0";
        }
        formatHour = formatHour + hours;

        String formatMinute = "";
        if (minutes < 10) {
            formatMinute = "0";
        }
        formatMinute = formatMinute + minutes;

        String formatResult = "";
        if (hours > 0) {
            formatResult = formatHour + "小时" + formatMinute + "分钟";
        } else {
            formatResult = formatMinute + "分钟";
        }

        return formatResult;
    }

    public static String formatDuration(double duration, int type) {
        String formatHour = "";

        // The input is in milliseconds, and days are removed and dropped as in the seconds
        // version.
        int day = (int) duration / (60 * 60 * 24 * 1000);
        duration = duration - day * 60 * 60 * 24 * 1000;
        int hours = (int) duration / (60 * 60 * 1000);
        duration = duration - hours * 60 * 60 * 1000;
        int minutes = (int) duration / (60 * 1000);
        duration = duration - minutes * 60 * 1000;
        int secondes = (int) duration / 1000;

        if (hours < 10) {
            formatHour = "0";
        }
        formatHour = formatHour + hours;

        String formatMinute = "";
        if (minutes < 10) {
            formatMinute = "0";
        }
        formatMinute = formatMinute + minutes;

        String formatSecond = "";
        if (secondes < 10) {
            formatSecond = "0";
        }
        formatSecond = formatSecond + secondes;

        String formatResult = "";
        // Example with 3,725,000 ms (1 h 2 min 5 s): FORMAT_1 gives "62:05", FORMAT_2 "1:2:05",
        // FORMAT_3 "1:2:5", and the default "01:02:05".
        switch (type) {
            case FORMAT_1:
                // 小时折算为分钟
                if (hours > 0) {
                    formatResult = (hours * 60 + minutes) + ":" + formatSecond;
                } else {
                    formatResult = minutes + ":" + formatSecond;
                }
                break;
            case FORMAT_2:
                if (hours > 0) {
                    formatResult = hours + ":" + minutes + ":" + formatSecond;
                } else {
                    formatResult = minutes + ":" + formatSecond;
                }
                break;
            case FORMAT_3:
                if (hours > 0) {
                    formatResult = hours + ":" + minutes + ":" + secondes;
                } else {
                    if (secondes > 0) {
                        formatResult = minutes + ":" + secondes;
                    } else {
                        // FORMAT_3 shows only the minutes when no seconds remain, so 120,000 ms
                        // gives "2".
                        formatResult = minutes + "";
                    }
                }

                break;
            default:
                if (hours > 0) {
                    formatResult = formatHour + ":" + formatMinute + ":" + formatSecond;
                } else {
                    formatResult = formatMinute + ":" + formatSecond;
                }
                break;

        }

        return formatResult;
    }

    /**
     * 获取当前的日期
     *
     * @return 当前的日期，格式为：yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Date date = new Date(System.currentTimeMillis());
        return DATE_FORMAT.format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date(System.currentTimeMillis());
        return DATE_TIME_FORMAT.format(date);
    }

    public static int getDaysBetween(Date dateA, Date dateB) {
        // Plain millisecond difference divided by a 24-hour day and truncated toward zero: 36
        // hours gives 1, and dateB before dateA gives a negative count.
        return (int) ((dateB.getTime() - dateA.getTime()) / (1000L * 60 * 60 * 24));
    }

    public static int getCurrentHour() {
        // The hour (0–23) comes from android.text.format.Time set to now in the current time zone.
        final Time time = new Time();

        time.setToNow();
        return time.hour;
    }

    public static int getDaysBetweenStrings(String stringA,
                                            String stringB,
                                            String format) {
        try {
            final Date dateB = parseDate(stringB, format);
            final Date dateA = parseDate(stringA, format);
            final TimeZone zone = TimeZone.getDefault();
            // Adding each date's zone offset compares local wall-clock times, so a daylight-saving
            // change between the dates does not cut a day short. A parse failure returns 0, the
            // same value as for equal dates.
            return (int) ((dateB.getTime() + zone.getOffset(dateB.getTime())
                    - dateA.getTime() - zone.getOffset(dateA.getTime())) / (24L * 60 * 60 * 1000));
        } catch (ParseException e) {
        }
        return 0;
    }

    public static int getTimeDifference(Date dateA, Date dateB) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(dateA);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(dateB);

        // The difference in milliseconds is cast to int, so it holds only spans up to about 24.8
        // days either way.
        return ((int) (calDateB.getTime().getTime() - calDateA.getTime().getTime()));
    }

    public static int getCurrentMinute() {
        final Time time = new Time();

        time.setToNow();
        return time.minute;
    }

    /**
     * 获取默认时长格式化时间, 如 14:45
     *
     * @param milliseconds the milliseconds since January 1, 1970, 00:00:00 GMT.
     * @return 时长字符串
     */
    public static String formatMinuteSecond(long milliseconds) {
        // The value is formatted as an instant in the default time zone. In a zone with a
        // whole-hour offset, 125,000 ms gives "02:05", and whole hours are dropped from the
        // output.
        final Date date = new Date(milliseconds);

        return MINUTE_SECOND_FORMAT.format(date);
    }

    public static String formatHourMinute(long milliseconds) {
        final Date date = new Date(milliseconds);

        return HOUR_MINUTE_FORMAT.format(date);
    }

    public static String formatMinuteSecondChinese(long milliseconds) {
        final Date date = new Date(milliseconds);

        return MINUTE_SECOND_CHINESE_FORMAT.format(date);
    }

    /**
     * 获取当前的日期
     *
     * @return 当前的日期，格式为：yyyy-MM-dd
     */
    public static String getCurrentDateShort() {
        final Date date = new Date(System.currentTimeMillis());

        return DATE_FORMAT.format(date);
    }

    public static boolean isRapidClick() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Every call, even a rapid one, updates lastClickTime. Example: calls at 0, 300 and 900 ms
        // give false, true (300 < 500), then false (600).
        final boolean clicked = (currentTimeMillis - lastClickTime) < DEBOUNCE_INTERVAL_MS;

        lastClickTime = currentTimeMillis;
        return clicked;
    }

    public static Date parseDate(String string, String formatter) throws ParseException {
        // A new formatter is built on each call; an unparseable string throws ParseException to
        // the caller.
        final DateFormat dateFormat = new SimpleDateFormat(formatter, Locale.US);
        return dateFormat.parse(string);
    }

    public static int parseIntIgnoreLeadingZero(@NonNull String value) {
        try {
            // Only one leading '0' is removed, and parseInt accepts any zeros left over: "07" and
            // "007" both give 7. "0" becomes "" and, like any non-numeric text, returns 0.
            String targetString = value.startsWith("0") ? value.substring(1) : value;
            return Integer.parseInt(targetString);
        } catch (NumberFormatException exception) {
            return 0;
        }
    }
}
