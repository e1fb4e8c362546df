package ch.clickon.apps.mwceasy.feature.manageevent;

import java.util.Calendar;

/**
 * Bounds of the event date picker: from now up to two years ahead.
 */
public class MinMaxDateCalculator {

    private static final int MAX_YEARS_AHEAD = 2;

    public MinMaxDateCalculator() {
    }

    public long getMinDateMillis(Calendar now) {
        return now.getTimeInMillis();
    }

    public long getMaxDateMillis(Calendar now) {
        Calendar max = (Calendar) now.clone();
        max.add(Calendar.YEAR, MAX_YEARS_AHEAD);
        return max.getTimeInMillis();
    }
}
