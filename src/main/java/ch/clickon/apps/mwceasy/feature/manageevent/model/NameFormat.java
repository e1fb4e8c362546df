/*
 * A pick option for name formats that adds no state of its own, so its parceling and value-based
 * equality come from PickOption. Because equality compares classes, a NameFormat never equals
 * another option type with the same value.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This option provides the properties to select a name format.
 */
public class NameFormat extends PickOption {

    /**
     * This CREATOR rebuilds objects through the private Parcel constructor, so unparceled items
     * stay NameFormat and not plain PickOption.
     */
    public static final Parcelable.Creator<NameFormat> CREATOR = new Parcelable.Creator<NameFormat>() {
        @Override
        public NameFormat createFromParcel(Parcel source) {
            return new NameFormat(source);
        }

        @Override
        public NameFormat[] newArray(int size) {
            return new NameFormat[size];
        }
    };

    public NameFormat(String value, String label) {
        super(value, label);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private NameFormat(Parcel in) {
        super(in);
    }
}
