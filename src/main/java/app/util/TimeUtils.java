package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * A picked date as "yyyy-MM-dd".
     */
    public static final String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static final String formatDate(Date date) {
        return format(date);
    }

    /**
     * The date part ("yyyy-MM-dd") of a server time such as "2024-05-01 12:00:00"; null gives "".
     */
    public static final String formatDate(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * A server time in seconds since the epoch (possibly with a fraction) as "MM-dd"; text that
     * is not a number is returned as it is.
     */
    public static final String formatTime(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            long millis = (long) (Double.parseDouble(seconds) * 1000);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * A message time (seconds since the epoch): "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm"
     * this year, "yyyy-MM-dd HH:mm" before.
     */
    public static final String formatMessageTime(long seconds) {
        Date date = new Date(seconds * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses "yyyy-MM-dd"; null when the text is empty or not such a date.
     */
    public static final Date parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
