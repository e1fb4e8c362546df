package ch.clickon.apps.mwceasy.feature.manageevent.view;

/**
 * View for copying an event.
 */
public interface CopyEventView extends ManageEventView {


    /**
     * Reports that the event was copied successfully.
     */
    void returnEventCopySuccess();
}
