/*
 * Date and time helpers built on SimpleDateFormat with Locale.CHINA, plus a relative "time ago"
 * label and a minutes-until count. Each call builds its own formatter, so no formatter is shared
 * between threads.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class DateUtils {

    public static String timestampFileName() {
        // Gives eight date digits, six time digits and three millisecond digits joined by
        // underscores.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String formatDateTime(Long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日(EEEE)HH:mm:ss", Locale.CHINA);
        // A null timeStamp throws NullPointerException when it is unboxed.
        return sdf.format(new Date(timeStamp));
    }

    public static String formatRelative(Date date) {
        if (date == null) {
            return "unKown";
        }
        Date curDate = new Date();
        // Holds milliseconds; a date in the future makes the value negative.
        long seconds = (curDate.getTime() - date.getTime());
        boolean sameDate;
        curDate.setHours(23);
        curDate.setMinutes(59);
        curDate.setSeconds(59);
        // Integer division by one day's milliseconds gives zero for any difference under 24 hours
        // in either direction, so an age of 23 hours still counts as the same day.
        sameDate = (seconds / (24 * 60 * 60 * 1000) == 0);
        if (sameDate) {
            // Example: 90,000 ms is not under 60,000 but is under 3,600,000, so the label reads 1
            // minute ago.
            if (seconds < 1000 * 60) {
                return (seconds / 1000) + " 秒钟前";
            } else if (seconds < 60 * 60 * 1000) {
                return (seconds / (60 * 1000)) + " 分钟前";
            } else {
                return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
            }
        } else {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
    }

    public static String currentShortTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String formatDateTimeCalendar(Long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日(EEEE)HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 格式化成为 时:分 例如：HH:mm
     */
    public static String formatClock(Long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 计算当前时间距某一时间戳等待的分钟数
     */
    public static int minutesUntil(Long timeStamp) {
        // Example: now is 10:05:40 and timeStamp is 10:08:00 the same day. Clearing the seconds
        // gives 10:05:00, leaving 180,000 ms, so the result is 3. Past timestamps give negative
        // counts, and the division truncates toward zero.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());// 当前时间
        cal.set(Calendar.SECOND, 0);// 置0，不计算秒数
        cal.set(Calendar.MILLISECOND, 0);// 置0，不计算毫秒
        return (int) ((timeStamp - cal.getTimeInMillis()) / 1000 / 60);
    }
}
