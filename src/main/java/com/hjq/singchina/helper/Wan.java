package com.hjq.singchina.helper;

import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.constant.TimeConstants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class Wan {

    /**
     * Examples: 0 or below gives "0", 9999 gives "9999", 12345 gives "1.2万", and 10000 gives
     * "1.0万" because double-to-string keeps ".0".
     */
    public static String intChange2Str(int num){
        String numStr;
        if (num <= 0){
            numStr = "0";
        }else if (num < 10000){
            numStr = num+"";
        }else {
            double v=num/10000.0;
            // new BigDecimal(double) keeps the exact binary value before rounding half-up. So
            // 12500 gives exactly 1.25, which becomes "1.3万".
            BigDecimal bd = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP);
            double v1 = bd.doubleValue();
            numStr =v1  + "万";
        }
        return numStr;
    }

    /**
     * 格式化时间 *
     * @param timeMs 毫秒 *
     */
    public static String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Milliseconds are cut down to whole seconds. 3725000 gives "1:02:05", and 65000 gives
        // "01:05".
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    /**
     * Returns whole seconds, or 0 when the path cannot be read or has no duration.
     */
    public static int getLocalVideoDuration(String path) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // Duration metadata is a millisecond string, so 12345 becomes 12. A null string makes
            // parseInt throw, and the catch returns 0.
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);  // 视频高度
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return duration;

    }


    static String[] dayNames2 = {"今天", "昨天", "2天前", "3天前", "4天前", "5天前",
            "6天前"};
    /**
     * firVal must match the TimeUtils default format "yyyy-MM-dd HH:mm:ss". The span counts
     * elapsed 24-hour periods, not calendar days, so 30 hours ago gives 1, which is "昨天".
     */
    public static String getDaysAgo(String firVal, boolean full) {
        String ret = "";

        if (com.blankj.utilcode.util.TimeUtils.getTimeSpan(com.blankj.utilcode.util.TimeUtils.getNowString(), firVal, TimeConstants.DAY) <= 6) {
            ret = dayNames2[(int) com.blankj.utilcode.util.TimeUtils.getTimeSpan(com.blankj.utilcode.util.TimeUtils.getNowString(), firVal, TimeConstants.DAY)];
        } else {
            if (full) {
                ret = firVal;
            } else {
                // After 7 or more days, a full timestamp is cut to "MM-dd" in the current year and
                // to "yyyy-MM-dd" otherwise. Strings shorter than 12 characters are returned as
                // they are.
                if (firVal.length() < 12){
                    ret = firVal;
                }else {
                    String nowYear = com.blankj.utilcode.util.TimeUtils.getNowString().substring(0, 4);
                    String timeYear = firVal.substring(0, 4);
                    if (timeYear.equals(nowYear)){
                        ret = firVal.substring(5, 10);
                    }else {
                        ret = firVal.substring(0, 10);
                    }
                }
            }
        }

        return ret;

    }

    static String[] dayNames = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
    /**
     * 时间戳转换成日期格式字符串
     * @param milliSeconds 毫秒时间戳
     */
    public static String getNewChatTime(long milliSeconds) {
        // Same day gives "HH:mm". The previous day gives "昨天 HH:mm". Two to six days back in the
        // same week gives the weekday name plus the time. Anything else gets the dated pattern.
        Calendar currentCalendar = Calendar.getInstance();
        Calendar givenTimeCalendar = Calendar.getInstance();
        givenTimeCalendar.setTimeInMillis(milliSeconds);
        String suffix = "";
        int hour = givenTimeCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 6) {
            suffix = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            suffix = "早上";
        } else if (hour == 12) {
            suffix = "中午";
        } else if (hour > 12 && hour < 18) {
            suffix = "下午";
        } else if (hour >= 18) {
            suffix = "晚上";
        }
        // Chinese characters are not pattern letters, so they pass through literally. HH stays in
        // 24-hour form after the period word: 15:30 gives "下午15:30".
        String pattern = "M月d日 "+suffix+"HH:mm";
        // Despite its name, this year-prefixed pattern is used only for times in other years.
        String patternSameYear = "yyyy年M月d日 "+suffix+"HH:mm";
        String result = "";
        boolean isSameYear = currentCalendar.get(Calendar.YEAR) == givenTimeCalendar.get(Calendar.YEAR);
        if (isSameYear) {
            // 同月
            if (currentCalendar.get(Calendar.MONTH) == givenTimeCalendar.get(Calendar.MONTH)) {
                int dayOfMonthNow = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int dayOfMonthThat = givenTimeCalendar.get(Calendar.DAY_OF_MONTH);
                // Days are compared only within the same month, so the last day of the previous
                // month gets the dated pattern rather than "昨天".
                switch (dayOfMonthNow - dayOfMonthThat) {
                    case 0:
                        // 同一天
                        result = getHourAndMin(milliSeconds);
                        break;
                    case 1:
                        // 昨天
                        result = "昨天 " + getHourAndMin(milliSeconds);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // This holds DAY_OF_WEEK, where 1 is Sunday, so value minus 1 indexes
                        // dayNames.
                        int thatWeekOfYear = givenTimeCalendar.get(Calendar.DAY_OF_WEEK);
                        // 6~2天前
                        if (givenTimeCalendar.get(Calendar.WEEK_OF_MONTH) == currentCalendar.get(Calendar.WEEK_OF_MONTH)) {
                            // 同周
                            if(thatWeekOfYear == (Calendar.SUNDAY)){
                                result = getTime(milliSeconds, pattern);
                            }else {
                                result = dayNames[thatWeekOfYear - 1] + getHourAndMin(milliSeconds);
                            }
                        }else {
                            result = getTime(milliSeconds, pattern);
                        }
                        break;
                    default:
                        result = getTime(milliSeconds, pattern);
                        break;
                }
            }else {
                result = getTime(milliSeconds, pattern);
            }
        }else {
            result = getYearTime(milliSeconds, patternSameYear);
        }
        return result;
    }

    public static String getHourAndMin(long milliSecond) {
        // Formats in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(milliSecond);
        return format.format(date);
    }

    public  static String getTime(long milliSecond,String patternc){
        SimpleDateFormat format = new SimpleDateFormat(patternc);
        Date date = new Date(milliSecond);
        return format.format(date);
    }
    public  static String getYearTime(long milliSecond,String patternc){
        SimpleDateFormat format = new SimpleDateFormat(patternc);
        Date date = new Date(milliSecond);
        return format.format(date);
    }
    /**
     * The value is rounded half-up to two places with the default locale, so 3.14159 gives "3.14",
     * or "3,14" where a comma is the decimal separator.
     */
    public static String setTwovalue(double date){
        return String.format("%.2f",date);
    }
}
