/*
 * A pick option for event categories that adds no state of its own, so its parceling and
 * value-based equality come from PickOption. Because equality compares classes, an
 * EventCategoryModel never equals another option type that has the same value.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This option provides the properties to select a category.
 */
public class EventCategoryModel extends PickOption {

    /**
     * This CREATOR rebuilds objects through the private Parcel constructor, so unparceled items
     * stay EventCategoryModel and not plain PickOption.
     */
    public static final Parcelable.Creator<EventCategoryModel> CREATOR = new Parcelable.Creator<EventCategoryModel>() {
        @Override
        public EventCategoryModel createFromParcel(Parcel source) {
            return new EventCategoryModel(source);
        }

        @Override
        public EventCategoryModel[] newArray(int size) {
            return new EventCategoryModel[size];
        }
    };

    /**
     * The value must be a decimal integer string, because the update service passes it to
     * Integer.parseInt.
     */
    public EventCategoryModel(String value, String label) {
        super(value, label);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private EventCategoryModel(Parcel in) {
        super(in);
    }
}
