/*
 * Converts between the default locale's display strings and calendar values for the event form:
 * dates use the FULL style and times the SHORT style. Every parse uses the same styles, so strings
 * produced here can be read back. Formats are created per call from Locale.getDefault(), so a
 * locale change takes effect on the next call.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatter {

    private static final int DATE_STYLE = DateFormat.FULL;
    private static final int TIME_STYLE = DateFormat.SHORT;

    /**
     * Keeps today's date and replaces only hour, minute and second, so the output shows just the
     * clock time, e.g. hourOfDay 15, minute 5 prints as 3:05 PM under a US locale.
     */
    public String toLocalizedTime(int hourOfDay, int minute) {
        Calendar newTime = Calendar.getInstance();
        newTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        newTime.set(Calendar.MINUTE, minute);
        newTime.set(Calendar.SECOND, 0);
        Date date = newTime.getTime();
        return getLocalizedTime(date);
    }

    public String toLocalizedTime(long timeInMillis) {
        return getLocalizedTime(new Date(timeInMillis));
    }

    /**
     * month is zero-based as in Calendar, so month 0 formats as January; the current time of day
     * is kept but does not appear in the FULL date output.
     */
    public String toLocalizedDate(int year, int month, int dayOfMonth) {
        Calendar newTime = Calendar.getInstance();
        newTime.set(year, month, dayOfMonth);
        Date date = newTime.getTime();
        return getLocalizedDate(date);
    }

    public String toLocalizedDate(long dateInMillis) {
        return getLocalizedDate(new Date(dateInMillis));
    }

    public Calendar localizedTimeToCalendar(@NonNull String inputTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            final Date time = parseLocalizedTime(inputTime);
            calendar.setTime(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public Calendar localizedDateToCalendar(String inputDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            final Date time = parseLocalizedDate(inputDate);
            calendar.setTime(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Parsing a date-only string yields midnight, so copying the hour and minute from the parsed
     * time gives the combined instant. For example, a time that parses to 15:45 adds 15 h 45 min
     * to that midnight, with seconds left at zero.
     */
    public long localizedDateAndTimeToMillis(
            @NonNull String inputDate,
            @NonNull String inputTime
    ) {
        Calendar date = localizedDateToCalendar(inputDate);
        Calendar time = localizedTimeToCalendar(inputTime);

        // merge date and time
        date.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        date.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        return date.getTimeInMillis();
    }

    public boolean isPastDate(
            @NonNull Calendar currentCalendar,
            int year, int month, int day
    ) {
        // The target keeps the current time of day from getInstance, so a date equal to today's
        // counts as past only when currentCalendar holds a later time than this call's clock.
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.set(year, month, day);
        return targetCalendar.before(currentCalendar);
    }

    private String getLocalizedTime(Date date) {
        final DateFormat dfDate = DateFormat.getTimeInstance(TIME_STYLE, Locale.getDefault());
        return dfDate.format(date);
    }


    private String getLocalizedDate(Date date) {
        final DateFormat dfDate = DateFormat.getDateInstance(DATE_STYLE, Locale.getDefault());
        return dfDate.format(date);
    }

    private Date parseLocalizedTime(String inputTime) throws ParseException {
        final DateFormat df = DateFormat.getTimeInstance(TIME_STYLE, Locale.getDefault());
        return df.parse(inputTime);
    }

    public static Date parseLocalizedDate(String inputDate) throws ParseException {
        final DateFormat df = DateFormat.getDateInstance(DATE_STYLE, Locale.getDefault());
        return df.parse(inputDate);
    }

    public String getCurrentDateString() {
        return getLocalizedDate(new Date());
    }

    public String getCurrentTimeString() {
        return getLocalizedTime(new Date());
    }

    // Formats midnight in the default locale; a "12" in the result means a 12-hour clock.
    public boolean is24HourClock() {
        final DateFormat usFormat = DateFormat.getTimeInstance(DateFormat.SHORT, new Locale("en", "US"));
        final DateFormat localeFormat = DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault());
        boolean is24Hour = true;
        try {
            if (localeFormat.format(usFormat.parse("12:00 AM")).contains("12")) {
                is24Hour = false;
            }
        } catch (ParseException pe) {
            // Fall back to the 24-hour clock
        }
        return is24Hour;
    }


}
