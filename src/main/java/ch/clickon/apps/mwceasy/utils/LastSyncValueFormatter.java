/*
 * Builds a "last synced" label from a millisecond timestamp, using the context's string resources.
 * Zero means the data was never synced. A sync less than 24 hours old is shown as the clock time
 * of that sync, and an older one as a count of whole days. When the device is not set to 24-hour
 * time, the hour is converted to 12-hour form and am/pm is appended.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;
import android.text.format.DateFormat;

import ch.clickon.apps.mwceasy.R;

import java.util.Calendar;
import java.util.Date;

public class LastSyncValueFormatter {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;
    private static final long MINUTE_MILLIS = 60 * 1000L;

    private Context context;

    public LastSyncValueFormatter(Context context) {
        this.context = context;
    }

    public String getFormattedLastSync(long lastSync) {
        String lastSyncStr;
        // Zero is the never-synced marker, so the resulting text has no time part.
        if (lastSync == 0) {
            lastSyncStr = context.getString(R.string.not_yet_synced);
        } else {
            lastSyncStr = getLastSync(lastSync);
        }
        return lastSyncStr;
    }

    private String getLastSync(long lastSync) {
        String lastSyncStr = context.getString(R.string.last_synced) + " ";
        long syncDelta = getSyncDelta(lastSync);

        // This compares elapsed time, not calendar days: a sync at 23:50 yesterday, viewed at
        // 09:00, is under 24 hours old and is shown as a clock time.
        if (syncDelta < DAY_MILLIS) {
            lastSyncStr += getLastSyncInHours(lastSync);
        } else {
            lastSyncStr += getLastSyncInDays(syncDelta);
        }
        return lastSyncStr;
    }

    private long getSyncDelta(long lastSync) {
        Date currentDate = new Date();
        return currentDate.getTime() - lastSync;
    }

    private String getLastSyncInHours(long lastSync) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(lastSync));

        String hoursStr = getHoursFormatted(calendar.get(Calendar.HOUR_OF_DAY));
        String minutesStr = getMinutesFormatted(calendar.get(Calendar.MINUTE));
        String lastSynced = context.getString(R.string.last_synced_time, hoursStr, minutesStr);

        if (!DateFormat.is24HourFormat(context)) {
            // This is decided from the original 0–23 hour, so 12:xx is pm and 00:xx is am.
            lastSynced += calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "am" : "pm";
        }
        return lastSynced;
    }

    private String getHoursFormatted(int hours) {
        String hoursDisplayed = "";

        // In 12-hour mode, hours 13–23 become 1–11 and 0 becomes 12, so 00:05 yields hour "12" and
        // 15:07 yields "03" with minutes "07".
        if (!DateFormat.is24HourFormat(context) && hours > 12) {
            hours = hours - 12;
        } else if (!DateFormat.is24HourFormat(context) && hours == 0) {
            hours = 12;
        }
        if (hours < 10) {
            hoursDisplayed += "0";
        }

        return hoursDisplayed + hours;
    }

    private String getMinutesFormatted(int minutes) {
        String minutesDisplayed = "";

        if (minutes < 10) {
            minutesDisplayed += "0";
        }

        return minutesDisplayed + minutes;
    }

    private String getLastSyncInDays(long syncDelta) {
        // Integer division truncates, so 47 hours gives 1 day and 48 hours gives 2.
        int lastSyncInDays = (int) (syncDelta / DAY_MILLIS);
        String lastSyncInDaysStr;

        if (lastSyncInDays == 1) {
            lastSyncInDaysStr = context.getString(R.string.last_synced_day, lastSyncInDays);
        } else {
            lastSyncInDaysStr = context.getString(R.string.last_synced_days, lastSyncInDays);
        }

        return lastSyncInDaysStr;
    }
}
