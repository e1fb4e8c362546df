/*
 * A pick option for expected guest counts that adds no state of its own, so its parceling and
 * value-based equality come from PickOption. Because equality compares classes, a GuestNumberModel
 * never equals another option type that has the same value.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This option provides the properties to select a guest number.
 */
public class GuestNumberModel extends PickOption {

    /**
     * This CREATOR rebuilds objects through the private Parcel constructor, so unparceled items
     * stay GuestNumberModel and not plain PickOption.
     */
    public static final Parcelable.Creator<GuestNumberModel> CREATOR = new Parcelable.Creator<GuestNumberModel>() {
        @Override
        public GuestNumberModel createFromParcel(Parcel source) {
            return new GuestNumberModel(source);
        }

        @Override
        public GuestNumberModel[] newArray(int size) {
            return new GuestNumberModel[size];
        }
    };

    public GuestNumberModel(String value, String label) {
        super(value, label);
    }

    /**
     * Writes the value and then the label; the Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private GuestNumberModel(Parcel in) {
        super(in);
    }
}
