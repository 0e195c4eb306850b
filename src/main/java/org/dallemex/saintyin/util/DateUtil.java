/*
 * Static date helpers that convert between Date, Calendar, text and DatePicker values and do day
 * arithmetic. The formatters are held per thread, and most results are taken in the device's
 * default time zone and locale. Several helpers zero the time of day so that values can be
 * compared and stepped one calendar day at a time.
 */
package org.dallemex.saintyin.util;

import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class DateUtil {

    /**
     * Keys are the Calendar day constants, Sunday through Saturday, so a lookup with any other int
     * returns null.
     */
    private static TreeMap<Integer, String> DAY_OF_WEEK_STRINGS = new TreeMap<Integer, String>();
    static {
        DAY_OF_WEEK_STRINGS.put(Calendar.SUNDAY, "Sunday");
        DAY_OF_WEEK_STRINGS.put(Calendar.MONDAY, "Monday");
        DAY_OF_WEEK_STRINGS.put(Calendar.TUESDAY, "Tuesday");
        DAY_OF_WEEK_STRINGS.put(Calendar.WEDNESDAY, "Wednesday");
        DAY_OF_WEEK_STRINGS.put(Calendar.THURSDAY, "Thursday");
        DAY_OF_WEEK_STRINGS.put(Calendar.FRIDAY, "Friday");
        DAY_OF_WEEK_STRINGS.put(Calendar.SATURDAY, "Saturday");
    }

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable state while it
     * parses and formats. This "yyyy-MM-dd" pattern is the round-trip format shared by
     * formatSimple, parseSimple and getToday.
     */
    private static final ThreadLocal<DateFormat> SIMPLE_DATE_FORMAT_THREAD_LOCAL = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    private static final ThreadLocal<DateFormat> MEDIUM_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("EEE, MMM d");
        }
    };

    /**
     * Month is zero-based, as Calendar.MONTH is, so January is 0; the constructor takes year,
     * month, day in that order.
     */
    public static class DateParts {
        public final int day;
        public final int year;
        public final int month;

        public DateParts(int year, int month, int day)
        {
            this.day=day;
            this.year=year;
            this.month=month;
        }
    }

    /**
     * Only year, month and day of month are compared, in the default zone, so 09:00 and 23:59 on
     * the same day give true.
     */
    public static boolean isSameDate(Date d1,Date d2)
    {
    	Calendar cal=GregorianCalendar.getInstance();
    	
    	cal.setTime(d1);
    	int[] p1=getDateParts(cal);
    	cal.setTime(d2);
    	int[] p2=getDateParts(cal);
    	
    	return (p1[0]==p2[0] && p1[1]==p2[1] && p1[2]==p2[2]);
    }

    public static DateParts getDatePartsFromDate(Date date)
    {
       Calendar cal=Calendar.getInstance();
       cal.setTime(date);
        
       int[] parts=getDateParts(cal);
       return new DateParts(parts[0],parts[1],parts[2]);
    }
    
    /**
     * The year, month, date order is what isSameDate and getDatePartsFromDate index into.
     */
    private static int[] getDateParts(Calendar cal) {
        return new int[]{cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DATE)};
    }

    public static void zeroOutTime(Calendar calendar){
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
    
    public static String formatSimple(Date date)
    {
    	if(date==null)
    	{
    		return null;
    	}
    	return SIMPLE_DATE_FORMAT_THREAD_LOCAL.get().format(date);
    }
    
    /**
     * An unparseable string prints a stack trace and returns null, the same result as a null
     * argument, so callers must check for null.
     */
    public static Date parseSimple(String dateString)
    {
    	Date date=null;
    	try
    	{
    		date=dateString==null?null:SIMPLE_DATE_FORMAT_THREAD_LOCAL.get().parse(dateString);
    	}
    	catch(ParseException e)
    	{
    		e.printStackTrace();
    	}
    	return date;
    }
    
    public static String formatLong(Date date)
    {
    	return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
    
    /**
     * Formatting and then parsing through the day-only pattern drops the time, leaving midnight of
     * the current local day.
     */
    public static Date getToday()
    {
    	Date date=null;
		try
		{
			date=SIMPLE_DATE_FORMAT_THREAD_LOCAL.get().parse(SIMPLE_DATE_FORMAT_THREAD_LOCAL.get().format(new Date()));
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		return date;
    }
    
    /**
     * The picker's month is already zero-based like Calendar.MONTH; zeroing the time makes the
     * result midnight of the picked day.
     */
    public static Date getDateFromDatePicker(DatePicker datePicker)
    {
        Calendar cal=GregorianCalendar.getInstance();
        cal.set(Calendar.MONTH, datePicker.getMonth());
        cal.set(Calendar.DATE, datePicker.getDayOfMonth());
        cal.set(Calendar.YEAR,datePicker.getYear());
        zeroOutTime(cal);
        return cal.getTime();
    }
    
    public static void initDatePicker(Date currentDate,DatePicker datePicker,DatePicker.OnDateChangedListener listener)
    {
    	Calendar cal=GregorianCalendar.getInstance();
    	cal.setTime(currentDate);
    	// The year, zero-based month and day of month pass straight through because DatePicker
    	// uses the same month numbering as Calendar.
    	datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), listener);
    }
    
    public static void updatePicker(Date currentDate, DatePicker datePicker)
    {
    	Calendar cal=GregorianCalendar.getInstance();
    	cal.setTime(currentDate);
    	datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));    	
    }




    /**
     * Counts whole days from d1 to d2 and is negative when d2 is earlier. A partial day is not
     * counted, so 10:00 on one day to 09:00 two days later gives 1.
     */
    public static int getDateDifference(Date d1, Date d2)
    {
    	DateTime dt1 = new DateTime(d1);
    	DateTime dt2 = new DateTime(d2);

    	Period period=new Period(dt1, dt2, PeriodType.days());
    	return period.getDays();
    }
    
    public static Date addDay(Date oldDate,int days)
    {
    	Calendar calendar=Calendar.getInstance();

    	DateUtil.zeroOutTime(calendar);

    	calendar.setTime(oldDate);
    	// The calendar days are added to oldDate's own fields, so the result keeps oldDate's time
    	// of day; a negative count moves it back.
    	calendar.add(Calendar.DATE, days);
    	return calendar.getTime();
    }

    /**
     * Steps back one day at a time until the locale's first day of the week; the time of day is
     * kept.
     */
    public static Date getFirstDayOfWeek(Date dayInWeek)
    {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(dayInWeek);
        while(calendar.get(Calendar.DAY_OF_WEEK)!=calendar.getFirstDayOfWeek())
        {
            calendar.add(Calendar.DATE,-1);
        }
        return calendar.getTime();
    }
    
    /**
     * Takes a Calendar DAY_OF_WEEK value.
     */
    public static String getDayOfWeekString(int dayOfWeek)
    {
    	return DAY_OF_WEEK_STRINGS.get(dayOfWeek);
    }
    
    public static String getDayOfWeekString(Date date)
    {
    	Calendar calendar=Calendar.getInstance();
    	calendar.setTime(date);
    	return getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK));
    }
    
    /**
     * Abbreviated weekday, abbreviated month and day number, with no year, in a fixed pattern
     * rather than the locale's medium style.
     */
    public static String formatMedium(Date date)
    {
    	return MEDIUM_FORMAT.get().format(date);
    }
 
    /**
     * Returns null after printing a stack trace when either date is null or end precedes start.
     * Otherwise it returns midnight of each day from startDate's day through endDate inclusive.
     * For example, a start at 15:00 on a Monday and an end at 08:00 on the Wednesday give Monday,
     * Tuesday and Wednesday at 00:00. Equal dates give one entry.
     */
    public static List<Date> getDateRange(Date startDate,Date endDate)
    {
        if(startDate==null || endDate==null)
        {
        	new IllegalArgumentException("null date passed to getDateRange").printStackTrace();
        	return null;
        }
        else if(endDate.before(startDate))
        {
        	new IllegalArgumentException("endDate can't be before startDate in getDateRange").printStackTrace();
        	return null;
        }
   	
    	Calendar calendar=Calendar.getInstance();
    	calendar.setTime(startDate);
    	
    	zeroOutTime(calendar);
    	
    	List<Date> range=new ArrayList<Date>();
    		
    	long endTime=endDate.getTime();
    	long currentTime=calendar.getTimeInMillis();
    	
    	int count=0;
    	// cap the range at one year of days
    	int MAX_COUNT=365;
    	
    	// The count is tested before it is incremented, so at most MAX_COUNT dates are added.
    	while(currentTime<=endTime && count++<MAX_COUNT)
    	{
    		range.add(calendar.getTime());
        	calendar.add(Calendar.DAY_OF_MONTH,1);
        	currentTime=calendar.getTimeInMillis();
    	}
    	
    	return range;
    }
    
    /**
     * Returns a Calendar set to midnight of the given date's day.
     */
    public static Calendar dateToCal(Date date) {
    	Calendar calendar=Calendar.getInstance();
    	calendar.setTime(date);
    	zeroOutTime(calendar);
    	return calendar;    	
    }
}
