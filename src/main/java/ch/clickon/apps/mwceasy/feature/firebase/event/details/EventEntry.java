package ch.clickon.apps.mwceasy.feature.firebase.event.details;

/**
 * The values of the event form.
 */
public class EventEntry {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
