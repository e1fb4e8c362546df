package ch.clickon.apps.mwceasy.feature.firebase.event;

/**
 * An event as read from events/<uid>. Only the title is read; the other stored keys (uid, owner,
 * sharedWith, guests) are left out.
 */
public class EventDto {
    private String title;

    public EventDto() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
