/*
 * Static helpers that turn epoch timestamps into display strings, parse and compare date or time
 * strings, and build date strings relative to today. Every method creates its own
 * SimpleDateFormat. Formatting therefore uses the default locale and time zone, and no formatter
 * is shared between calls. Relative labels come from formatUnixTime and formatMillsTime. The
 * comparison methods parse both sides with one pattern and use Date.compareTo. getToday and
 * dayOfWeekToYYMMDD both go through dateToYYMMDD.
 */
package com.rendatix.oa.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

	/**
	 * 将时间戳转换为时间
	 */
	public static String formatUnixTime(String time) {

		//time为unix时间戳（秒）
		long tt =(System.currentTimeMillis()/1000)-Long.valueOf(time);
		Log.e("tag",""+tt);
		String s;
		// tt is the age in seconds. Each branch uses the largest unit below its bound and
		// truncates by integer division. For example, tt=3700 is below 86400, so it shows
		// 3700/60/60 = 1 hour. A future timestamp makes tt negative, and it then lands in this
		// seconds branch.
		if(tt < 60){
			s=tt+"秒前";
		}
		else if(tt < 60 * 60){
			s=tt/60+"分钟前";
		}
		else if(tt < 60 * 60 * 24){
			s=tt/60/60+" 小时前";
		}
		else if(tt < 60 * 60 * 24 * 7){
			s=tt/60/60/24+" 天前";
		}
		else if(tt < 60 * 60 * 24 * 365){

			// Older than a week but under 365 days shows only month and day. The stored seconds
			// are multiplied by 1000 because Date takes milliseconds.
			SimpleDateFormat sf=new SimpleDateFormat("MM-dd");
			s=sf.format(new Date(Long.valueOf(time)*1000L));
		}
		else{

			// An age of 365 days or more adds the year.
			SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
			s=sf.format(new Date(Long.valueOf(time)*1000L));
		}

		return s;
	}

	/**
	 * 将毫秒数转换为时间
	 */
	public static String formatMillsTime(String time) {

		//time为毫秒时间戳
		long tt =(System.currentTimeMillis()-Long.valueOf(time))/1000;

		String s;
		// There is no seconds label here. Any age under 60 seconds shows as one minute ago,
		// including a negative age from a future time.
		if(tt < 60){
			s="1分钟前";
		}
		else if(tt < 60 * 60){
			s=tt/60+"分钟前";
		}
		else if(tt < 60 * 60 * 24){
			s=tt/60/60+" 小时前";
		}
		else if(tt < 60 * 60 * 24 * 7){
			s=tt/60/60/24+" 天前";
		}
		else if(tt < 60 * 60 * 24 * 365){

			SimpleDateFormat sf=new SimpleDateFormat("MM-dd");
			// time is already in milliseconds here, so it goes to Date unscaled.
			s=sf.format(new Date(Long.valueOf(time)));
		}
		else{

			SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
			s=sf.format(new Date(Long.valueOf(time)));
		}

		return s;
	}

	/**
	 * 把long类型转化成yyyy年M月d日 HH:mm
	 */
	public static String formatYmd(long l) {
        // Month and day are not zero-padded, while hours and minutes are.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy年M月d日 HH:mm");
        return sf.format(new Date(l));
	}

    /**
     * Appends the current millisecond clock to type, or returns only the clock digits when type is
     * null. For example, type "pay" with clock 1234 gives "pay1234".
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 字符串转换成日期
     * @param strDate
     * @return
     */
    public static Date strToDateLong(String strDate) {
        // Parsing with a ParsePosition returns null on failure instead of throwing ParseException,
        // and text after the seconds field is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * yyyy-MM-dd字符串转换成日（d）
     * @param strDate
     * @return
     */
    public static String yyMMddTodd(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("d");
        ParsePosition pos = new ParsePosition(0);
        // Parses the yyyy-MM-dd input and re-formats only the day of month without padding, so a
        // date ending in -05 yields "5".
        Date strtodate = new SimpleDateFormat("yyyy-MM-dd").parse(strDate, pos);
        return formatter.format(strtodate);
    }

    /**
     * 转换为yyyy-MM-dd
     * @param l
     * @return
     */
    public static String longToDateStr(long l) {
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(new Date(l));
    }
    /**
     * 转HH:mm:ss
     * @param l
     * @return
     */
    public static String longToHHMMSS(long l) {
        SimpleDateFormat sf=new SimpleDateFormat("HH:mm:ss");
        return sf.format(new Date(l));
    }

    /**
     *
     * @param l
     * @return yyyy-MM-dd HH:mm
     */
    public static String longToYYMMDDHHMM(long l) {
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(new Date(l));
    }
    /**
     *
     * @param l
     * @return yyyy-M-d HH:mm:ss
     */
    public static String longToYYMDHHMMSS(long l) {
        // Month and day are unpadded here, unlike longToYYMMDDHHMM.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        return sf.format(new Date(l));
    }

    public static String dateToYYMMDD(Date date){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    /**
     * 获取今天的日期
     * @return
     */
    public static String getToday(){
        Calendar calendar = Calendar.getInstance();

        return dateToYYMMDD(calendar.getTime());
    }

    /**
     * dayOfWeek counts from 0 for Monday up to 6 for Sunday.
     */
    public static String dayOfWeekToYYMMDD(int dayOfWeek){
        Calendar c = Calendar.getInstance();
        // 今天周几
        int wday = c.get(Calendar.DAY_OF_WEEK);

        // wday（1是周日，2是周一）
        wday -= 2;
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 2 maps Monday to 0 and
        // Sunday to -1, which is then moved to 6.
        if (wday < 0)
            wday = 6;

        // Shifting by the difference keeps the result inside the current Monday-based week. For
        // example, on Wednesday wday is 2, and dayOfWeek 0 adds -2 days, giving this week's
        // Monday.
        c.add(Calendar.DATE, dayOfWeek - wday);

        return dateToYYMMDD(c.getTime());
    }

    public static String longToHM(long l){
        SimpleDateFormat sf=new SimpleDateFormat("HH:mm");
        String format = sf.format(new Date(l));
        return format;
    }

    public static boolean largeOrEqualTimeHHmm(String t1,String t2){
        boolean isLarge = false;
        // Both strings parse onto the same epoch day, so only hour and minute decide the result.
        // Returns false if either string fails to parse.
        DateFormat formart = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = formart.parse(t1);
            Date date2 = formart.parse(t2);
            if(date1.compareTo(date2)>=0){
                isLarge = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLarge;
    }

    public static int largeOrEqualTimeHHmmByInt(String t1,String t2){
        int isLarge = 0;
        DateFormat formart = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = formart.parse(t1);
            Date date2 = formart.parse(t2);

            // Date.compareTo yields -1, 0 or 1. When parsing fails, the initial 0 is returned.
            isLarge = date1.compareTo(date2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLarge;
    }

    public static boolean largeOrEqualTimeYYMMdd(String t1,String t2){
        boolean isLarge = false;
        // Same as the HH:mm comparison but on whole days; a parse failure gives false.
        DateFormat formart = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = formart.parse(t1);
            Date date2 = formart.parse(t2);

            if(date1.compareTo(date2)>=0){
                isLarge = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLarge;
    }

    public static int largeOrEqualTimeYYMMddByInt(String t1){

        // -1 is returned when parsing fails.
        int isLarge = -1;
        DateFormat formart = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = formart.parse(t1);
            // Today is formatted and parsed again so both dates sit at local midnight and only the
            // calendar day is compared. A result of 1 means t1 is after today.
            Date date2 = formart.parse(TimeUtil.longToDateStr(System.currentTimeMillis()));

            isLarge = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLarge;
    }

    /**
     * @param yyyyMMdd  yyyy-MM-dd格式的日期
     * @return
     */
    public static Date firstDayOfWeek(String yyyyMMdd){
        // Returns the parsed date at local midnight, or null when parsing fails. No shift to
        // another weekday is applied.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date today = formatter.parse(yyyyMMdd, pos);
        return today;
    }

    public static String utc2Local(String utcTime, String utcTimePatten, String localTimePatten) {
        // utcTime must be decimal epoch milliseconds, or Long.valueOf throws
        // NumberFormatException. The output is rendered in the default zone with localTimePatten.
        Date utcDate=new Date(Long.valueOf(utcTime));
        SimpleDateFormat localFormater = new SimpleDateFormat(localTimePatten);
        localFormater.setTimeZone(TimeZone.getDefault());
        String localTime = localFormater.format(utcDate.getTime());
        return localTime;
    }

    public static String utc2Local(String utcTime) {
        // Both single-argument wrappers pass the same patterns, giving unpadded month and day with
        // 24-hour time.
        return utc2Local(utcTime, "yyyy-mm-dd HH:mm:ss", "yyyy-M-d HH:mm:ss");
    }

    public static String unix2Local(String utcTime) {
        return utc2Local(utcTime, "yyyy-mm-dd HH:mm:ss", "yyyy-M-d HH:mm:ss");
    }
}
