/*
 * Sets the toolbar title by resource id or string, and refreshes its subtitle.
 */
package ch.clickon.apps.mwceasy.utils;

public interface ToolbarUpdatable {

    void refreshToolbarSubtitle();

    void setToolbarTitle(int titleId);

    void setToolbarTitle(String title);
}
