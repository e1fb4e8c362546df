/*
 * A pick option for badge formats that adds no state of its own, so its parceling and value-based
 * equality come from PickOption. Because equality compares classes, a BadgeFormatModel never
 * equals another option type that has the same value.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This option provides the properties to select a badge format.
 */
public class BadgeFormatModel extends PickOption {

    /**
     * This CREATOR rebuilds objects through the private Parcel constructor, so unparceled items
     * stay BadgeFormatModel and not plain PickOption.
     */
    public static final Parcelable.Creator<BadgeFormatModel> CREATOR = new Parcelable.Creator<BadgeFormatModel>() {
        @Override
        public BadgeFormatModel createFromParcel(Parcel source) {
            return new BadgeFormatModel(source);
        }

        @Override
        public BadgeFormatModel[] newArray(int size) {
            return new BadgeFormatModel[size];
        }
    };

    public BadgeFormatModel(String value, String label) {
        super(value, label);
    }

    /**
     * Writes the value and then the label; the Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private BadgeFormatModel(Parcel in) {
        super(in);
    }
}
