/*
 * Builds a display title from a first and last name, choosing the order from the event's name
 * format, which is loaded through EventService. The answer always arrives through
 * LoadTitleCallback, both when the event is found and when it is not. A null name part becomes an
 * empty string.
 */
package ch.clickon.apps.mwceasy.data;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.services.EventService;

public class TitleConstructor {

	private static final String FIRST_LAST = "1";
	private static final String LAST_COMMA_FIRST = "2";

	private final EventService service;

	public TitleConstructor(EventService service) {
		this.service = service;
	}

	public interface LoadTitleCallback {

		void onTitleLoaded(@NonNull String title);

	}

	public void loadTitle(@NonNull String eventId, @NonNull Visitor visitor, @NonNull final LoadTitleCallback loadTitleCallback) {
		loadTitle(eventId, visitor.getFirstName(), visitor.getLastName(), loadTitleCallback);
	}

	/**
	 * The callback fires from inside the service callback, so the title is not ready when this
	 * method returns.
	 */
	public void loadTitle(@NonNull String eventId, final String fn, final String ln, @NonNull final LoadTitleCallback loadTitleCallback) {
		service.getEventById(eventId, new EventService.GetEventCallback() {
			@Override
			public void onSuccess(@NonNull Event event) {
				String nameFormat = event.getNameFormat();
				String result;
				// Only "1" gives first-then-last; null, "2" and any other value give
				// last-comma-first. For example, fn "A" and ln "B" yield "B, A", or "A B" when the
				// format is "1".
				if (nameFormat == null) {
					result = getLastFirst(fn, ln);
				} else if (nameFormat.equals(FIRST_LAST)) {
					result = getFirstLast(fn, ln);
				} else if (nameFormat.equals(LAST_COMMA_FIRST)) {
					result = getLastFirst(fn, ln);
				} else {
					result = getLastFirst(fn, ln);
				}
				loadTitleCallback.onTitleLoaded(result);
			}

			@Override
			public void onNotFound() {
				// With no event to read a format from, the last-comma-first order is the fallback.
				loadTitleCallback.onTitleLoaded(getLastFirst(fn, ln));
			}
		});
	}

	@NonNull
	private String getLastFirst(String fn, String ln) {
		// A null part still leaves its separator, so fn "A" with ln null yields ", A" here and "A
		// " in getFirstLast.
		String firstName = fn != null ? fn : "";
		String lastName = ln != null ? ln : "";
		return lastName + ", " + firstName;
	}

	@NonNull
	private String getFirstLast(String fn, String ln) {
		String firstName = fn != null ? fn : "";
		String lastName = ln != null ? ln : "";
		return firstName + " " + lastName;
	}
}
