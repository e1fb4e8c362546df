/*
 * Carries a status code and a few flags. Gson maps it from JSON, OrmLite stores it in rows with a
 * generated id, and it moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same values in the same order: status, then the VIP flag,
 * then the arrival flag, with booleans as 1 or 0. No other field crosses a parcel.
 */
package ch.clickon.apps.mwceasy.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * Properties contains values like booleans, strings, etc.
 */
@SuppressWarnings("unused")
public class Properties implements Parcelable {

	public static final String FIELD_STATUS = "status";
	public static final String FIELD_ARRIVED = "arrived";
	public static final String FIELD_VIP = "vip";
	public static final String FIELD_REAL_TIME = "realtime";
	public static final String FIELD_SALUTATION = "salutation";
	private static final String TAG = Properties.class.getSimpleName();

	/**
	 * Android looks up this static field to rebuild instances, and it hands each parcel to the
	 * Parcel constructor.
	 */
	public static final Creator<Properties> CREATOR = new Creator<Properties>() {
		@Override
		public Properties createFromParcel(Parcel source) {
			return new Properties(source);
		}

		@Override
		public Properties[] newArray(int size) {
			return new Properties[size];
		}
	};

	@DatabaseField(generatedId = true)
	public int id;

	@SerializedName(FIELD_STATUS)
	@DatabaseField(columnName = FIELD_STATUS)
	private int status;

	@SerializedName(FIELD_ARRIVED)
	@DatabaseField(columnName = FIELD_ARRIVED)
	private boolean hasArrived;

	/**
	 * Holds information about a VIP user.
	 */
	@SerializedName(FIELD_VIP)
	@DatabaseField(columnName = FIELD_VIP)
	private boolean isVip;

	@SerializedName(FIELD_REAL_TIME)
	@DatabaseField(columnName = FIELD_REAL_TIME)
	private boolean isRealTime;

	@SerializedName(FIELD_SALUTATION)
	private String salutation;

	/**
	 * Empty constructor needed from Ormlite
	 */
	public Properties() {
		// nothing to do here.
	}

	/**
	 * Parcelable Constructor
	 *
	 * @param source Parcel holding all properties.
	 */
	public Properties(Parcel source) {
		// Reads must follow the write order exactly; swapping two reads would put the VIP value
		// into hasArrived. The id, isRealTime and salutation keep their defaults here.
		status = source.readInt();
		isVip = source.readInt() == 1;
		hasArrived = source.readInt() == 1;
	}

	public int getStatus() {
		return status;
	}

	public boolean hasArrived() {
		return hasArrived;
	}

	public void setHasArrived(boolean hasArrived) {
		this.hasArrived = hasArrived;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isRealTime() {
		return isRealTime;
	}

	public void setRealTime(boolean isRealTime) {
		this.isRealTime = isRealTime;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	@Override public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Booleans are written as the ints 1 or 0, in the same order the Parcel constructor reads
		// them.
		dest.writeInt(status);
		dest.writeInt(isVip ? 1 : 0);
		dest.writeInt(hasArrived ? 1 : 0);
	}
}
