/*
 * Converts between date strings and Date objects using shared static SimpleDateFormat instances.
 * An ISO-8601-style timestamp formatter and a month/day formatter both work in GMT. Two day-only
 * formatters in the default time zone swap between yyyy-MM-dd and MM-dd-yyyy. Parsing helpers log
 * or print failures and return null rather than throwing ParseException.
 */
package com.tordaria.ingosdk.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private static final Logger logger = new Logger(DateUtils.class);

    /**
     * The pattern has no fractional seconds and no zone field. dateFromISO8601DateString trims
     * those off before parsing, and createISO8601DateStringFromDate produces exactly the form that
     * parser accepts.
     */
    private static final DateFormat dateFormatter;
    static {
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("gmt"));
    }
    private static final DateFormat yearFirstFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final DateFormat yearLastFormatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    private static final DateFormat monthDayFormatter;
    static {
        monthDayFormatter = new SimpleDateFormat("MM/dd", Locale.US);
        monthDayFormatter.setTimeZone(TimeZone.getTimeZone("gmt"));
    }

    /**
     * Reorders a day string from the yyyy-MM-dd pattern to MM-dd-yyyy. Both formatters use the
     * same default zone, so the day does not shift. Unparseable input gives null.
     */
    public static String convertCustomerInfoToDisplay(String customerInfoDate) {
        try {
            Date convertedDate = yearFirstFormatter.parse(customerInfoDate);
            return yearLastFormatter.format(convertedDate);
        }
        catch(ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String convertDOBToCustomerInfo(String displayDate) {
        try {
            Date convertedDate = yearLastFormatter.parse(displayDate);
            return yearFirstFormatter.format(convertedDate).trim();
        }
        catch(ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date dateFromISO8601DateString(String dateString) {
        Date returnDate = null;

        if (dateString == null) {
            logger.error("Null Date String INput");
            return returnDate;
        }

        // Strip off the fractional seconds (".870Z") or a trailing "Z" before parsing.
        // Millisecond information is not preserved.
        int indexOfMS = dateString.indexOf(".");

        // Cuts at the first "." when it lies past index 0, which also drops any "Z" after it;
        // otherwise cuts at the first "Z". A string that starts with either character is left
        // whole.
        if(indexOfMS > 0) {
            dateString = dateString.substring(0, indexOfMS);
        } else {
            int indexOfZ = dateString.indexOf("Z");

            if(indexOfZ > 0) {
                dateString = dateString.substring(0, indexOfZ);
            }
        }

        try {
            returnDate = dateFormatter.parse(dateString);
        } catch (ParseException e) {
            logger.error("Encountered ParseException while trying to convert a String date to a Date: " + e.toString(), e);
        }

        return returnDate;
    }

    /**
     * Uses GMT like the ISO parser, so a parsed timestamp keeps its GMT day rather than the
     * device's local day.
     */
    public static String getMonthDayDisplayFromDate(Date date) {
        return monthDayFormatter.format(date);
    }

    /**
     * Formats in the default time zone with a new formatter on each call, so a value parsed as GMT
     * is shown in the device's local time.
     */
    public static String getMonthTimeDisplayFromDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.US);
        return sdf.format(date);
    }

    public static String createISO8601DateStringFromDate(Date date) {
        return dateFormatter.format(date);
    }

    public static String manualVerificationCurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return sdf.format(new Date());
    }

    public static String manualVerificationCurrentTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        return sdf.format(new Date());
    }

    private DateUtils() {}
}
