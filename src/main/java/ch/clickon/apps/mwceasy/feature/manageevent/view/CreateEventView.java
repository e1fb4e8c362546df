package ch.clickon.apps.mwceasy.feature.manageevent.view;

/**
 * View for creating a new event.
 */
public interface CreateEventView extends ManageEventView {


    /**
     * Reports that the event was created successfully.
     */
    void returnEventCreateSuccess();
}
