package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This option provides the properties to select a duration.
 */
public class DurationModel extends PickOption {

    /**
     * This creator makes unparcelling return a DurationModel rather than a plain PickOption.
     */
    public static final Parcelable.Creator<DurationModel> CREATOR = new Parcelable.Creator<DurationModel>() {
        @Override
        public DurationModel createFromParcel(Parcel source) {
            return new DurationModel(source);
        }

        @Override
        public DurationModel[] newArray(int size) {
            return new DurationModel[size];
        }
    };

    public DurationModel(String value, String label) {
        super(value, label);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private DurationModel(Parcel in) {
        super(in);
    }
}
