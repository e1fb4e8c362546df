/*
 * Maps the integer keys declared here to string-array resources for the event option lists. The
 * keys come in pairs: each list has one array of values and one array of labels to display.
 * Callers pass a key constant to getStringArray, which reads the matching array from the Resources
 * given at construction.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;

import javax.inject.Singleton;

@Singleton
public class ResourcesHelper {

    /**
     * Even keys select value arrays and the following odd key selects the matching label array,
     * e.g. 2 for duration values and 3 for duration labels.
     */
    public static final int KEY_NAME_FORMAT_VALUES = 0;
    public static final int KEY_NAME_FORMAT_LABELS = 1;
    public static final int KEY_DURATION_VALUES = 2;
    public static final int KEY_DURATION_LABELS = 3;
    public static final int KEY_GUEST_NUMBER_VALUES = 4;
    public static final int KEY_GUEST_NUMBER_LABELS = 5;
    public static final int KEY_BADGE_FORMAT_VALUES = 6;
    public static final int KEY_BADGE_FORMAT_LABELS = 7;

    @NonNull
    private final Resources resources;

    public ResourcesHelper(@NonNull Resources resources) {
        this.resources = resources;
    }

    @NonNull
    public String[] getStringArray(int key) {
        switch (key) {
            case KEY_NAME_FORMAT_VALUES:
                return resources.getStringArray(R.array.name_formats_values);
            case KEY_NAME_FORMAT_LABELS:
                return resources.getStringArray(R.array.name_formats_displays);
            case KEY_DURATION_VALUES:
                return resources.getStringArray(R.array.duration_values);
            case KEY_DURATION_LABELS:
                return resources.getStringArray(R.array.duration_labels);
            case KEY_GUEST_NUMBER_VALUES:
                return resources.getStringArray(R.array.guest_number_values);
            case KEY_GUEST_NUMBER_LABELS:
                return resources.getStringArray(R.array.guest_number_label);
            case KEY_BADGE_FORMAT_VALUES:
                return resources.getStringArray(R.array.badge_formats_values);
            case KEY_BADGE_FORMAT_LABELS:
                return resources.getStringArray(R.array.badge_formats_displays);
            default:
                // Any key outside 0 to 7, such as 8 or -1, throws this unchecked exception instead
                // of returning an array.
                throw new IllegalResourceKeyException();
        }
    }
}
