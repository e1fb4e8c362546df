/*
 * An immutable value and label pair used as a selectable option. The value identifies the option
 * and is all that equality and hashing use, while toString returns the label, so widgets that
 * print items show the label. Parceling writes and reads value first, then label.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class implements a select option.
 */
public class PickOption implements Parcelable {

    /**
     * This CREATOR always builds a base PickOption; each subclass declares its own CREATOR to keep
     * its type.
     */
    public static final Creator<PickOption> CREATOR = new Creator<PickOption>() {
        @Override
        public PickOption createFromParcel(Parcel in) {
            return new PickOption(in);
        }

        @Override
        public PickOption[] newArray(int size) {
            return new PickOption[size];
        }
    };

    private final String value;
    private final String label;

    public PickOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Must read the fields in the same order that writeToParcel writes them, or value and label
     * end up swapped.
     */
    protected PickOption(Parcel in) {
        value = in.readString();
        label = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(label);
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;

        // getClass makes the check strict: a PickOption and a NameFormat with the same value are
        // not equal.
        if (o == null || getClass() != o.getClass()) {
            isEqual = false;
        } else {
            PickOption option = (PickOption) o;
            String value = option.getValue();
            // The labels are ignored, so ("1","One") equals ("1","Uno").
            isEqual = value.equals(this.value);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes only the value, which keeps it consistent with equals; a null value hashes to 0.
        return value != null ? value.hashCode() : 0;
    }
}
