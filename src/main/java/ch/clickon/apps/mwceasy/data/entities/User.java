/*
 * Plain holder that Gson fills from the login reply by the serialized names, mapping "firstname"
 * and "lastname" onto the camel-case fields. The constructor sets every field at once, for
 * building a user outside JSON; afterwards only first name, last name, phone and salutation can
 * change, while id, username, title and avatar stay as given.
 */
package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as received in the "User" object of the login reply and kept in
 * AppUserSettings.
 */
public class User {

	@SerializedName("id")
	private String id;

	@SerializedName("username")
	private String username;

	@SerializedName("title")
	private String title;

	@SerializedName("firstname")
	private String firstName;

	@SerializedName("lastname")
	private String lastName;

	@SerializedName("phone")
	private String phone;

	@SerializedName("avatar")
	private String avatar;

	/**
	 * "1" neutral, "2" male, "3" female.
	 */
	@SerializedName("salutation")
	private String salutation;

	/**
	 * Takes the values in the order the fields are declared, with salutation last, using the codes
	 * noted on that field.
	 */
	public User(String id, String username, String title, String firstName, String lastName,
				String phone, String avatar, String salutation) {
		this.id = id;
		this.username = username;
		this.title = title;
		this.firstName = firstName;
		this.lastName = lastName;
		this.phone = phone;
		this.avatar = avatar;
		this.salutation = salutation;
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getTitle() {
		return title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}
}
