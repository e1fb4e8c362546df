/*
 * Formats and parses dates and times with the default locale's DateFormat styles, and combines
 * separately entered date and time strings into epoch milliseconds. It also detects whether the
 * locale uses a 24-hour clock. Each call builds a new DateFormat instance.
 */
package ch.clickon.apps.mwceasy.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

	private static final String TAG = DateFormatUtils.class.getSimpleName();

	public static String getLocalizedDateTime(Date date) {
		DateFormat dfDate = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
		return dfDate.format(date);
	}

	public static String getLocalizedDate(int style, Date date) {
		DateFormat dfDate = DateFormat.getDateInstance(style, Locale.getDefault());
		return dfDate.format(date);
	}

	public static String getLocalizedTime(int style, Date date) {
		DateFormat dfDate = DateFormat.getTimeInstance(style, Locale.getDefault());
		return dfDate.format(date);
	}

	public static Date parseLocalizedDate(int style, String inputDate)
			throws ParseException {
		DateFormat df = DateFormat.getDateInstance(style, Locale.getDefault());
		return df.parse(inputDate);
	}

	public static Date parseLocalizedTime(int style, String inputTime)
			throws ParseException {
		DateFormat df = DateFormat.getTimeInstance(style, Locale.getDefault());
		return df.parse(inputTime);
	}

	public static long combineDateAndTime(int dateStyle, String dateInput,
			int timeStyle, String timeInput) {
		long result;
		try {
			Date date = DateFormat.getDateInstance(dateStyle).parse(dateInput);
			Date time = DateFormat.getTimeInstance(timeStyle).parse(timeInput);
			// Parsing a time alone gives an instant on the epoch day in the local zone; e.g. with
			// a raw offset of +1 h, "10:00" parses to 9 h, so adding the offset back yields the
			// date's local midnight plus 10 h.
			Date dateAndTime = new Date(date.getTime() + time.getTime());
			long offset = Calendar.getInstance().getTimeZone().getRawOffset();
			result = dateAndTime.getTime() + offset;
		} catch (ParseException e) {
			e.printStackTrace();
			// If either string fails to parse, the method returns 0.
			result = 0;
		}
		return result;
	}

	public static boolean is24HourClock() {
		boolean is24Hour = true;
		DateFormat usFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
		DateFormat localeFormat = DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault());
		try {
			String date = localeFormat.format(usFormat.parse("12:00 AM"));
			// Midnight shows as "12" only on a 12-hour clock, while a 24-hour locale prints it as
			// 00 or 0; a parse failure keeps the default true.
			is24Hour = !date.contains("12");
		} catch (ParseException ignored) {
		}
		return is24Hour;
	}
}
